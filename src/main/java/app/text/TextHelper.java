package app.text;

import androidx.recyclerview.widget.RecyclerView;

import b.m.b.m;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small string and arithmetic helpers.
 */
public class TextHelper {

    /**
     * Returns {@code (top - bottom) * factor + offset}.
     */
    public static float scaleValue(float top, float bottom, float factor, float offset) {
        // Worked example: top 5, bottom 2, factor 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
        return (top - bottom) * factor + offset;
    }

    /**
     * Appends the recycler view's {@code A()} value to the builder and returns the
     * resulting string.
     */
    public static String appendRecyclerText(RecyclerView rv, StringBuilder builder) {
        // The caller's builder is changed in place, so it keeps the appended text after this
        // returns.
        builder.append(rv.A());
        return builder.toString();
    }

    /** Concatenates a prefix, an object and a suffix into one string. */
    public static String concatWithObject(String prefix, m object, String suffix) {
        // String concatenation turns a null object into "null" and never throws.
        return prefix + object + suffix;
    }

    /** Concatenates two strings. */
    public static String concatPair(String a, String b) {
        return a + b;
    }

    /** Concatenates three strings. */
    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    /** Appends the parser's current position followed by a suffix and returns the result. */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /** Starts a builder seeded with the given string. */
    public static StringBuilder startBuilder(String header) {
        // The returned builder is new, so later appends never reach the caller's data.
        return new StringBuilder().append(header);
    }

    /** Starts a builder seeded with three strings in order. */
    public static StringBuilder builderOfThree(String header, String date, String body) {
        return new StringBuilder().append(header).append(date).append(body);
    }
}

/*
 * Robolectric tests for TextHelper's static text helpers. They cover float scaling, string
 * concatenation, and appending a RecyclerView's or an XML parser's description to a StringBuilder
 * the caller owns. Robolectric supplies the Application context and the android.util.Xml parser
 * that the last two need.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void scaleValueScalesTheDifferenceThenAdds() {
        // Reading the arguments as the test name does gives (5 − 2) × 3 + 1 = 10, and the delta of
        // 0 demands an exact float.
        assertEquals(10f, TextHelper.scaleValue(5, 2, 3, 1), 0f);
    }

    @Test
    public void concatAndBuilderHelpersKeepOrder() {
        assertEquals("ab", TextHelper.concatPair("a", "b"));
        assertEquals("abc", TextHelper.concatTriple("a", "b", "c"));
        // A null middle object must print as "null" between the prefix and the suffix.
        assertEquals("<null>", TextHelper.concatWithObject("<", null, ">"));
        assertEquals("hdb", TextHelper.builderOfThree("h", "d", "b").toString());
        String header = "h";
        StringBuilder builder = TextHelper.startBuilder(header).append("x");
        assertEquals("hx", builder.toString());
        // The header String must be unchanged after the returned builder is appended to.
        assertEquals("h", header);
    }

    @Test
    public void appendRecyclerTextChangesTheCallersBuilder() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        StringBuilder builder = new StringBuilder("rv:");
        String result = TextHelper.appendRecyclerText(rv, builder);
        // The expected text is the prefix followed by whatever the view's A() returns.
        assertEquals("rv:" + rv.A(), result);
        // The helper must write into the caller's builder and return its contents, not work on a
        // copy.
        assertEquals(result, builder.toString());
    }

    @Test
    public void appendParserPositionAddsPositionThenSuffix() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        String result = TextHelper.appendParserPosition(parser, new StringBuilder(">"), "!");
        // After next() reads the four characters of <a/>, the pattern expects the position "@1:5",
        // with the prefix ">" before it and the suffix "!" at the end.
        assertTrue(result, result.matches(">.*@1:5.*!"));
    }
}

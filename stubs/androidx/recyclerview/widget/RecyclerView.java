// Stand-in for androidx's RecyclerView (Google's Maven only): a view that describes itself in A().
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * This stub extends FrameLayout, while androidx's RecyclerView extends ViewGroup directly.
 */
public class RecyclerView extends FrameLayout {

    public RecyclerView(Context context) {
        super(context);
    }

    /** A short text describing this view, for messages. */
    public String A() {
        return " " + getClass().getSimpleName() + ", children:" + getChildCount() + ", context:" + getContext();
    }
}

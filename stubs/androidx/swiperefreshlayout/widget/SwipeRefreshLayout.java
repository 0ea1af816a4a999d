// Stand-in for androidx's SwipeRefreshLayout (Google's Maven only): a layout that reports a
// downward pull, begun while its child is at its top, as a refresh. It draws no indicator.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    /** Called when a pull asks for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** How far a pull must go, in dp. */
    private static final int PULL_DISTANCE = 64;

    private OnRefreshListener listener;
    private boolean refreshing;
    private float pullStart = Float.NaN;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only down and up events are looked at here. androidx's layout follows the drag through its
     * move events and takes it over from the child.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStart = getChildAt(0).canScrollVertically(-1) ? Float.NaN : event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && event.getY() - pullStart > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

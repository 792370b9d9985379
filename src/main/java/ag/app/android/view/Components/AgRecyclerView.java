/*
 * A RecyclerView that intercepts touches only when the superclass would and the gesture is mostly
 * vertical. After every layout request it also runs a posted relayout at its current bounds. The
 * mRequestedLayout flag keeps at most one such runnable queued at a time.
 */
package ag.app.android.view.Components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("ALL")
public class AgRecyclerView extends RecyclerView {
    /**
     * Accepts a scroll when its vertical step outweighs its horizontal one. For example, distY 10
     * against distX 4 gives true, while equal steps give false.
     */
    public static final class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY) {
            return Math.abs(distY) > Math.abs(distX);
        }
    }

    public AgRecyclerView(Context context) {
        super(context);
    }

    public AgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Field initializers run right after the superclass constructor, so the detector exists before
     * any constructor body finishes.
     */
    public final GestureDetector mGestureDetector = new GestureDetector(this.getContext(), new AgRecyclerView.YScrollDetector());
    public boolean mRequestedLayout = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Because && short-circuits, the detector sees only events the superclass already wants to
        // intercept. If either call throws, the stack trace is printed and the event is not
        // intercepted.
        try {
            return super.onInterceptTouchEvent(e) && mGestureDetector.onTouchEvent(e);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @SuppressLint("WrongCall")
    @Override
    public void requestLayout() {
        super.requestLayout();
        // Only the first request since the last posted run schedules a new run. Later requests
        // before it runs only reach the superclass.
        if (!mRequestedLayout) {
            mRequestedLayout = true;
            post(new Runnable() {
                @Override
                public void run() {
                    mRequestedLayout = false;
                    // Reset first so that a request made during this pass can post a new one.
                    // A request still waiting for its measure (e.g. a new adapter) is left to the
                    // parent's pass: a layout at the old bounds here would clear it unmeasured.
                    if (AgRecyclerView.this.isLayoutRequested()) {
                        return;
                    }
                    AgRecyclerView.this.layout(AgRecyclerView.this.getLeft(), AgRecyclerView.this.getTop(), AgRecyclerView.this.getRight(), AgRecyclerView.this.getBottom());
                    AgRecyclerView.this.onLayout(false, AgRecyclerView.this.getLeft(), AgRecyclerView.this.getTop(), AgRecyclerView.this.getRight(), AgRecyclerView.this.getBottom());
                }
            });
        }
    }
}

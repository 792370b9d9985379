/*
 * Lets a ViewPager report single taps as clicks while it still swipes. A GestureDetector watches
 * every touch and calls the stored click listener only on a confirmed single tap.
 */
package ag.app.android.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClickableViewPager extends ViewPager
{
    public View.OnClickListener onClickListener;

    public ClickableViewPager(final Context context) {
        this(context, null);
    }

    /**
     * Stores the listener instead of passing it to View, so it fires only through the gesture
     * detector.
     */
    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ClickableViewPager(final Context context, final AttributeSet set) {
        super(context, set);
        final GestureDetector gestureDetector = new GestureDetector(context, new OnSingleTapConfirmedGestureListener(this));
        // Returning false lets the touch continue to the pager's own handling, so paging still
        // works. Calling setOnTouchListener later replaces this listener and ends tap detection.
        this.setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    public final class OnSingleTapConfirmedGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        public final View view;

        public OnSingleTapConfirmedGestureListener(final View view) {
            this.view = view;
        }

        @Override
        public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
            final View.OnClickListener listener = ClickableViewPager.this.onClickListener;
            if (listener != null) {
                listener.onClick(this.view);
            }
            return true;
        }
    }
}

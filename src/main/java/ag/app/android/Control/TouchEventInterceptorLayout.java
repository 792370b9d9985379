/*
 * A FrameLayout that hands each touch event to its children, then asks itself and its parents not
 * to intercept. This keeps an enclosing scrolling view from taking over a gesture that starts
 * inside it.
 */
package ag.app.android.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchEventInterceptorLayout extends FrameLayout
{
    public TouchEventInterceptorLayout(@NonNull Context context) {
        super(context);
    }

    public TouchEventInterceptorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventInterceptorLayout(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean status = super.dispatchTouchEvent(ev);
        // This runs after super because a parent clears the flag on ACTION_DOWN before
        // dispatching, so setting it afterwards keeps it for the rest of the gesture.
        requestDisallowInterceptTouchEvent(true);
        return status;
    }
}

/*
 * Linear layout manager whose smooth scrolls use a new LinearSmoothScroller on each call, with the
 * default per-pixel scroll time multiplied by a factor field.
 */
package ag.app.android.view.Base;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    // Multiplier applied to the default smooth scroll speed
    private float MILLISECONDS_PER_INCH = 1f;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
    
    /**
     * The third argument is the target position; the anonymous scroller's initializer sets it as
     * the target before startSmoothScroll runs.
     */
    @Override
    public final void smoothScrollToPosition(
            final RecyclerView recyclerView, RecyclerView.State state, int prevPosition) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            {
                setTargetPosition(prevPosition);
            }
            
            @Override
            public final PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction is taken from the layout manager, so the scroller moves forward or
                // back along its orientation.
                return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
            
            @Override
            protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                final float calculatedSpeedPerPixel = super.calculateSpeedPerPixel(displayMetrics);
                // The result is milliseconds per pixel. With the factor at 1 the speed is
                // unchanged; a factor of 2 would double the time per pixel and halve the speed.
                return calculatedSpeedPerPixel * MILLISECONDS_PER_INCH;
            }
        };
        startSmoothScroll(linearSmoothScroller);
    }
}

package ag.app.android.Control.LayoutManagerWrappers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * A vertical LinearLayoutManager. LinearLayoutManager does not use its context, so the no-argument
 * form passes none.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager() {
        super(null);
    }

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The first child in [fromIndex, toIndex) that lies within the list's padded bounds, wholly,
     * or in part when that is accepted; null when there is none.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper = OrientationHelper.createOrientationHelper(this, getOrientation());
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        View partlyVisible = null;
        for (int i = fromIndex; i < toIndex; i++) {
            View child = getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            if (childStart < end && childEnd > start) {
                if (!completelyVisible || (childStart >= start && childEnd <= end)) {
                    return child;
                }
                if (acceptPartiallyVisible && partlyVisible == null) {
                    partlyVisible = child;
                }
            }
        }
        return partlyVisible;
    }
}

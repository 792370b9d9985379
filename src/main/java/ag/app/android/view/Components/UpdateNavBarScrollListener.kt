/*
 * Tells a ScrollObserver whether to elevate the nav bar: true only when the list can scroll back
 * up and the subclass's itemCount is above one.
 */
package ag.app.android.view.Components

import ag.app.android.view.stays.ScrollObserver

import androidx.recyclerview.widget.RecyclerView

abstract class UpdateNavBarScrollListener(private val listener: ScrollObserver?) : RecyclerView.OnScrollListener() {

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Runs on any state other than dragging, i.e. idle or settling.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            val shouldApplyElevation = recyclerView.canScrollVertically(-1) && itemCount > 1
            listener?.moveNavBarAlignment(shouldApplyElevation)
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only moves larger than 8 px in either direction recompute it: a dy of 5 is ignored,
        // while a dy of -12 reports.
        if (dy > 8 || dy < -8) {
            val shouldApplyElevation = recyclerView.canScrollVertically(-1) && itemCount > 1
            listener?.moveNavBarAlignment(shouldApplyElevation)
        }
    }

    abstract val itemCount: Int
}

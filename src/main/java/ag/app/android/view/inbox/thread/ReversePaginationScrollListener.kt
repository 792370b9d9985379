/*
 * Starts loading the next thread page when the list is scrolled to its end, using the activity's
 * threadIsLoading flag so no new load starts while one is pending.
 */
package ag.app.android.view.inbox.thread

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

abstract class ReversePaginationScrollListener (val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This is the total adapter item count, not the visible count. With 20 items and last
        // fully visible position 19, 20 - 19 = 1, so a load starts.
        val visibleItemCount =
            layoutManager.itemCount
        val lastVisibleItem =
            layoutManager.findLastCompletelyVisibleItemPosition()
        // Every subclass must also be a ThreadActivitySetupRecyclerView, or this cast throws on
        // the first scroll.
        val threadActivity = (this as ThreadActivitySetupRecyclerView).activity
        if (!threadActivity.threadIsLoading) {
            // Load the next page once the last item is (almost) fully visible
            if (!threadActivity.presenter.lastPage!! && visibleItemCount - lastVisibleItem <= 1) {
                // The flag is set before launching so that scroll events arriving before the
                // coroutine runs cannot start a second load.
                threadActivity.threadIsLoading = true

                threadActivity.showLoader(true)
                threadActivity.scope.launch(threadActivity.coroutineExceptionHandler) { threadActivity.loadNextPage() }
            }
        }
    }

}

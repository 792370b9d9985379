/*
 * Requests the next page when a RecyclerView using a LinearLayoutManager is scrolled to its end.
 * Subclasses supply the loading state, the last-page state and the load action. onScrolled calls
 * loadMoreItems only when no load is running, more pages remain, the last item is visible and at
 * least pageSize items are already present.
 */
package ag.app.android.view.Hotel.MyBookings.Bookings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager for now.
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        pageSize = 3;
        this.layoutManager = layoutManager;
    }

    // The second argument is not used; this variant always uses a page size of 20.
    public PaginationScrollListener(LinearLayoutManager layoutManager, int ignored) {
        this.layoutManager = layoutManager;
        pageSize = 20;
    }

    public final int pageSize;
    public abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

        final int visibleItemCount = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 5 visible children starting at position 18 with 23 items gives 5 + 18 >=
            // 23, so the end is reached. A negative first position means nothing is visible, and a
            // list shorter than pageSize never asks for more.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= pageSize) {
                loadMoreItems();
            }
        }
    }




}

/*
 * Hosts the current stays list: onCreateView reads a StaysModel from the "ListKey" argument, hands
 * its list to a CurrentStaysAdapter and attaches scroll listeners for nav bar movement and paging.
 * The model and adapter share one list object, so addToAdapter and resetCurrentList change it in
 * place and then notify the adapter. Paging goes through staysView.loadNextPage, which is skipped
 * until staysView is assigned, and threadIsLoading holds off repeat requests until addToAdapter
 * runs. Nav bar movement is driven through listener and staysView, both assigned from outside.
 */
package ag.app.android.view.stays

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.Model.stays.StaysModel
import ag.app.android.aeroguest.databinding.CurrentStaysFragmentLayoutBinding
import ag.app.android.view.Components.UpdateNavBarScrollListener
import ag.app.android.view.Hotel.MyBookings.Bookings.PaginationScrollListener
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject

/**
 * Fragment for Current Stays
 */
class CurrentStaysFragment : IStayFragment() {
    /**
     * view binder
     */
    lateinit var binding: CurrentStaysFragmentLayoutBinding

    /**
     * Stays list model
     */
    lateinit var model: StaysModel

    /**
     * Stays adapter
     */
    lateinit var adapter: CurrentStaysAdapter

    /**
     * Tells if we are loading
     */
    var threadIsLoading: Boolean = false

    /**
     * layout manager
     */
    var bookingsLayoutManager: WrapLinearLayoutManager? = null

    /**
     * observer notified when the nav bar has to move
     */
    var listener: ScrollObserver? = null

    /**
     * parent stays view
     */
    lateinit var staysView: StaysView

    @Inject
    lateinit var bookingsDb: BookingsDb

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //set up binding and init model
        binding = CurrentStaysFragmentLayoutBinding.inflate(inflater, container, false)
        val applicationContext = requireActivity().application

        // bookingsDb is taken from the application component's provider here, so it is set even
        // though this class runs no injection itself; the cast requires the application to be an
        // AeroGuestApplication.
        bookingsDb = (applicationContext as AeroGuestApplication).component.bookingsDbProvider.get()
        // On API 33 and up a missing argument falls back to an empty StaysModel; on older versions
        // the cast requires the argument, and the list!! below requires its list to be non-null.
        model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("ListKey", StaysModel::class.java) ?: StaysModel()
        } else {
            arguments?.getSerializable("ListKey") as StaysModel
        }
        // An empty list is hidden with INVISIBLE, which keeps its space, whereas resetCurrentList
        // uses GONE.
        if (model.list!!.isEmpty()) {
            binding.currentStaysList.visibility = View.INVISIBLE
        } else {
            binding.currentStaysList.visibility = View.VISIBLE
        }
        val list = model.list!!
        val context = requireActivity()
        adapter = CurrentStaysAdapter()
        // The adapter gets the model's own list, not a copy, so later changes to model.list show
        // up in the adapter once it is notified.
        adapter.list = list
        adapter.activity = context
        adapter.listener = this
        bookingsLayoutManager = WrapLinearLayoutManager(activity)
        binding.currentStaysList.layoutManager = bookingsLayoutManager
        binding.currentStaysList.adapter = adapter
        binding.currentStaysList.setHasFixedSize(false)
        // The scroll listener receives listener's value at this moment, so an observer must be
        // assigned before onCreateView to be used there; itemCount is read live from the adapter.
        binding.currentStaysList.addOnScrollListener(object : UpdateNavBarScrollListener(listener) {
            override val itemCount: Int
                get() = adapter.itemCount
        })

        binding.currentStaysList.addOnScrollListener(object : PaginationScrollListener(bookingsLayoutManager as LinearLayoutManager) {
            /**
             * If there are more pages
             * @return if no more items in Reservations
             */
            override fun isLastPage(): Boolean {
                return model.lastPage
            }

            /**
             * If we are loading
             * @return if loading
             */

            override fun isLoading(): Boolean {
                return threadIsLoading
            }

            /**
             * load more items
             */
            override fun loadMoreItems() {
                // Set before the page request and cleared only in addToAdapter, so isLoading
                // reports true and no further page is asked for until one arrives.
                threadIsLoading = true
                if (this@CurrentStaysFragment::staysView.isInitialized) {
                    staysView.loadNextPage(StaysPresenter.ReservationState.Current)
                }
            }
        })

        return binding.root
    }

    override fun showBookAStay(action: String?) {
        if (this::staysView.isInitialized) {
            staysView.showBookAStay(action)
        }
    }

    /**
     * Adds list of items to adapter when paging
     * @param subList List of items from paging call
     */
    override fun addToAdapter(subList: List<NewReservationModel>) {
        threadIsLoading = false
        val list = adapter.list!!
        list.addAll(subList)
        // Example: with 10 rows and a page of 5, the list grows to 15 and rows 10 to 14 are
        // reported as inserted.
        adapter.notifyItemRangeInserted(list.size - subList.size, subList.size)
    }

    override fun checkScroll() {
        if (listener != null) {
            // True only when the list is scrolled away from its top and holds more than one item.
            val visibility = (binding.currentStaysList
                    .canScrollVertically(-1) && binding.currentStaysList.adapter!!.itemCount > 1)
            listener!!.moveNavBarAlignment(visibility)
        }
    }

    /**
     * handle scrolling on adapter
     * @param animate true to jump back to the first item
     */
    override fun handleScrolling(animate: Boolean) {
        // moveAlignment runs when the last item is fully visible, such as position 2 of 3 items,
        // or when no item is fully visible (-1); an empty list meets the first test, since 0 - 1
        // is -1.
        if (bookingsLayoutManager!!
                        .findLastCompletelyVisibleItemPosition() == adapter
                        .itemCount - 1) {

            if (this::staysView.isInitialized) {
                staysView.moveAlignment()
            }
        } else {
            if (bookingsLayoutManager
                            ?.findLastCompletelyVisibleItemPosition() == -1) {
                if (this::staysView.isInitialized) {
                    staysView.moveAlignment()
                }
            }
        }
        // With animate the list jumps to the first item; otherwise, if it is already at the top,
        // it is nudged 40 pixels down.
        if (animate) {
            binding.currentStaysList.scrollToPosition(0)
        } else {
            if (!binding.currentStaysList.canScrollVertically(-1)) {
                binding.currentStaysList.scrollBy(0, 40)
            }
        }
    }

    override fun resetCurrentList(list: List<NewReservationModel>, scroll: Boolean) {

        // Clearing model.list also empties the adapter's data because they share the list; both
        // branches then report a full data change.
        this.model.list!!.clear()
        if (list.isNotEmpty()) {
            this.model.list!!.addAll(list)
            // Scrolling back to the first item is only done when new data exists.
            if (scroll) {
                binding.currentStaysList.scrollToPosition(0)
            }
            binding.currentStaysList.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            binding.currentStaysList.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun scrollToTop() {
        // Animates to the first item rather than jumping, unlike the scrolls in handleScrolling
        // and resetCurrentList.
        binding.currentStaysList.smoothScrollToPosition(0)
    }
}

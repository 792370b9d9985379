/*
 * Shows canceled stays in a RecyclerView and loads more as the user scrolls. The initial
 * StaysModel comes from the "ListKey" argument, and its list instance is handed to
 * CanceledStaysAdapter. Because of that, resetCurrentList and addToAdapter change the adapter's
 * data by mutating that shared list and then notifying. When the pagination listener reaches the
 * end and the model is not on its last page, it sets threadIsLoading and asks staysView for the
 * next Canceled page. addToAdapter clears the flag when that page is delivered. checkScroll and
 * handleScrolling coordinate nav bar alignment through ScrollObserver and StaysView.
 */
package ag.app.android.view.stays

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.Model.stays.StaysModel
import ag.app.android.aeroguest.databinding.CanceledStaysFragmentLayoutBinding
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
 * Lists canceled stays and pages in more through ReservationState.Canceled.
 */
class CanceledStaysFragment : IStayFragment() {

    /**
     * This field is filled by the Dagger inject call in onCreateView and cannot be used before
     * that call.
     */
    @Inject
    lateinit var bookingsDb: BookingsDb
    lateinit var binding: CanceledStaysFragmentLayoutBinding
    lateinit var adapter: CanceledStaysAdapter
    lateinit var model: StaysModel
    private var layoutManager: WrapLinearLayoutManager? = null
    var staysView: StaysView? = null
    /**
     * Stops the pagination listener from requesting another page until addToAdapter delivers the
     * current one.
     */
    private var threadIsLoading = false
    /**
     * The nav-bar scroll listener captures this value when the view is created, so it must be
     * assigned before onCreateView. checkScroll reads the current value on each call.
     */
    var listener: ScrollObserver? = null

    /**
     * The shared list is cleared and refilled in place rather than replaced, so the adapter's
     * reference stays valid. An empty list only hides the RecyclerView and does not notify the
     * adapter.
     */
    override fun resetCurrentList(list: List<NewReservationModel>, scrollToTop: Boolean) {
        model.list!!.clear()
        if (list.isNotEmpty()) {
            model.list!!.addAll(list)
            if (scrollToTop) {
                binding.canceledStaysList.scrollToPosition(0)
            }
            binding.canceledStaysList.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            binding.canceledStaysList.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CanceledStaysFragmentLayoutBinding.inflate(inflater, container, false)
        // insert dagger to this module
        (requireActivity().application as AeroGuestApplication).component.inject(this)
        //get booking list from arguments here
        model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the typed getSerializable is used, and a missing argument falls
            // back to an empty StaysModel.
            arguments?.getSerializable("ListKey", StaysModel::class.java) ?: StaysModel()
        } else {
            arguments?.getSerializable("ListKey") as StaysModel
        }
        if (model.list!!.isEmpty()) {
            // INVISIBLE keeps the list's layout space, unlike the GONE that resetCurrentList uses.
            binding.canceledStaysList.visibility = View.INVISIBLE
        } else {
            binding.canceledStaysList.visibility = View.VISIBLE
        }
        // initialize adapter
        adapter = CanceledStaysAdapter().apply {
            // This is the same instance as model.list, not a copy, so updates to the model show in
            // the adapter.
            list = model.list
            activity = requireActivity()
        }
        //set recycler view layout manager
        layoutManager = WrapLinearLayoutManager()
        binding.canceledStaysList.layoutManager = layoutManager
        // setup adapter
        binding.canceledStaysList.adapter = adapter
        binding.canceledStaysList.setHasFixedSize(false)
        //add scroll listener for showing/hiding nav bars
        binding.canceledStaysList.addOnScrollListener(object : UpdateNavBarScrollListener(listener) {
            // Reads the adapter's live count, so the value includes pages appended later.
            override val itemCount: Int
                get() = adapter.itemCount
        })
        // add scroll listener for infinite scrolling
        binding.canceledStaysList.addOnScrollListener(object : PaginationScrollListener(binding.canceledStaysList.layoutManager as LinearLayoutManager) {
            override fun isLastPage(): Boolean {
                // Once the model reports its last page, the listener stops calling loadMoreItems.
                return model.lastPage
            }

            override fun isLoading(): Boolean {
                return threadIsLoading
            }

            override fun loadMoreItems() {
                // The flag is set before the request so that scroll events during the load do not
                // trigger duplicate requests.
                threadIsLoading = true
                staysView?.loadNextPage(StaysPresenter.ReservationState.Canceled)
            }

        })
        return binding.rootView
    }

    override fun scrollToTop() {
        binding.canceledStaysList.smoothScrollToPosition(0)
    }

    override fun addToAdapter(list: List<NewReservationModel>) {
        threadIsLoading = false
        // adapter.list is model.list, so appending here also updates the model.
        val adapterList = adapter.list
        adapterList?.addAll(list)
        // The inserted range starts at the old size. For example, 10 existing items plus 5 new
        // ones give size 15, so positions 10 through 14 are notified.
        adapter.notifyItemRangeInserted(adapterList!!.size - list.size, list.size)
    }

    override fun showBookAStay(header: String?) {
        staysView?.showBookAStay(header)
    }

    override fun checkScroll() {
        listener?.let {
            // This is true only when the list can still scroll toward its top and holds more than
            // one item.
            val scrollUp =
                binding.canceledStaysList.canScrollVertically(-1) && binding.canceledStaysList.adapter!!.itemCount > 1
            it.moveNavBarAlignment(scrollUp)
        }
    }

    override fun handleScrolling(scrollToTop: Boolean) {
        // A fully visible last item means the list is at its end, so staysView adjusts alignment
        // instead of the list scrolling.
        if (layoutManager?.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
            staysView?.moveAlignment()
        } else if (scrollToTop) {
            binding.canceledStaysList.scrollToPosition(0)
        } else {
            // When the list is already at the top and no reset is requested, it is nudged by 40
            // pixels, since scrollBy takes pixels.
            if (!binding.canceledStaysList.canScrollVertically(-1)) {
                binding.canceledStaysList.scrollBy(0, 40)
            }
        }
    }

}

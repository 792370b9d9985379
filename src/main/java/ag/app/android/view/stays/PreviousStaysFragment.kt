/*
 * Shows the guest's previous stays in a paged RecyclerView, built from a StaysModel passed in the
 * arguments under "ListKey". The model's list is handed to the adapter, and later changes reach
 * the screen through resetCurrentList, which replaces the list's contents in place, and
 * addToAdapter, which appends a page. Paging runs as a loop: the scroll listener asks staysView
 * for the next page and sets threadIsLoading, and addToAdapter clears it once the items arrive.
 * Navigation-bar alignment is reported to listener and staysView from the scroll checks.
 */
package ag.app.android.view.stays

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.Model.stays.StaysModel
import ag.app.android.aeroguest.databinding.PreviousStaysFragmentLayoutBinding
import ag.app.android.view.Components.UpdateNavBarScrollListener
import ag.app.android.view.Hotel.MyBookings.Bookings.PaginationScrollListener
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject

class PreviousStaysFragment : IStayFragment() {

    var staysView: StaysView? = null

    var listener: ScrollObserver? = null

    lateinit var binding: PreviousStaysFragmentLayoutBinding

    lateinit var model: StaysModel

    lateinit var adapter: PreviousStaysAdapter

    @Inject
    lateinit var bookingsDb: BookingsDb

    /**
     * True from the moment a page is requested until addToAdapter receives it, so the pagination
     * listener does not ask for the same page twice.
     */
    private var threadIsLoading = false

    /**
     * Kept as a field so handleScrolling can read visible positions; null until onCreateView runs.
     */
    private var previousBookingsLayoutManager: WrapLinearLayoutManager? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PreviousStaysFragmentLayoutBinding.inflate(inflater, container, false)

        (requireActivity().application as AeroGuestApplication).component.inject(this)

        // API 33 added the typed getSerializable overload
        model = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arguments?.getSerializable("ListKey", StaysModel::class.java) ?: StaysModel()
        }else{
            @Suppress("DEPRECATION")
            arguments?.getSerializable("ListKey") as StaysModel
        }

        // An empty list starts INVISIBLE, which keeps its layout space, while resetCurrentList
        // hides it with GONE.
        if (model.list!!.isEmpty()) binding.previousStaysList.visibility = View.INVISIBLE
        else binding.previousStaysList.visibility = View.VISIBLE

        adapter = PreviousStaysAdapter().apply {
            list = model.list
            activity = requireActivity()
            listener = this@PreviousStaysFragment
        }
        previousBookingsLayoutManager = WrapLinearLayoutManager(activity)
        binding.previousStaysList.layoutManager = previousBookingsLayoutManager
        binding.previousStaysList.adapter = adapter
        binding.previousStaysList.setHasFixedSize(false)

        // The listener value is read once here, so a ScrollObserver assigned after this call is
        // not seen by this scroll listener.
        binding.previousStaysList.addOnScrollListener(object : UpdateNavBarScrollListener(listener) {
            override val itemCount: Int
                get() = adapter.itemCount
        })

        binding.previousStaysList.addOnScrollListener(object :
            PaginationScrollListener(binding.previousStaysList.layoutManager as LinearLayoutManager) {
            override fun isLastPage(): Boolean = model.lastPage
            override fun isLoading(): Boolean = threadIsLoading

            // The flag is set before the request and is cleared only in addToAdapter.
            override fun loadMoreItems() {
                threadIsLoading = true
                staysView?.loadNextPage(StaysPresenter.ReservationState.Previous)
            }
        })

        return binding.root
    }

    override fun handleScrolling(toTop : Boolean) {
        val currentLast = previousBookingsLayoutManager!!.findLastCompletelyVisibleItemPosition()

        // With 5 items, a fully visible position 4 equals itemCount - 1, so the whole view moves
        // instead of the list. An empty list gives NO_POSITION (-1) against -1 and also takes this
        // branch.
        if(currentLast == adapter.itemCount -1) staysView?.moveAlignment()
        else {
            if(toTop) {
                binding.previousStaysList.scrollToPosition(0)
            }
            else if(!binding.previousStaysList.canScrollVertically(-1))
                // When already at the top, a 40-pixel nudge starts the list moving down.
                binding.previousStaysList.scrollBy(0, 40)
        }
    }

    override fun checkScroll(){
        // The bar moves only when the list has left its top and holds more than one item.
        listener?.moveNavBarAlignment(binding.previousStaysList.canScrollVertically(-1) && binding.previousStaysList.adapter!!.itemCount > 1)
    }

    override fun scrollToTop() {
        binding.previousStaysList.smoothScrollToPosition(0)
    }

    override fun resetCurrentList(list: List<NewReservationModel>, scrollToStart : Boolean) {
        // The list is cleared first, so an empty input leaves it empty and hides the view.
        model.list!!.clear()
        if (list.isNotEmpty()) {
            model.list!!.addAll(list)
            if(scrollToStart)
                binding.previousStaysList.scrollToPosition(0)
            binding.previousStaysList.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else
            binding.previousStaysList.visibility = View.GONE
    }

    override fun addToAdapter(list: List<NewReservationModel>) {
        threadIsLoading = false
        adapter.list?.addAll(list)
        // The range starts at the size before the append. For example, 10 items plus 5 gives size
        // 15, and the insert starts at 10 with a count of 5.
        adapter.notifyItemRangeInserted(adapter.list!!.size - list.size, list.size)
    }

    // the stay is rated on its dashboard
    override fun showRatingDialog(booking: NewReservationModel) {
        adapter.enterHotelUniverse("RateStay", booking)
    }

    override fun showBookAStay(title: String?) {
        // Does nothing when no StaysView is attached.
        staysView?.showBookAStay(title)
    }
}

/*
 * Shows one booking's room-service orders in a swipe-to-refresh list loaded through PoSApi.
 * onCreateView reads the booking id and optional menu from the arguments, takes its dependencies
 * from the application component and starts the first load. A successful non-refresh load, or a
 * refresh before any adapter exists, builds the adapter. Later refreshes only swap its list.
 * handleList turns the raw orders into typed, sectioned rows. Tapping an order stacks a detail
 * fragment inside this fragment's own frame, passing it the order and the menu.
 */
package ag.app.android.view.inRoomDining.roomServiceOrder

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PoSApi
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.aeroguest.databinding.RoomServiceOrderListBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.inRoomDining.adapters.RoomServiceOrderListAdapter
import ag.app.android.view.inRoomDining.roomServiceActivity.RoomServiceActivity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject

class RoomServiceOrderListFragment : BaseFragment(), RoomServiceOrderListAdapter.IRoomServiceOrderAdapter {

    @Inject
    lateinit var poSApi: PoSApi
    lateinit var binding: RoomServiceOrderListBinding
    lateinit var bookingId: String
    lateinit var adapter: RoomServiceOrderListAdapter
    var menu: RoomServiceMenuModel? = null
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RoomServiceOrderListBinding.inflate(
            inflater,
            container,
            false
        )

        // The field is assigned here from the application component, so it is set before the
        // getOrders call below uses it.
        poSApi = (requireActivity().application as AeroGuestApplication).component.providesPoSApiProvider
            .get()
        val fontProvider: FontProvider = (requireActivity().application as AeroGuestApplication).component.fontProvider.get()

        // TIRAMISU added the typed getSerializable overload; older releases need the untyped call
        // plus a cast.
        menu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches give null if "MenuKey" is missing or null.
            arguments?.getSerializable("MenuKey", RoomServiceMenuModel::class.java)
        } else {
            arguments?.getSerializable("MenuKey") as RoomServiceMenuModel?
        }

        // The non-null assertion throws if the arguments or the BookingIdKey entry are missing;
        // newInstance always writes that key.
        bookingId = arguments?.getString("BookingIdKey")!!

        // A non-refresh load always takes the adapter-building branch on success.
        getOrders(false)

        binding.swipeToRefresh.setColorSchemeResources(
            R.color.colorPrimaryLight, R.color.AG_Purple,
            R.color.colorPrimaryDark
        )
        binding.swipeToRefresh.setSlingshotDistance(500)
        // A pull gesture reloads with refresh true, so the spinner it started is stopped on
        // success and on both failure paths.
        binding.swipeToRefresh.setOnRefreshListener {
            getOrders(true)
        }

        return binding.rootView
    }

    fun getOrders(refresh: Boolean) {
        poSApi.getAllOrdersForBooking(bookingId).enqueue(object : ApiCallback<List<RoomServiceOrderModel>>() {
            // A failed load leaves the current rows untouched, and only a refresh has a spinner to
            // clear.
            override fun onError(apiError: ApiError?) {
                if (refresh)
                    binding.swipeToRefresh.isRefreshing = false
            }

            override fun onCustomServerError(errorMessage: ServerErrorResponse?) {
                if (refresh)
                    binding.swipeToRefresh.isRefreshing = false
            }

            override fun onSuccess(`object`: List<RoomServiceOrderModel>?) {
                val incomingList = `object` as List<RoomServiceOrderModel>
                // handleList removes and adds entries in place, so the response is copied into a
                // mutable list first.
                val list: ArrayList<RoomServiceOrderModel> = ArrayList()
                list.addAll(incomingList)
                // If the first load failed, the adapter is still uninitialized, so a refresh falls
                // through and builds it.
                if (refresh && this@RoomServiceOrderListFragment::adapter.isInitialized) {
                    // The refresh path reuses the adapter created by the first successful load.
                    adapter.list = handleList(list)
                    adapter.notifyDataSetChanged()
                    binding.swipeToRefresh.isRefreshing = false
                } else {
                    var header = ""
                    // The return value is ignored because handleList edits the list it is given.
                    handleList(list)
                    menu?.rules?.header?.let {
                        header = it
                    }
                    adapter = RoomServiceOrderListAdapter()
                    adapter.list = list
                    adapter.listener = this@RoomServiceOrderListFragment
                    adapter.menuName = header
                    binding.list.isNestedScrollingEnabled = false
                    (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    binding.list.layoutManager = LinearLayoutManager(context)
                    binding.list.adapter = adapter
                    binding.list.setHasFixedSize(false)
                    binding.swipeToRefresh.isRefreshing = false
                }
            }
        })
    }

    override fun openOrder(orderItem: RoomServiceOrderModel) {
        // Falls back to an empty menu so the detail fragment always receives a non-null MenuKey.
        val menu = menu?.let {
            it
        } ?: RoomServiceMenuModel()
        val bundle = Bundle()
        val roomServiceOrderFragment = RoomServiceOrderFragment()
        bundle.putSerializable("OrderKey", orderItem)
        bundle.putSerializable("MenuKey", menu)
        roomServiceOrderFragment.arguments = bundle
        // add keeps the list underneath, and the back-stack entry lets Back pop the detail.
        // allowStateLoss lets the commit go through after state is saved, but then it may not
        // survive a restore.
        childFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            add(binding.frameLayout.id, roomServiceOrderFragment, "RoomServiceOrderFragment")
            addToBackStack("RoomServiceOrderFragment")
        }
    }

    /**
     * Forwards only when hosted by RoomServiceActivity; in any other activity this does nothing.
     */
    override fun showRoomServiceFragment() {
        val parent = activity
        if (parent is RoomServiceActivity) {
            parent.showRoomServiceFragment()
        }
    }

    companion object {
        fun newInstance(bookingId: String, menu: RoomServiceMenuModel?) = RoomServiceOrderListFragment().apply {
            arguments = Bundle().apply {
                putString("BookingIdKey", bookingId)
                putSerializable("MenuKey", menu)
            }
        }

        // Drops cart entries, marks orders as active or completed, adds the section rows and sorts by row type.
        fun handleList(it: ArrayList<RoomServiceOrderModel>): ArrayList<RoomServiceOrderModel> {
            // Status is compared ignoring case, so "InCart" is dropped too.
            it.removeIf { b ->
                b.status.equals(
                    "inCart",
                    true
                )
            }
            it.forEach { b ->
                b.listItemType =
                    when (b.status.equals("completed", true)) {
                        true -> {
                            4
                        }

                        false -> {
                            2
                        }

                    }
            }
            // Row types 3, 1 and 0 are section rows, and they sort among the orders (2 for active,
            // 4 for completed).
            it.add(RoomServiceOrderModel().apply {
                listItemType = 3
            })
            it.add(RoomServiceOrderModel().apply {
                listItemType = 1
            })
            it.add(RoomServiceOrderModel().apply {
                listItemType = 0
            })
            // sortBy is stable, so orders of one type keep their server order.
            it.sortBy { roomServiceModel ->
                roomServiceModel.listItemType
            }
            // The list always has at least three entries here. Index 2 is type 2 only when an
            // active order exists, and then the type-1 row is dropped. For example, one active and
            // one completed order give [0,1,2,3,4] and then [0,2,3,4].
            if (it[2].listItemType == 2) {
                it.removeAt(1)
            }
            // A trailing type-3 row means no completed orders followed it. For example, only
            // active orders give [0,1,2,3], then [0,2,3], then [0,2], and an empty response ends
            // as [0,1].
            if (it[it.lastIndex].listItemType == 3) {
                it.removeAt(it.lastIndex)
            }
            return it
        }
    }
}

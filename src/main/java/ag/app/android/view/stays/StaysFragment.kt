/*
 * Shows the guest's stays as a three-page, tabbed pager: current, previous and canceled. Data
 * comes from a StaysPresenter taken from the application component and attached in onCreateView.
 * The presenter is registered on EventBus only between onStart and onStop. Each page fragment is
 * found by the tag "f" plus its position, which is how FragmentStateAdapter tags pages with
 * default item ids. Pages receive list resets, appended pages of results, scroll commands and the
 * nav-bar alignment through IStayFragment, while this fragment drives refreshes, tab styling and
 * the activity's nav-bar alignment.
 */
package ag.app.android.view.stays

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.Model.stays.StaysModel
import ag.app.android.R
import ag.app.android.Utils.ConnectivityUtils.isConnected
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.StayFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Navigation.NavigationDrawerActivity
import ag.app.android.view.Navigation.NavigationDrawerView

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class
StaysFragment: BaseFragment(), ScrollObserver, StaysView {

    // Callbacks the page fragments use for booking actions, and rebooking defaults to
    // showBookAStay with the booking's hotelId.
    interface IStaysAdapter{
        fun showBookAStay(bookingId: String?)

        // only previous stays can be rated
        fun showRatingDialog(booking: NewReservationModel) {}

        fun rebookStay(booking: NewReservationModel) = showBookAStay(booking.hotelId)
    }

    lateinit var binding: StayFragmentLayoutBinding

    @Inject lateinit var presenter: StaysPresenter
    // SupervisorJob keeps one failed launch from cancelling the others, and the Main dispatcher
    // lets results reach the page adapters directly.
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)
    // Exceptions thrown in launched coroutines are printed here instead of reaching the thread's
    // default handler.
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            exception.printStackTrace()
        }

    }
    // Whether the nav bar is currently left-aligned, passed to each page when it is selected so it
    // can adjust its scroll handling.
    private var leftAligned = true
    // True until the first onResume, so that resume does not refetch right after onCreateView has
    // asked the presenter to set up the view.
    private var firstTimeSetup = true

    override fun loadNextPage(state: StaysPresenter.ReservationState) {
        scope.launch(coroutineExceptionHandler) {
            // The result is appended to whichever page is visible, whatever state was passed in,
            // and nothing is fetched if that page has no fragment yet.
            val fragment = childFragmentManager.findFragmentByTag("f" + binding.staysViewPager.currentItem)
            if(fragment is IStayFragment){
                val list = presenter.loadNextPage(state)
                fragment.addToAdapter(list)
            }
        }
    }

    override fun moveAlignment(){
        leftAligned = true
        (activity as NavigationDrawerActivity).setNavBarLeftAlignedWithAnim(null)
    }

    override fun moveNavBarAlignment(mid: Boolean){
        // For example, mid = true sets leftAligned to false.
        leftAligned = !mid
        // Stops any nested scroll in progress before the nav bar animates to its new alignment.
        binding.rootView.stopNestedScroll()
        (activity as NavigationDrawerActivity).let {
            if(mid){
                it.setNavBarMidAlignedWithAnim()
            } else {
                //hide the second tab's label for the left-aligned nav bar
                binding.tabContainer.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tab_layout_label)?.visibility = View.GONE
                it.setNavBarLeftAlignedWithAnim(null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
            val view: View = inflater.inflate(R.layout.stay_fragment_layout, container, false)
        binding = StayFragmentLayoutBinding.bind(view)

        val application = (requireActivity().application as AeroGuestApplication)

        // The presenter comes from the component here, so the @Inject field is filled manually.
        presenter = application.component.providesStaysPresenter()
        val db: BookingsDb = application.component.providesBookingsDb()

        presenter.attachView(this)
        // The spinner stays on until setBookings clears it.
        binding.swipeToRefresh.isRefreshing = true
        presenter.setupView()

        return binding.rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden) {
            //check scroll in case it changed whilst hidden
            val fragment = childFragmentManager.findFragmentByTag("f" + binding.staysViewPager.currentItem)
            if(fragment is IStayFragment){
                fragment.checkScroll()
            }
            // Each time the fragment is shown again, the current stays are refetched, passing
            // true.
            presenter.refetchBookings(StaysPresenter.ReservationState.Current, true)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        //we want to fetch the bookings on resume only if we are not just calling setupView()/the view is new
        if (isConnected(context) && !firstTimeSetup) {
            presenter.refetchBookings(StaysPresenter.ReservationState.Current, false)
        } else {
            firstTimeSetup = false
        }
        super.onResume()
    }

    override fun onStart() {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().register(presenter)
        }
        super.onStart()
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter)
        }
        super.onStop()
    }

    // the trips tab tapped again: back to the current stays, from the top
    fun showBookings() {
        // Setting the page first matters, because scrollToTop looks up the fragment of the current
        // item, so it reaches page 0.
        binding.staysViewPager.currentItem = 0
        scrollToTop()
    }

    fun scrollToTop(){
        //call scrollToTop() in the adapter fragment
        val fragment = childFragmentManager.findFragmentByTag("f" + binding.staysViewPager.currentItem)
        if(fragment is IStayFragment){
            fragment.scrollToTop()
        }
    }

    override fun setBookings(
        state: StaysPresenter.ReservationState,
        model: StaysModel?,
        animate: Boolean
    ) {
        // The same index order the pager adapter uses: for example, Canceled maps to 2 and so to
        // tag "f2".
        val itemIndex: Int = when(state){
            StaysPresenter.ReservationState.Current -> 0
            StaysPresenter.ReservationState.Previous -> 1
            StaysPresenter.ReservationState.Canceled -> 2
        }

        // If that page has not been created yet, the data is not applied here, and the page later
        // starts from the presenter's list through its arguments.
        val fragment = childFragmentManager.findFragmentByTag("f" + itemIndex)
        if(fragment is IStayFragment){
            // A null model resets the page to an empty list.
            val list = model?.let {
                it.list
            } ?: ArrayList()

            fragment.resetCurrentList(list, animate)
        }

        // Runs whether or not a page was found, so the spinner never stays on after a result.
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun setupView(){
        // ViewPager2 holds its pages in an internal RecyclerView child, and the first such child
        // gets nested scrolling turned off.
        val recyclerView = (0 until binding.staysViewPager.childCount).asSequence().map { index ->
            binding.staysViewPager.getChildAt(index) ?: throw IndexOutOfBoundsException()
        }.find { it is RecyclerView }

        (recyclerView as? RecyclerView)?.isNestedScrollingEnabled = false

        val adapter = StaysPagerAdapter(this)

        binding.staysViewPager.adapter = adapter
        binding.staysViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){

            override fun onPageSelected(position: Int) {
                val fragment = childFragmentManager.findFragmentByTag("f" + position)
                if(fragment is IStayFragment){
                    fragment.handleScrolling(leftAligned)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is off while the pager is being dragged or settling, so
                // horizontal swipes can't start a refresh.
                val enabled = state == ViewPager2.SCROLL_STATE_IDLE
                binding.swipeToRefresh.isEnabled = enabled
            }
        })

        binding.tabContainer.setSelectedTabIndicatorColor(Utils.getColor(context, R.color.AG_Black))
        binding.tabContainer.setTabTextColors(Utils.getColor(context, R.color.AG_MediumGrey), Utils.getColor(context, R.color.AG_Black))

        // Both typefaces are loaded once here and reused by the tab listener below.
        val highTypeFace = Typeface.createFromAsset(context?.assets, "poppins_600.ttf")
        val typeFace = Typeface.createFromAsset(context?.assets, "poppins_500.ttf")

        // Tab titles come from the stays_tabs array by position, so it needs at least three
        // entries.
        TabLayoutMediator(binding.tabContainer, binding.staysViewPager, { tab, position ->
            tab.text = resources.getStringArray(R.array.stays_tabs)[position]
            //tapping the already selected tab scrolls its list back to the top
            tab.view.setOnClickListener {
                if (tab.isSelected) {
                    scrollToTop()
                }
            }
        }).attach()

        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            // For example, pager item 1 refreshes Previous, and any index other than 1 or 2
            // refreshes Current.
            val pagerItem = binding.staysViewPager.currentItem
            presenter.let {
                val state = when(pagerItem){
                    1 -> StaysPresenter.ReservationState.Previous
                    2 -> StaysPresenter.ReservationState.Canceled
                    else -> StaysPresenter.ReservationState.Current
                }
                it.refetchBookings(state, true)
            }
            // The spinner is hidden after 1000 ms even if the fetch has not finished.
            Handler().postDelayed({ binding.swipeToRefresh.isRefreshing = false }, 1000)
        }

        binding.tabContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //use the poppins 600 typeface for the selected tab
                tab?.let { tabText(it) }?.run { this.setTypeface(highTypeFace) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //use the poppins 500 typeface for an unselected tab
                tabText(tab)?.run { this.setTypeface(typeFace) }
            }

        })
    }

    // Prefers the custom view's tab_layout_text and falls back to the first TextView child of the
    // tab view, giving null if there is neither.
    private fun tabText(tab: TabLayout.Tab): TextView? =
        tab.customView?.findViewById<TextView>(R.id.tab_layout_text)
            ?: (0 until tab.view.childCount).map { tab.view.getChildAt(it) }.firstOrNull { it is TextView } as? TextView

    // Three fixed pages. Each new page gets this fragment as both its staysView and its listener,
    // plus the presenter's list for its type.
    inner class StaysPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa){
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            val fragment = when(position){
                1 -> PreviousStaysFragment().also { it.staysView = this@StaysFragment; it.listener = this@StaysFragment }
                2 -> CanceledStaysFragment().also { it.staysView = this@StaysFragment; it.listener = this@StaysFragment }
                else -> CurrentStaysFragment().also { it.staysView = this@StaysFragment; it.listener = this@StaysFragment }
            }
            // each page starts from the stays the presenter holds for its type
            fragment.arguments = Bundle().apply { putSerializable("ListKey", when(position){
                1 -> presenter.previousStays
                2 -> presenter.canceledStays
                else -> presenter.currentStays
            }) }
            return fragment
        }
    }

    override fun showBookAStay(bookingId: String?) {
        // Any failure, including the activity not being a NavigationDrawerView, is printed and
        // otherwise ignored.
        try {
            (activity as NavigationDrawerView).directToBookAgain(bookingId)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}

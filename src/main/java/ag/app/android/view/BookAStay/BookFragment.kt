package ag.app.android.view.BookAStay

import ag.app.android.AeroGuestApplication
import ag.app.android.Event.AutoCompleteSearchResult
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Model.BookAStay.BookModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.BookAStay.FindDestination.FindDestinationFragment
import ag.app.android.view.Navigation.NavigationDrawerActivity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows the partner hotels and the recently visited hotels and opens [BookActivity] for a chosen one.
 *
 * @see BookAdapter
 * @see BookModel
 */

class BookFragment : BaseFragment(), BookAdapter.IBookAdapter {

    lateinit var binding: BookFragmentLayoutBinding


    internal var bookLayoutManager : WrapLinearLayoutManager? = null
    lateinit var bookAdapter: BookAdapter
    lateinit var recentAdapter: BookAdapter

    /**
     * A SupervisorJob keeps one failed fetch from cancelling the scope, so later getHotels calls
     * on show still run; the Main dispatcher lets results touch the views directly.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private val recentList = ArrayList<BookModel>()
    private val bookList = ArrayList<BookModel>()

    // whether the list could scroll up at the last scroll event
    var currentScrollState = false

    // hotel id passed in the arguments whose booking page is opened directly
    var bookAgainId : String? = null

    @Inject
    lateinit var presenter: BookFragmentPresenter


    /**
     * Exceptions from the fetch are printed and reported, and the placeholders are removed,
     * instead of crashing.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        showSnackbar(Utils.getString(context, R.string.bookings_somethingWentWrong))
        binding.bookList.unVeil()
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = BookFragmentLayoutBinding.inflate(inflater, container, false)

        // Dagger components
        (requireActivity().application as AeroGuestApplication)
            .component.inject(this)

        presenter.attachView(this)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


        bookAgainId = arguments?.getString(BOOK_AGAIN_SCHEME)

        // prepare first or get cached
        binding.bookList.apply {
            this.setLayoutManager(LinearLayoutManager(
                activity
            ))

            // These ten placeholder rows stay until a fetch result arrives.
            addVeiledItems(10)
            veil()

            // A new view has no adapter, layout manager or listener yet, so getHotels builds them.
            getHotels(false)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // The host must be a NavigationDrawerActivity, or this cast throws.
            if((activity as NavigationDrawerActivity).bookAgainId != null) {
                bookAgain()
                // the id from the navigation drawer is used only once
                ( activity as NavigationDrawerActivity)
                    .bookAgainId = null

            } else {
                // Every time the fragment is shown again, the placeholders return and the hotels
                // are fetched again.
                binding.bookList.veil()
                getHotels(this::bookAdapter.isInitialized)
            }

        }
        super.onHiddenChanged(hidden)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        job.cancel()
        super.onDestroy()
    }

    /**
     * The destination search, over the tabs (the bottom navigation returns when it closes).
     */
    fun showFindDestination() {
        (activity as NavigationDrawerActivity).binding.bottomNavigationView.visibility = View.GONE
        (activity as NavigationDrawerActivity).binding.bottomNavigationSeparator.visibility = View.GONE
        parentFragmentManager.beginTransaction().add(R.id.fragment_container, FindDestinationFragment())
            .addToBackStack(null).commit()
    }

    /**
     * A hotel found by the destination search opens for booking.
     */
    @Subscribe
    fun onAutoCompleteSearchResult(result: AutoCompleteSearchResult) {
        (bookList + recentList).firstOrNull { it.hotelId == result.place.placeId }?.let { openActivity(null, it) }
    }

    override fun onClick(view: View?, bookModel: BookModel) {
        openActivity(view, bookModel)
    }

    companion object {
        const val BOOK_AGAIN_SCHEME = "BookAgainKey"
    }


    /**
     * Opens [BookActivity] for the given hotel, with a shared element transition when a view is given.
     */



    private fun openActivity(view : View?, model : BookModel) {
        val intent = Intent(requireContext(), BookActivity::class.java).apply {
            putExtra("BookModelKey", model)
        }

        // With no view there is no shared element to animate, so a plain start is used.
        if(view == null)  {
            startActivity(intent)
        } else {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this.activity, view,
                "bookTransition").toBundle()
            )
        }

    }

    private fun getHotels(refetch : Boolean) {

        scope.launch(coroutineExceptionHandler) {

            val result = async {
                presenter.getHotels()
            }.await()

            // A failed response still has to stop the placeholders, or they stay veiled.
            if (result == null) {
                val error = Utils.getString(
                    context,
                    R.string.bookings_somethingWentWrong
                )
                showSnackbar(error)
                binding.bookList.unVeil()
                return@launch
            }

            // Both lists are cleared and refilled in place; the refetch path only notifies the
            // adapters and never hands them new lists.
            bookList.clear()
            (result.partnerHotels as MutableList<*>).forEach {
                if (it is BookModel) bookList.add(it)
            }
            recentList.clear()
            (result
                .recentlyVisited as MutableList<*>)
                .forEach {
                if (it is BookModel) recentList.add(it)
            }


            // Section headers go at position 0 of each list only when there are recent hotels;
            // otherwise the partner list shows with no header.
            if (recentList.isNotEmpty()) {
                val bookString =  Utils.getString(
                    context,
                    R.string.book_otherHotels
                )
                bookList.add(0, BookModel(bookString, 1))

                val recentVisitedString = Utils.getString(
                    context,
                    R.string.book_recentlyVisited
                )
                recentList.add(0, BookModel(recentVisitedString, 1))
            }
            Log.d("TAG", "getHotels: model")


            if (refetch) {
                if (this@BookFragment::recentAdapter.isInitialized) recentAdapter.notifyDataSetChanged()
                if (this@BookFragment::bookAdapter.isInitialized) bookAdapter.notifyDataSetChanged()
                binding.bookList.unVeil()
            } else {

                recentAdapter = BookAdapter(recentList, this@BookFragment, true)
                bookAdapter = BookAdapter(bookList, this@BookFragment, false)

                val concatAdapter = ConcatAdapter()

                // Recent hotels come first in the combined list, partner hotels after.
                concatAdapter.addAdapter(recentAdapter)
                concatAdapter.addAdapter(bookAdapter)

                // align the navigation bar depending on whether the list is scrolled down
                binding.bookList.getRecyclerView().setOnScrollChangeListener { view, _, _, _, _ ->
                    if (currentScrollState != view.canScrollVertically(-1)) {
                        currentScrollState = view.canScrollVertically(-1)

                        if (view.canScrollVertically(-1)) {
                            (activity as NavigationDrawerActivity).setNavBarMidAlignedWithAnim()
                        } else {
                            (activity as NavigationDrawerActivity).setNavBarLeftAlignedWithAnim(null)
                        }
                    }
                }

                bookLayoutManager = WrapLinearLayoutManager(activity)

                binding.bookList.getRecyclerView().layoutManager = bookLayoutManager
                binding.bookList.getRecyclerView().adapter = concatAdapter
                binding.bookList.getRecyclerView().setHasFixedSize(false)

                binding.bookList.unVeil()
                // The direct open runs only after both lists are filled, because the search
                // runs over them.
                bookAgainId?.let { id ->
                    (bookList + recentList).firstOrNull { it.hotelId == id }?.let { openActivity(null, it) }
                }

            }

        }
    }


    /**
     * Searches both lists for the hotel id set in the navigation drawer and opens it
     */

    fun bookAgain() {
        val list = ArrayList<BookModel>()
        list.addAll(bookList)
        list.addAll(recentList)

        // Partner hotels are added first, so a hotel found in both lists opens its partner entry.
        list.firstOrNull {
            it.hotelId == (activity as NavigationDrawerActivity)
                .bookAgainId
        }?.run {
            openActivity(null, this)

        }


    }


}

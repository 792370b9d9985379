/*
 * Shows a booking's messaging requests inside a bottom-sheet dialog and stacks child screens
 * (request list, send form, single request) in a container inside the sheet. The presenter is
 * built by hand from the application component, then asked for either one request or the booking's
 * request list. It answers through the RequestsView callbacks, which write the booking and payload
 * into the local databases and pass only string keys to the next child fragment in its arguments.
 * The nav-bar arrow and the dialog's back key both go through handleBackPressed, which pops a
 * child and reloads the list, or dismisses the sheet.
 */
package ag.app.android.view.Requests

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Notifications.BookingNotificationController
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Request.Message
import ag.app.android.Model.Request.Request
import ag.app.android.Model.Request.RequestMessage
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.MessagingSheetFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseView
import ag.app.android.view.Requests.RequestListFragment.RequestListFragment
import ag.app.android.view.Requests.SendRequestFragment.SendRequestFragment
import ag.app.android.view.Requests.SpecificRequest.SpecificRequestFragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

class MessagingSheetFragment : BaseSheetFragment(), RequestsView, SendRequestFragment.OnRequestCreatedCallback {

    lateinit var binding: MessagingSheetFragmentLayoutBinding
    @Inject
    lateinit var presenter: RequestsPresenter
    @Inject
    lateinit var preferences: Preferences
    @Inject lateinit var hotelDb: HotelDb
    @Inject lateinit var bookingsDb: BookingsDb
    @Inject lateinit var bookingNotificationController: BookingNotificationController
    @Inject lateinit var fontProvider: FontProvider
    @JvmField
    var dialog: BottomSheetDialog? = null
    /**
     * Re-read from the arguments on every access; throws if the fragment has no arguments, and is
     * null when the BOOKING_ID key is absent.
     */
    val bookingId: String?
        get() = arguments!!.getString("BOOKING_ID")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MessagingSheetFragmentLayoutBinding.inflate(inflater, container, false)
        (requireActivity().application as AeroGuestApplication).component.apply {
            this@MessagingSheetFragment.fontProvider = this.fontProvider.get()
            val presenter = RequestsPresenter()
            presenter.requestApi = this.providesRequestApiProvider.get()
            presenter.bookingApi = this.providesBookingApiProvider2.get()
            presenter.v2HotelApi = this.providesShareBookingApiProvider.get()
            presenter.preferences = this.preferences()
            this.oneSignalManager()
            presenter.logger = this.providesLoggerProvider.get()
            presenter.context = this.providesContextProvider.get()
            this@MessagingSheetFragment.presenter = presenter
            this@MessagingSheetFragment.preferences = this.preferences()
            this@MessagingSheetFragment.hotelDb = this.hotelDbProvider.get()
            this@MessagingSheetFragment.bookingsDb = this.bookingsDbProvider.get()
            this@MessagingSheetFragment.bookingNotificationController = this.bookingNotificationController()
        }
        // The view is attached before any load call so the presenter's callbacks can reach this
        // fragment.
        presenter.attachView(this)
        presenter.booking = bookingsDb.getBooking(bookingId)
        binding.sheetNavBar.hideLeftActionIcon()
        val booking = bookingsDb.getBooking(bookingId)
        if (booking != null) {
            if (booking.hotelName != null) {
                binding.sheetNavBar.setActivityTitleBody(booking.hotelName)
            }
            if (booking.isChatEnabled) {
                // The send-request icon appears only for chat-enabled bookings; the booking is
                // stored first so the send form can look it up by the id passed under the
                // "Booking" key.
                binding.sheetNavBar.setRightActionIcon(Icons.request, View.OnClickListener {
                    val fragment = SendRequestFragment()
                    val bundle = Bundle()
                    bookingsDb.storeBooking(presenter.booking.id, presenter.booking)
                    bundle.putString("Booking", presenter.booking.id)
                    fragment.arguments = bundle
                    changeFragmentWithAnim(fragment)
                })
            }
        }
        binding.sheetNavBar.setLeftActionIcon(Icons.backArrow, View.OnClickListener { handleBackPressed() })
        binding.sheetNavBar.setNavBarText(Utils.getString(context, R.string.common_messaging))
        fontProvider.setFont(binding.firstRequest, "Poppins-Bold")
        fontProvider.setPoppinsRegular(binding.firstRequestInfo)
        //hide info and display loading
        showLoading()
        // Three cases: with a REQUESTS_ID both ids go to presenter.getBooking; without one, a
        // locally stored booking triggers a full list load; otherwise an error is shown, which
        // also hides the spinner.
        if(arguments?.getString("REQUESTS_ID") != null && bookingId != null) {
            presenter.getBooking(
                arguments?.getString("BOOKING_ID"),
                arguments?.getString("REQUESTS_ID")
            )
            hideLoading()
        } else if(bookingId != null && bookingsDb.getBooking(bookingId) != null) {
            presenter.getRequests(bookingsDb.getBooking(bookingId))
        } else {
            showError(Utils.getString(context, R.string.rateHotelDialog_error))
        }
        return binding.root
    }

    override fun onDestroy() {
        // Refreshes the host activity's unread dot with this booking's message count; the cast or
        // lookup may throw, and catching here lets super.onDestroy still run.
        try {
            //update dot
            (activity as HotelUniverseView).showNotificationDot(
                bookingNotificationController.getBookingMessageCount(
                    presenter.booking.id
                )
            )
        } catch (e: Exception) { e.printStackTrace() }
        super.onDestroy()
    }

    override fun getSpecificRequest(requestId: String?) {
        presenter.getRequest(requestId)
    }

    override fun hideLoading() {
        binding.firstRequestInfo.visibility = View.VISIBLE
        binding.requestsProgressbar.visibility = View.GONE
    }

    /**
     * The request message is stored under the request id plus a fixed suffix, so id abc becomes
     * key abcREQUESTMESSAGE_TYPE; only the ids travel in the bundle.
     */
    override fun showSpecificRequest(requestMessage: RequestMessage, requestId: String) {
        val fragment = SpecificRequestFragment()
        val bundle = Bundle()
        bookingsDb.storeBooking(presenter.booking.id, presenter.booking)
        hotelDb.db.putData(requestMessage, requestId + "REQUESTMESSAGE_TYPE")
        bundle.putString("RequestId", requestId)
        bundle.putString("BookingId", presenter.booking.id)
        fragment.arguments = bundle
        changeFragmentWithAnim(fragment)
    }

    /**
     * Default way to show a request fragment over the current one
     */
    fun changeFragmentWithAnim(fragment: BaseFragment) {
        // The child fragment manager is only usable while attached, so detached calls do nothing.
        if (!isAdded) return
        val currentFragment =
            childFragmentManager.findFragmentById(R.id.fragment_container)
        // A single request screen is never stacked on another one; a second open request is
        // ignored while one is showing.
        if (currentFragment is SpecificRequestFragment) return
        binding.firstRequestLayout.visibility = View.GONE
        binding.fragmentContainer.visibility = View.VISIBLE
        binding.sheetNavBar.showSupport()
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.fragment_container, fragment)
        ft.addToBackStack(null)
        // Allows the commit after the state was saved; the transaction can then be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss()
    }


    /**
     * A null or empty list shows the first-request placeholder instead of a child list.
     */
    override fun showRequests(requests: List<Request>?) {
        if (requests != null && requests.size > 0) {
            binding.firstRequestLayout.visibility = View.GONE
            val requestFragment = RequestListFragment()
            val bundle = Bundle()
            var notSeenRequests = 0
            // Counts requests whose last message is unseen, e.g. three requests with two unseen
            // store 2 under BOOKING_MESSAGE_COUNT plus the booking id.
            for (request in requests) {
                if (!request.isLastRequestIsSeen) {
                    notSeenRequests++
                }
            }
            hotelDb.db.putData(notSeenRequests, "BOOKING_MESSAGE_COUNT" + presenter.booking.id)
            bookingsDb.db.putData(requests, "REQUESTS" + presenter.booking.id)
            bundle.putString("RequestListKey", presenter.booking.id)
            bookingsDb.storeBooking(presenter.booking.id, presenter.booking)
            bundle.putString("BookingKey", presenter.booking.id)
            requestFragment.arguments = bundle
            binding.firstRequestLayout.visibility = View.GONE
            binding.fragmentContainer.visibility = View.VISIBLE
            // The counts, list and booking are cached before this check, so they are written even
            // when the fragment is no longer attached.
            if (!isAdded) return
            val ft = childFragmentManager.beginTransaction()
            ft.add(R.id.fragment_container, requestFragment)
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
        } else {
            binding.fragmentContainer.visibility = View.GONE
            binding.firstRequestLayout.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        binding.firstRequestInfo.visibility = View.GONE
        binding.requestsProgressbar.visibility = View.VISIBLE
    }


    override fun onResume() {
        // The support feature context is set on each resume, before the base class handles the
        // resume.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Messaging.name)
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label)
        super.onResume()
    }

    /**
     * Pops the send form, then builds a one-message RequestMessage from the new request and the
     * current user, with "Active" status, "Request" type and the all-zero UUID string in two
     * fields; a null request throws.
     */
    override fun RequestSent(request: Request?) {
        //request sent, display the newly created request
        handleBackPressed()
        val user = preferences.currentUser
        val booking = presenter.booking
        showSpecificRequest(RequestMessage(user.userId, "Active", ArrayList<Message>().apply {
            add(Message(
                request!!.id,
                request.createdRequestTime,
                booking.getGuestId(preferences.currentUser.userId),
                booking.id,
                user.userId,
                UUID(0L, 0L).toString(),
                user.firstName,
                user.lastName,
                request.lastRequestMessage,
                "Request",
                user.profileUrl,
                UUID(0L, 0L).toString()
            ))
        }), request!!.id)
        // Restores the white look, since the send form used the hotel color.
        setDefaultColors()
    }

    /**
     * Tints the top layout and nav bar with the booking's hotel color and white icons; a color
     * string that Color.parseColor cannot read leaves the previous colors in place.
     */
    override fun onSendRequestRendered() {
        try {
            binding.topLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(presenter.booking.hotelColor)))
            binding.sheetNavBar.setBackgroundColor(Color.parseColor(presenter.booking.hotelColor))
            binding.sheetNavBar.setTint(Utils.getColor(context, R.color.AG_PureWhite))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDefaultColors() {
        binding.topLayout.setBackgroundTintList(ColorStateList.valueOf(Utils.getColor(context, R.color.AG_PureWhite)))
        binding.sheetNavBar.setBackgroundColor(Utils.getColor(context, R.color.AG_PureWhite))
        binding.sheetNavBar.setTint(Utils.getColor(context, R.color.AG_Black))
    }

    /**
     * Keyed by the bare request id; a null request throws before anything is stored.
     */
    override fun storeRequest(request: Request?) {
        hotelDb.db.putData(request, request!!.id)
    }

    fun handleBackPressed() {
        val currentFragment = childFragmentManager.findFragmentById(R.id.fragment_container)
        // Any child other than the request list is popped; with the list on top or an empty
        // container the whole sheet is dismissed.
        if (currentFragment != null && currentFragment !is RequestListFragment) {
            childFragmentManager.popBackStack()
            // Re-shows the send icon only for chat-enabled bookings, then resets the colors for
            // the list view.
            if(presenter.getBooking().isChatEnabled) {
                binding.sheetNavBar.showRightActionIcon()
            }
            setDefaultColors()
            // Prefers refreshing an existing list through its own presenter; without one, this
            // presenter reloads from the cached booking, whose result reaches showRequests.
            val requestListFragment = childFragmentManager.fragments
                .stream().filter { f: Fragment? -> f is RequestListFragment }
                .findFirst().orElse(null) as RequestListFragment?
            if (requestListFragment != null) {
                requestListFragment.presenter.getRequests(requestListFragment.booking)
            } else {
                presenter.getRequests(bookingsDb.getBooking(bookingId))
            }
        } else {
            dismiss()
        }
    }

    /**
     * Also hides the spinner so the error replaces the loading state.
     */
    override fun showError(error: String?) {
        super.showError(error)
        hideLoading()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the dialog to exist by now; otherwise the double-bang throws.
        val window: Window = getDialog()!!.window!!
        window.attributes.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme) {
            override fun onBackPressed() {
                // The hardware back key follows the same path as the nav-bar arrow while children
                // are stacked, and closes the sheet when none are.
                if (childFragmentManager.backStackEntryCount >= 1) {
                    handleBackPressed()
                } else {
                    dismiss()
                }
            }
        }.also { dialog = it }.apply {
            setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                // The Material bottom-sheet container id; throws if the dialog layout lacks it.
                val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                // The sheet skips the collapsed state and opens fully expanded.
                BottomSheetBehavior.from(bottomSheet)?.setSkipCollapsed(true)
                BottomSheetBehavior.from(bottomSheet)?.setState(BottomSheetBehavior.STATE_EXPANDED)
                BottomSheetBehavior.from(bottomSheet)?.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, state: Int) {
                        // Dragging the sheet fully down dismisses the fragment itself.
                        if(state == BottomSheetBehavior.STATE_HIDDEN) {
                            this@MessagingSheetFragment.dismiss()
                        }
                    }
                })
            }
        }
    }
}

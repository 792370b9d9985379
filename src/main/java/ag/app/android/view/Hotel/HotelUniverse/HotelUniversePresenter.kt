/*
 * Loads everything a guest's hotel stay screen needs and hands it to HotelUniverseView. getAllData
 * first fetches the booking, then starts nine lookups at once on a main-thread scope. It keeps
 * each non-null result in the presenter's public fields and asks the view to render either live or
 * cached content, depending on connectivity. Callers must run getAllData before onChatMessage or
 * logCheckInStarted, because those methods read the booking field it fills. Every view call first
 * checks isViewAttached.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Notifications.BookingNotificationController
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.BookAStayApi
import ag.app.android.Integration.api.BookingApi
import ag.app.android.Integration.api.GuestApi
import ag.app.android.Integration.api.HotelApi
import ag.app.android.Integration.api.KeychainApi
import ag.app.android.Integration.api.PaymentApi
import ag.app.android.Integration.api.PoSApi
import ag.app.android.Integration.api.RegistrationCardApi
import ag.app.android.Integration.api.RequestApi
import ag.app.android.Integration.api.StatisticsApi
import ag.app.android.Integration.api.V2HotelApi
import ag.app.android.Integration.api.V2PaymentApi
import ag.app.android.Integration.api.V3HotelApi
import ag.app.android.Integration.api.V3ServiceApi
import ag.app.android.Model.Hotel.AddOns
import ag.app.android.Model.Hotel.Booking.CheckInStartedRequest
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Hotel.Experience
import ag.app.android.Model.Hotel.Hotel
import ag.app.android.Model.Hotel.HotelWifiModel
import ag.app.android.Model.Key.Hotek.DoorResponse
import ag.app.android.Model.Key.Site
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.Receipt
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.Request.Request
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.WebSocket.ChatMessage
import ag.app.android.Model.RoomUpselling.IndoorMapRules
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.mvp.BasePresenter

import android.content.Context
import android.util.Log

import javax.inject.Inject

import ag.app.android.Utils.ConnectivityUtils.isConnected

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelUniversePresenter @Inject constructor() : BasePresenter<HotelUniverseView>() {
    val TAG = HotelUniversePresenter::class.java.simpleName

    @Inject
    lateinit var hotelApi: HotelApi

    @Inject
    lateinit var bookingApi: BookingApi

    @Inject
    lateinit var requestApi: RequestApi

    @Inject
    lateinit var hotelDb: HotelDb

    @Inject
    lateinit var bookingDb: BookingsDb

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var bookingNotificationController: BookingNotificationController

    @Inject
    lateinit var paymentApi: PaymentApi

    @Inject
    lateinit var v3HotelApi: V3HotelApi

    @Inject
    lateinit var v3ServiceApi: V3ServiceApi

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var poSApi: PoSApi
    /**
     * Holds the last non-null room service menu returned by getAllData; a null result leaves the
     * previous menu in place.
     */
    var roomServiceModel: RoomServiceMenuModel? = null

    @Inject
    lateinit var bookAStayApi: BookAStayApi
    var hotel: Hotel? = null
    var booking: ReservationModel? = null
    var reservationModel: NewReservationModel? = null
    var wifiModel: HotelWifiModel? = null
    /**
     * These three lists are refilled in place by getAllData, so anything holding a reference to
     * them sees the new contents.
     */
    val addons = ArrayList<AddOns>()
    val experiences = ArrayList<Experience>()
    val receipts = ArrayList<Receipt>()
    var isHasChooseRoom = false

    @Inject
    lateinit var keychainApi: KeychainApi
    var bill: Bill? = null
    var site: Site? = null

    @Inject
    lateinit var v2HotelApi: V2HotelApi

    @Inject
    lateinit var guestApi: GuestApi

    @Inject
    lateinit var statisticsApi: StatisticsApi

    @Inject
    lateinit var registrationCardApi: RegistrationCardApi

    @Inject
    lateinit var v2PaymentApi: V2PaymentApi
    /**
     * With a SupervisorJob, one failed launch does not cancel other launches on this scope. Inside
     * a single launch, though, a failing async child still cancels that whole launch and sends the
     * exception to the handler below.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Runs when a getAllData launch fails. It prints the trace and, only when the device is
     * offline, falls back to the cached screen with whatever reservationModel already holds, which
     * may be null or left over from an earlier load. It starts a new coroutine on the
     * Main-dispatched scope so the view is touched on the main thread.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        scope.launch {
            if (isViewAttached && !isConnected(context)) view?.setupWithCache(reservationModel)
        }
    }

    fun getAllData(
        bookingId: String,
        hotelId: String?
    ) {
        var newId = hotelId
        scope.launch(coroutineExceptionHandler) {
            // The booking has to arrive before the other lookups start, because the hotel-scoped
            // ones take their id from it.
            val getBooking = async { bookingJob(bookingId) }
            booking = getBooking.await()
            // If the booking comes back null, loadId is null and the five hotel-scoped jobs return
            // null without making any call, so those fields keep their old values.
            newId = booking?.hotelId
            val loadId = newId
            val deferredResults = listOf(
                async { getReservation() },
                async { loadId?.let { deferredWifi(it) } },
                async { loadId?.let { deferredHotel(it) } },
                async { loadId?.let { deferredAddOns(it) } },
                async { loadId?.let { deferredExperiences(it) } },
                async { loadId?.let { deferredRoomService(it) } },
                async { fetchBillResult(bookingId) },
                async { fetchReceiptResult(bookingId) },
                // The site is looked up with the hotel id passed in, not the booking's
                async { fetchSiteResult(hotelId) }
            )
            // Results come back in the order the jobs were started above
            val results = awaitAll(*deferredResults.toTypedArray())
            // Each index matches the order in which the jobs were started: 0 reservation, 1 wifi,
            // 2 hotel, 3 add-ons, 4 experiences, 5 room service, 6 bill, 7 receipts, 8 site.
            // Adding or reordering a job means shifting every index below.
            if (results[0] != null) {
                reservationModel = results[0] as NewReservationModel
            }
            if (results[1] != null) {
                wifiModel = results[1] as HotelWifiModel
            }
            // Only this slot is type-checked before the cast. In the other slots a value of an
            // unexpected type would throw ClassCastException and end up in the exception handler.
            if (results[2] != null && results[2] is Hotel) {
                hotel = results[2] as Hotel
            }
            // A list is cleared only when a new result arrives, and items of the wrong type are
            // dropped. For example, a result of [addOn, addOn, null] leaves exactly two entries.
            if (results[3] != null) {
                addons.clear()
                for (addon in results[3] as MutableList<*>) if (addon is AddOns) addons.add(addon)
            }
            if (results[4] != null) {
                experiences.clear()
                for (experience in results[4] as MutableList<*>) if (experience is Experience) experiences.add(
                    experience
                )
            }
            if (results[5] != null) {
                roomServiceModel = results[5] as RoomServiceMenuModel
            }
            if (results[6] != null) {
                bill = results[6] as Bill
            }
            if (results[7] != null) {
                receipts.clear()
                for (receipt in results[7] as MutableList<*>) if (receipt is Receipt) receipts.add(
                    receipt
                )
            }
            if (results[8] != null) {
                site = results[8] as Site
            }
            val reservationTmp = reservationModel
            if (isViewAttached) {
                // Even after a fully successful load, losing connectivity at this point makes the
                // screen render the cached variant.
                if (isConnected(context)) {
                    view!!.setupUniverse(reservationTmp)
                } else {
                    view?.setupWithCache(reservationTmp)
                }
            }
        }
    }

    /**
     * On the first load reservationModel is still null, so every identifier falls back to the
     * booking's value. On later loads the previously fetched reservation's identifiers take
     * priority. The blocking execute runs on the IO dispatcher, and body() is null for a
     * non-success response. Network exceptions propagate to the caller's launch.
     */
    internal suspend fun getReservation(): Any? {
        val hotelId = reservationModel?.hotelId ?: booking?.hotelId
        val pmsBookingNumber = reservationModel?.pmsBookingNumber ?: booking?.pmsBookingNumber
        val reservationNumber = reservationModel?.reservationNumber ?: booking?.reservationNumber
        return withContext(Dispatchers.IO) {
            v3HotelApi.getReservation(hotelId, pmsBookingNumber, reservationNumber).execute().body()
        }
    }

    fun setApiKeyIfNew(rules: IndoorMapRules?) {
        // The map is set up only when all four conditions hold. A blank key or a disabled rule set
        // leaves the view untouched.
        if (rules != null && !rules.apiKey.isBlank() && rules.isEnabled && isViewAttached) {
            view!!.setupMap(rules)
        }
    }

    /**
     * Callback for a door request. Both the success and error paths hide the loading indicator and
     * open the key sheet, with the doors list or with null. A custom server error shows a message
     * instead, chosen by whether the device is offline.
     */
    val pinCodeResponse: ApiCallback<DoorResponse> = object : ApiCallback<DoorResponse>() {
        override fun onSuccess(body: DoorResponse) {
            val doorsResponse: DoorResponse = body
            if (isViewAttached) {
                if (view != null) {
                    view!!.hideLoading()
                }
                view!!.showChooseKeySheet(doorsResponse.doors)
            }
        }

        override fun onError(apiError: ApiError) {
            if (isViewAttached) {
                Log.d(TAG, "onError: " + apiError.message)
                if (view != null) {
                    view!!.hideLoading()
                }
                view!!.showChooseKeySheet(null)
            }
        }

        override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {
            if (!isViewAttached) return
            Log.d(TAG, "onError: " + serverErrorResponse.description)
            if (!isConnected(context)) {
                view!!
                    .showError(Utils.getString(context, R.string.common_networkNotReachable))
            } else {
                view!!.showError(Utils.getString(context, R.string.common_error))
            }
        }
    }

    // a message of this booking's chat arrived over the websocket: the unseen count is reloaded
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMessage(message: ChatMessage) {
        // Messages belonging to any other booking are ignored.
        if (booking != null && message.bookingId == booking?.id) loadRequests(booking)
    }

    /**
     * Does nothing unless a current user with an email exists and the booking lists a guest with
     * that user's id. That guest's id is then used to fetch the requests.
     */
    fun loadRequests(booking: ReservationModel?) {
        if (preferences.getCurrentUser() != null && preferences.getCurrentUser()
                .getCurrentEmail() != null
        ) {
            if (booking != null && booking.getGuestByUserId(
                    preferences.getCurrentUser().getUserId()
                ) != null
            ) {
                requestApi.getRequests(
                    booking.id,
                    booking.getGuestByUserId(preferences.getCurrentUser().getUserId())
                        .id
                )
                    .enqueue(object : ApiCallback<List<Request>>() {
                        override fun onSuccess(body: List<Request>) {
                            // Counts the requests whose latest entry is unseen. For example, four
                            // requests with two unseen store 2 under the key BOOKING_MESSAGE_COUNT
                            // followed by the booking id, and the view shows a dot for 2.
                            var messageCount = 0
                            for (request in body) {
                                if (!request.isLastRequestIsSeen) messageCount += 1
                            }
                            val bookingId = booking.id
                            bookingNotificationController.hotelDb.db.putData(
                                messageCount,
                                "BOOKING_MESSAGE_COUNT$bookingId"
                            )
                            if (isViewAttached) view!!.showNotificationDot(messageCount)
                        }

                        // Failures are swallowed, so both the stored count and the dot keep their
                        // previous values.
                        override fun onError(apiError: ApiError) {
                        }

                        override fun onCustomServerError(serverErrorResponse: ServerErrorResponse) {}
                    })
            }
        }
    }

    /**
     * Sends the current user id, the fixed source "App", and the booking's start date, hotel id
     * and booking id.
     */
    fun logCheckInStarted() {
        try {
            v2HotelApi
                .checkInStarted(
                    CheckInStartedRequest(
                        preferences.getCurrentUser().getUserId(),
                        "App",
                        booking!!.startDate,
                        booking!!.hotelId,
                        booking!!.id
                    )
                ).enqueue(HotelUniversePresenterLogCheckInStartedCallback())
        } catch (exception: Exception) {
            // If booking is still null, the first booking!! throws inside the try, the exception
            // is printed here, and no request is sent.
            exception.printStackTrace()
        }
    }
}

package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Model.Hotel.Hotel
import ag.app.android.Model.Hotel.HotelWifiModel
import ag.app.android.Model.Key.Hotek.Door
import ag.app.android.Model.RoomUpselling.IndoorMapRules
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.R
import ag.app.android.Utils.ConnectivityUtils.isConnected
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.PaymentUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.HotelUniverseActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Components.NavBarClickListener
import ag.app.android.view.Components.ReservationLayout
import ag.app.android.view.Components.ServiceComponent
import ag.app.android.view.Hotel.CheckIn.CheckInActivity
import ag.app.android.view.Hotel.CheckOut.CheckOutActivity
import ag.app.android.view.Hotel.CheckOut.rateHotel.RateHotelFragment
import ag.app.android.view.Hotel.Dashboard.Browser.BrowserActivity
import ag.app.android.view.Hotel.Dashboard.RoomKey.ChooseKeySheetFragment
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyBottomSheetFragment
import ag.app.android.view.Hotel.Wifi.WifiInformationFragment
import ag.app.android.view.HomeScreen.Connect.ShareBookingFragment
import ag.app.android.view.Map.MapsFragment
import ag.app.android.view.Receipts.ReceiptsActivity
import ag.app.android.view.Requests.MessagingSheetFragment
import ag.app.android.view.inRoomDining.roomServiceActivity.RoomServiceActivity

import android.content.Intent
import android.os.Bundle
import android.view.View

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * A booking's dashboard: the reservation with its check-in, key and check-out actions, the hotel,
 * its Wi-Fi and services, experiences, room service, the bill and receipts, sharing and cancelling.
 */
class HotelUniverseActivity : BaseActivity(), HotelUniverseView, ReservationLayout.IOnClick {
    lateinit var binding: HotelUniverseActivityBinding

    @Inject
    lateinit var presenter: HotelUniversePresenter

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var bookingsDb: BookingsDb

    @Inject
    lateinit var hotelDb: HotelDb

    var bookingId: String? = null
    var hotelId: String? = null
    var mapKey: String? = null

    // the action the dashboard was opened with, run once the booking has loaded
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HotelUniverseActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as AeroGuestApplication).component.inject(this)
        presenter.attachView(this)
        EventBus.getDefault().register(presenter)

        bookingId = intent.getStringExtra("bookingId")
        hotelId = intent.getStringExtra("HotelId")
        action = intent.getStringExtra("Action")

        binding.navBar.setOnCloseButtonClickedListener(NavBarClickListener(this, 1))
        binding.shareBookingItem.setOnClickListener(CardClickListener(this, 0))
        binding.seeReceiptItem.setOnClickListener(PaymentClickListener(this, 0))
        binding.billContainer.setOnClickListener(CalendarClickListener(this, 0))
        binding.googleMapsClickableView.setOnClickListener(BillClickListener(this, 0))
        binding.roomServiceContainer.setOnClickListener(OrdersClickListener(this, 0))
        binding.contactSupportItem.setOnClickListener { showMessaging() }
        binding.cancelBookingLayout.setOnClickListener { showCancelBooking() }
        binding.reservationLayout.setListener(this)
        binding.reservationLayout.setActivity(this)
        binding.swipeToRefresh.setOnRefreshListener { presenter.getAllData(bookingId!!, hotelId) }

        (intent.getSerializableExtra("Reservation") as NewReservationModel?)?.let { setupWithCache(it) }
        showLoading()
        presenter.getAllData(bookingId!!, hotelId)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(presenter)
        presenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // back from check-in, check-out or room service: the booking has changed
        presenter.getAllData(bookingId!!, hotelId)
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun setupUniverse(newReservationModel: NewReservationModel?) {
        hideLoading()
        binding.noInternetSection.visibility = View.GONE
        // the screens opened from here read the booking, site and hotel from the local stores
        presenter.booking?.let { bookingsDb.storeBooking(it.id, it) }
        presenter.site?.let { hotelDb.db.putData(it, "SITE" + presenter.booking?.hotelId) }
        newReservationModel?.let { binding.reservationLayout.setupListView(it) }
        HotelUiRunnable(this, presenter.hotel).run()
        ActivityUiRunnable(this).run()
        presenter.loadRequests(presenter.booking)
        action?.let {
            action = null
            SetActionRunnable(this, it).run()
        }
    }

    override fun setupWithCache(newReservationModel: NewReservationModel?) {
        hideLoading()
        newReservationModel?.let { binding.reservationLayout.setupListView(it) }
        setHotelUi(hotelDb.getHotel(hotelId))
        binding.noInternetSection.visibility = if (isConnected(this)) View.GONE else View.VISIBLE
    }

    fun setHotelUi(hotel: Hotel?) {
        if (hotel == null) return
        binding.navBar.setText(hotel.name)
        binding.aboutDescription.text = hotel.description
        binding.aboutSection.setOnClickListener(AboutClickListener(this, hotel))
        binding.aboutReadMore.setOnClickListener(AboutClickListener(this, hotel))
        hotel.address?.let {
            binding.street.text = "${it.streetName} ${it.streetNumber}"
            binding.postal.text = "${it.postcode} ${it.city}"
            binding.country.text = it.country
        }
        binding.phone.text = hotel.phonenumber

        binding.servicesLayout.removeAllViews()
        presenter.wifiModel?.let { wifi ->
            binding.servicesLayout.addView(ServiceComponent(this, logger, this).apply { setupWifi(wifi) })
        }
        hotel.services?.forEach { service ->
            binding.servicesLayout.addView(ServiceComponent(this, logger, this).apply { setupService(service) })
        }
    }

    fun setActivityUi() {
        val reservation = presenter.reservationModel
        binding.shareBookingItem.visibility = if (reservation?.shareEnabled == true) View.VISIBLE else View.GONE
        binding.cancelBookingLayout.visibility = if (reservation?.directBookingEnabled == true && !reservation.isPreviousStay) View.VISIBLE else View.GONE

        val bill = presenter.bill
        binding.billContainer.visibility = if (bill != null) View.VISIBLE else View.GONE
        if (bill != null) {
            binding.totalAmount.text = PaymentUtils.formatPaymentString(bill.prioritizedTotalAmount) + " " + bill.prioritizedCurrencyCode
        }
        binding.seeReceiptItem.visibility = if (presenter.receipts.isEmpty()) View.GONE else View.VISIBLE

        binding.experienceSection.visibility = if (presenter.experiences.isEmpty()) View.GONE else View.VISIBLE
        binding.experiencesViewpager.adapter = ExperienceAdapter(presenter.experiences, this, this)

        binding.roomServiceContainer.visibility = if (presenter.roomServiceModel != null) View.VISIBLE else View.GONE

        // the hotel on the map, for the booking stored above
        val maps = MapsFragment()
        maps.arguments = Bundle().apply { putString("BookingId", bookingId) }
        supportFragmentManager.beginTransaction().replace(R.id.google_maps_container, maps).commitAllowingStateLoss()
    }

    /**
     * Runs a reservation action: "CheckIn", "Key", "RateStay" or "CheckOut".
     */
    fun setAction(action: String) {
        val booking = presenter.booking ?: return
        when (action) {
            "CheckIn" -> {
                presenter.logCheckInStarted()
                showLoading()
                // the room choice is looked up first; every outcome ends in showCheckIn
                presenter.hotelApi.getRoomUpselling(booking.id).enqueue(ChooseRoomCallback(presenter, booking.id))
            }
            "Key" -> {
                val arguments = Bundle()
                arguments.putString("UserId", preferences.currentUser.userId)
                arguments.putString("HotelId", booking.hotelId)
                arguments.putString("GuestId", booking.getGuestByUserId(preferences.currentUser.userId)?.id)
                arguments.putString("BookingId", booking.id)
                val lockProvider = presenter.site?.lockProvider?.uppercase()
                val sheet = if (lockProvider in listOf("HOTEK", "SALTOKS", "TESAPIN", "GODO")) ChooseKeySheetFragment() else RoomKeyBottomSheetFragment()
                sheet.arguments = arguments
                DateUtils.showBottomSheetFragment(sheet, supportFragmentManager)
            }
            "RateStay" -> {
                supportFragmentManager.beginTransaction().add(android.R.id.content, RateHotelFragment.newInstance(booking.id))
                    .addToBackStack(null).commitAllowingStateLoss()
            }
            "CheckOut" -> {
                logger.withMetricI(CheckoutButtonClickMap(this))
                startActivityForResult(Intent(this, CheckOutActivity::class.java).putExtra("BookingId", booking.id), 300)
            }
        }
    }

    override fun onButtonClicked(action: String?, model: NewReservationModel?, layout: ReservationLayout?) {
        action?.let { setAction(it) }
    }

    override fun onImagesClicked(position: Int) {}

    override fun showCheckIn() {
        hideLoading()
        val intent = Intent(this, CheckInActivity::class.java)
        intent.putExtra("BookingId", presenter.booking?.id)
        intent.putExtra("MapKey", mapKey)
        startActivityForResult(intent, 100)
    }

    override fun checkInConfirmed() {
        presenter.getAllData(bookingId!!, hotelId)
    }

    override fun setupMap(indoorMapRules: IndoorMapRules) {
        mapKey = indoorMapRules.apiKey
    }

    override fun showChooseKeySheet(doors: List<Door>?) {
        setAction("Key")
    }

    override fun showRoomService(orders: List<*>?, containsUnpaidOrders: Boolean) {
        val intent = Intent(this, RoomServiceActivity::class.java)
        intent.putExtra("BookingId", presenter.booking?.id)
        intent.putExtra("HotelId", presenter.booking?.hotelId)
        intent.putExtra("HasOrders", !orders.isNullOrEmpty())
        startActivityForResult(intent, 400)
    }

    override fun showWIFI(hotelWifiModel: HotelWifiModel) {
        // the Wi-Fi details are read from the hotel store by their own key
        val key = "WIFI" + presenter.booking?.hotelId
        hotelDb.db.putData(hotelWifiModel, key)
        val fragment = WifiInformationFragment()
        fragment.arguments = Bundle().apply { putString("HotelIdKey", key) }
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    override fun showGeneric(url: String) {
        startActivity(Intent(this, BrowserActivity::class.java).putExtra("WEB_URL_EXTRA_KEY ", url))
    }

    override fun showCancelBooking() {
        val builder = ConfirmationDialog.Builder(fontProvider, this)
        builder.title = Utils.getString(this, R.string.hotelUniverse_cancelBookingQuestion)
        builder.confirmationText = Utils.getString(this, R.string.common_confirm)
        builder.skipText = Utils.getString(this, R.string.common_cancel)
        builder.showSkipTextButton = true
        builder.confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
            override fun onActionConfirmed() {
                val booking = presenter.booking ?: return
                showLoading()
                presenter.bookAStayApi.cancelBooking(booking.pmsBookingNumber, booking.getGuestByUserId(preferences.currentUser.userId)?.id, booking.id)
                    .enqueue(CancelBookingCallback(presenter))
            }

            override fun onActionSkipped() {}
        }
        builder.show()
    }

    override fun showBookingCancelled() {
        showSuccess(Utils.getString(this, R.string.hotelUniverse_bookingCancelled))
        finish()
    }

    override fun showNotificationDot(messageCount: Int) {
        binding.contactSupportItem.setNotificationDot(messageCount > 0)
    }

    /** The booking's requests and chat with the hotel; the item's dot counts unseen replies. */
    fun showMessaging() {
        logger.withMetricI(DidTapMessagingMap(this))
        val sheet = MessagingSheetFragment()
        sheet.arguments = Bundle().apply { putString("BOOKING_ID", bookingId) }
        DateUtils.showBottomSheetFragment(sheet, supportFragmentManager)
    }

    fun showReceipt() {
        startActivity(Intent(this, ReceiptsActivity::class.java).putExtra("BookingId", presenter.booking?.id))
    }

    fun shareBooking() {
        val booking = presenter.booking ?: return
        val fragment = ShareBookingFragment.newInstance(booking.id, booking.hotelId, booking.pmsBookingNumber,
            booking.reservationNumber, booking.hotelColor ?: "")
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss()
    }
}

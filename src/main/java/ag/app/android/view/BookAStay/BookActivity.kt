/*
 * Shows a booking form for one hotel where the user picks dates, guests and rooms, checks
 * availability, and then opens the hotel booking screen. onCreate wires dependencies by hand from
 * the application component, reads the hotel's BookModel from the intent, fills the hotel header
 * and installs the click listeners. The calendar and room sheets report back through onDoneClicked
 * and a room callback, which update the date, room and guest fields and their labels. The book
 * button builds a request from those fields and runs the presenter call on the IO dispatcher
 * inside the activity's scope. It then either shows a no-availability dialog or stores the result
 * and starts the next activity; onDestroy cancels the scope's job.
 */
package ag.app.android.view.BookAStay

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookAStayDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Model.BookAStay.BookAvailabilityRequest
import ag.app.android.Model.BookAStay.BookModel
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookDetailsFragmentLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.BookAStay.BookAStay.BookAStayRoomFilter.RoomFilterSheetFragment
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment
import ag.app.android.view.GenericInterfaces.Loading
import ag.app.android.view.HotelBeds.BookAStayHotelActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.ptrstovka.calendarview2.CalendarDay

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Implements the calendar sheet callback so the activity can be handed to the sheet as
 * iDateFilterSheetFragment, and Loading for showLoading and hideLoading.
 */
class BookActivity: BaseActivity(), BookCalendarSheetFragment.IDateFilterSheetFragment, Loading {

    lateinit var binding: BookDetailsFragmentLayoutBinding

    /**
     * Marked for injection, but onCreate assigns both fields by hand from the application
     * component.
     */
    @Inject
    lateinit var bookAStayDb: BookAStayDb
    @Inject
    lateinit var presenter: BookPresenter
    /**
     * Replaced in onCreate by the serialized extra under "BookModelKey"; the empty default only
     * exists until then.
     */
    private var model: BookModel = BookModel()

    /**
     * The form starts with today to tomorrow in the system zone, one room and two guests; the
     * request sends these values if the user changes nothing.
     */
    private var arrivalDate = LocalDate.now()
    private var departureDate = LocalDate.now().plusDays(1)
    private var rooms = 1
    private var guests = 2

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later button presses
     * can still launch; Main lets UI updates after await run on the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Re-enables the two containers that showLoading disables.
     */
    override fun hideLoading() {
        binding.bookDetailsButton.hideLoading()
        binding.bookGuestsRoomsDetailsContainer.isEnabled = true
        binding.bookWhenDetailsContainer.isEnabled = true
    }

    /**
     * Exceptions from the availability coroutine are only printed here, not rethrown.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookDetailsFragmentLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)
        window.sharedElementReturnTransition = null
        val component = (application as AeroGuestApplication).component
        super.preferences = component.preferences()
        this.oneSignalManager = component.oneSignalManager()
        this.fontProvider = component.fontProvider.get()
        v2SecurityApi = component.providesSecurityApiProvider.get()
        this.v2UserApi = component.providesUserApiV2Provider.get()
        this.agLogger = component.providesLoggerProvider.get()
        super.userDb = component.userDbProvider.get()
        userDb = component.userDbProvider.get()
        bookAStayDb = component.bookAStayDbProvider.get()

        val bookPresenter = BookPresenter()
        bookPresenter.bookApi = component.providesBookingApiProvider.get()
        bookPresenter.preferences = component.preferences()
        component.providesContextProvider.get()
        bookPresenter.logger = component.providesLoggerProvider.get()
        presenter = bookPresenter
        preferences = component.preferences()
        presenter.attachView(this)
        // On API 33 and above the typed getSerializable is used. On older versions the deprecated
        // call is cast. In both branches a missing extra throws rather than leaving the default
        // model.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            model = intent.extras?.getSerializable(
                "BookModelKey",
                BookModel::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            model = intent.extras?.getSerializable(
                "BookModelKey"
            ) as BookModel
        }

        binding.bookDetailsNavbar.setLeftActionIcon(Icons.backArrow){
            onBackPressed()
        }
        binding.bookDetailsNavbar.showLeftActionIcon()

        binding.bookDetailsButton.setOnClickListener {

            // Values are read when the button is clicked; LocalDate.toString gives ISO dates such
            // as 2-digit month and day in yyyy-MM-dd form.
            val availabilityRequest = BookAvailabilityRequest(model.hotelId, rooms, guests, arrivalDate.toString(), departureDate.toString(), preferences.currentCountryCode.alpha2Code)
            showLoading()
            // The request runs on IO and is awaited, so the main thread is not blocked while
            // waiting.
            scope.launch(coroutineExceptionHandler) {
                val response = async(Dispatchers.IO) { presenter.getAvailability(availabilityRequest) }.await()
                hideLoading()
                // soldOut != false is true when the response, hotelAvailability or soldOut is
                // null, or when soldOut is true; only an explicit false continues to booking.
                if (response == null || response.hotelAvailability?.soldOut != false) {
                    ConfirmationDialog.Builder().apply {
                        showSkipTextButton = false
                        context = this@BookActivity
                        confirmationText = Utils.getString(this@BookActivity, R.string.book_adjust_parameters)
                        title = Utils.getString(this@BookActivity, R.string.book_no_availability_title)
                        infoText = Utils.getString(this@BookActivity, R.string.book_no_availability_description)
                        drawable = Utils.getDrawable(this@BookActivity, R.drawable.ic_no_availability)
                    }.show()
                } else {
                    // Throws if the model has no hotel id.
                    val hotelId: String = model.hotelId!!
                    // Room configurations and the chosen dates are saved under the current user's
                    // id before navigating.
                    preferences.setRoomConfig(preferences.currentUser.userId, FuckingStupidHolderClass(
                        hotelId,
                        response.roomConfigurations,
                        arrivalDate!!,
                        departureDate!!
                    ))
                    // The hotel is stored keyed by hotelNameCode, and the same code is passed as
                    // the "hotel" extra.
                    bookAStayDb.storeHotel(response.hotelAvailability?.hotelNameCode, response.hotelAvailability)
                    val intent = Intent(this@BookActivity, BookAStayHotelActivity::class.java)
                    intent.putExtra("hotel", response.hotelAvailability?.hotelNameCode)
                    startActivity(intent)
                }
            }
        }

        binding.hotelItem.hotelName.text = model.hotelName
        // Glide is only called when an image is present, so a null image leaves the view as
        // inflated.
        if(model.primaryHotelImage != null){
            Glide.with(this).load(model.primaryHotelImage).into(binding.hotelItem.hotelImage)
        }
        binding.hotelItem.hotelInfo.text = "${model.city}, ${model.country}"
        binding.hotelItem.itemButtonLayout.visibility = View.GONE
        // Fills the date label with the default range.
        setDate(arrivalDate, departureDate)
        binding.bookWhenDetailsContainer.setOnClickListener {
            val bundle = Bundle().apply {
                putSerializable("FromDate", arrivalDate)
                putSerializable("ToDate", departureDate)
            }
            // The dates go both into the sheet arguments and into userDb under the keys
            // LOCALDATEFromDate and LOCALDATEToDate.
            userDb.db.putData(arrivalDate, "LOCALDATE" + "FromDate")
            userDb.db.putData(departureDate, "LOCALDATE" + "ToDate")
            val bottomSheetFragment = BookCalendarSheetFragment().apply {
                arguments = bundle
                iDateFilterSheetFragment = this@BookActivity
            }
            DateUtils.showBottomSheetFragment(bottomSheetFragment, supportFragmentManager)
        }
        setRoomsAndGuests(guests, rooms)
        binding.bookGuestsRoomsDetailsContainer.setOnClickListener {
            val title: String = getString(R.string.menu_book)
            val subtitle: String = getString(R.string.bookAStay_select_room_and_guest)
            // These locals copy the current values into the bundle; the sheet's result only
            // returns through onDoneClicked below.
            val guests: Int = guests
            val rooms: Int = rooms
            val bundle = Bundle().apply {
                putString("TITLE_TEXT", title)
                putString("SUB_TITLE_TEXT", subtitle)
                putInt("GUESTS", guests)
                putInt("ROOMS", rooms)
            }

            val roomFilterSheetFragment = RoomFilterSheetFragment().apply {
                arguments = bundle
                iRoomFilterSheetFragment = object : RoomFilterSheetFragment.IRoomFilterSheetFragment{
                    override fun onDoneClicked(guests: Int, rooms: Int) {
                        setRoomsAndGuests(guests, rooms)
                    }
                }
            }
            DateUtils.showBottomSheetFragment(roomFilterSheetFragment, supportFragmentManager)
        }
    }

    /**
     * Needs at least two selected days, and only the first two are used. The earlier one becomes
     * arrival, so picking day 10 and then day 8 gives arrival day 8 and departure day 10. Equal
     * days take the else branch and set arrival equal to departure. The selection is ignored, and
     * fields stay unchanged, when the arrival day is more than 86,400,000 ms (24 hours) before
     * now.
     */
    override fun onDoneClicked(list: MutableList<CalendarDay>?) {
        if(list?.size?:0 > 1){
            val from = list!![0]
            val to = list[1]
            if(from.date.before(to.date)){
                if (!from.date.before(Date(System.currentTimeMillis() - 86400000))){
                    setDate(LocalDate.ofInstant(from.date.toInstant(), ZoneId.systemDefault()), LocalDate.ofInstant(to.date.toInstant(), ZoneId.systemDefault()))
                }
            } else {
                if (!to.date.before(Date(System.currentTimeMillis() - 86400000))){
                    setDate(LocalDate.ofInstant(to.date.toInstant(), ZoneId.systemDefault()), LocalDate.ofInstant(from.date.toInstant(), ZoneId.systemDefault()))
                }
            }
        }
    }

    /**
     * With either date null, the label is cleared but the stored dates keep their old values.
     * Otherwise both fields are updated and shown as "MMM dd - MMM dd".
     */
    private fun setDate(arrivalDate: LocalDate?,
                        departureDate: LocalDate?){
        val dateText =
            if (arrivalDate != null && departureDate != null) {
                this.arrivalDate = arrivalDate
                this.departureDate = departureDate
                String.format("%s %s %s", arrivalDate.format(DateTimeFormatter.ofPattern("MMM dd")), "-", departureDate.format(DateTimeFormatter.ofPattern("MMM dd")))
            } else ""
        binding.bookDetailsDateText.text = dateText
    }

    /**
     * Stores the counts used by the next request and shows them as plural strings joined by ", ".
     */
    private fun setRoomsAndGuests(guests: Int,
                                  rooms: Int){
        this.guests = guests
        this.rooms = rooms
        binding.bookDetailsAmountText.text = String.format("%s, %s", Utils.getQuantityString(this, R.plurals.guests, guests), Utils.getQuantityString(this, R.plurals.rooms, rooms))
    }

    /**
     * Hides loading first so the button and containers are usable again after an error.
     */
    override fun showError(errorMessage: String) {
        hideLoading()
        super.showError(errorMessage)
    }

    /**
     * Disables both containers so dates, rooms and guests cannot change while a request is
     * running.
     */
    override fun showLoading() {
        binding.bookDetailsButton.showLoading(false)
        binding.bookGuestsRoomsDetailsContainer.isEnabled = false
        binding.bookWhenDetailsContainer.isEnabled = false
    }

    /**
     * Cancelling the job stops any running availability coroutine, so its UI code does not run
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}

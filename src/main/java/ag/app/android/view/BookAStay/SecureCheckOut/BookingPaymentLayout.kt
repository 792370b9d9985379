/*
 * A LinearLayout that inflates the checkout payment layout, binds its child views and fills a
 * booking summary from a reservation and the chosen room configurations. The constructor builds
 * the binding, and setupView and setupBookingInfo both depend on it. setupView totals guests
 * across the room configurations and passes that total to setupBookingInfo, which formats the
 * dates and counts. It then wires the two "who are you booking for" options so that choosing one
 * shows its check image and hides the other's. getSpecialRequest reads the text back from the
 * comment field.
 */
package ag.app.android.view.BookAStay.SecureCheckOut

import ag.app.android.Model.BookAStay.RoomConfiguration
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookAStayPaymentLayoutBinding
import ag.app.android.view.Components.AGDivider
import ag.app.android.view.Components.CommentItem
import ag.app.android.view.Components.PersonalDetailsItem
import ag.app.android.view.Components.TwoPartItem

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class BookingPaymentLayout : LinearLayout {
    /**
     * Assigned near the end of the two-argument constructor; every method below reads it.
     */
    lateinit var binding: BookAStayPaymentLayoutBinding

    /**
     * Delegates with null attributes, so both constructors take the same inflation path.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this layout.
        val layout = inflater.inflate(R.layout.book_a_stay_payment_layout, this, false)
        addView(layout)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(layout, id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // Every ID is looked up eagerly, including titles, dividers and blocks that the binding is
        // never given. A layout missing any of them fails at construction with that view's
        // resource name.
        val arrivalDateItem = requireChild<TwoPartItem>(R.id.arrival_date_item)
        val bookingInformationBlock = requireChild<ConstraintLayout>(R.id.booking_information_block)
        val bookingInformationDivider = requireChild<AGDivider>(R.id.booking_information_divider)
        val bookingInformationTitle = requireChild<TextView>(R.id.booking_information_title)
        val commentField = requireChild<CommentItem>(R.id.comment_field)
        val departureDateItem = requireChild<TwoPartItem>(R.id.departure_date_item)
        val guestsItem = requireChild<TwoPartItem>(R.id.guests_item)
        val imMainGuestImageview = requireChild<ImageView>(R.id.im_main_guest_imageview)
        val imMainGuestLayout = requireChild<ConstraintLayout>(R.id.im_main_guest_layout)
        val imMainGuestTextview = requireChild<TextView>(R.id.im_main_guest_textview)
        val nightsItem = requireChild<TwoPartItem>(R.id.nights_item)
        val paymentAddressDivider = requireChild<AGDivider>(R.id.payment_address_divider)
        val personalDetails = requireChild<PersonalDetailsItem>(R.id.personal_details)
        val personalDetailsDivider = requireChild<AGDivider>(R.id.personal_details_divider)
        val roomsItem = requireChild<TwoPartItem>(R.id.rooms_item)
        val someoneElseImageview = requireChild<ImageView>(R.id.someone_else_imageview)
        val someoneElseLayout = requireChild<ConstraintLayout>(R.id.someone_else_layout)
        val someoneElseTextview = requireChild<TextView>(R.id.someone_else_textview)
        val whoAreYouBookingForLayout = requireChild<LinearLayout>(R.id.who_are_you_booking_for_layout)
        val whoAreYouBookingForTextview = requireChild<TextView>(R.id.who_are_you_booking_for_textview)

        // The binding is built from eleven of the views looked up above; the rest are only checked
        // for presence.
        binding = BookAStayPaymentLayoutBinding(
            arrivalDateItem,
            commentField,
            departureDateItem,
            guestsItem,
            imMainGuestImageview,
            imMainGuestLayout,
            nightsItem,
            personalDetails,
            roomsItem,
            someoneElseImageview,
            someoneElseLayout)
        if (isInEditMode) return
    }

    /**
     * Returns whatever text the comment field currently holds.
     */
    fun getSpecialRequest() : String {
        return binding.commentField.specialRequest
    }

    fun setupBookingInfo(reservationModel: ReservationModel, roomsSelected: Int, guestsCount: Int) {
        // The booking's ISO dates are shown in this pattern in the device locale: weekday, month
        // abbreviation, unpadded day, comma and four-digit year.
        val dtFormatter = DateTimeFormatter.ofPattern("EEE MMM d, yyyy", Locale.getDefault())

        // Each date string must carry an offset or zone, or parsing throws; reducing it to a local
        // date drops the offset.
        val start = ZonedDateTime.parse(reservationModel.startDate).toLocalDate()
        val end = ZonedDateTime.parse(reservationModel.endDate).toLocalDate()
        // Counts whole calendar days between the dates. For example, arriving on the 10th and
        // leaving on the 13th gives 3 nights, and an end before the start gives a negative count.
        val numberOfNightsInteger = ChronoUnit.DAYS.between(start, end).toInt()

        binding.apply {
            arrivalDateItem.setupView(Utils.getString(context, R.string.payment_checkInTime), start.format(dtFormatter))
            departureDateItem.setupView(Utils.getString(context, R.string.payment_checkOutTime), end.format(dtFormatter))
            nightsItem.setupView(Utils.getString(context, R.string.bookAStay_NumberOfNights), Utils.getQuantityString(context, R.plurals.nights, numberOfNightsInteger))
            roomsItem.setupView(Utils.getString(context, R.string.bookAStay_numberOfRooms), Utils.getQuantityString(context, R.plurals.rooms, roomsSelected))
            guestsItem.setupView(Utils.getString(context, R.string.webCheckIn_guest_numberOfGuests), Utils.getQuantityString(context, R.plurals.guests, guestsCount))
        }
    }

    fun setupView(booking: ReservationModel, roomFilters: List<RoomConfiguration>) {
        try {
            // With no room configurations the guest count stays at 1. Otherwise it is the sum of
            // all adults and children: rooms of 2+1 and 2+0 give 5.
            var everyGuestCountInHotelBooking = 1
            if (roomFilters.isNotEmpty()) {
                everyGuestCountInHotelBooking = 0
                roomFilters.forEach {
                    everyGuestCountInHotelBooking += it.adults
                    everyGuestCountInHotelBooking += it.children
                }
            }
            // The list size serves as the room count, so an empty list shows zero rooms but one
            // guest.
            setupBookingInfo(booking, roomFilters.size, everyGuestCountInHotelBooking)

            // Each click shows one check image and hides the other; only the images change.
            binding.imMainGuestLayout.setOnClickListener {
                binding.someoneElseImageview.visibility = View.INVISIBLE
                binding.imMainGuestImageview.visibility = View.VISIBLE
            }
            binding.someoneElseLayout.setOnClickListener {
                binding.someoneElseImageview.visibility = View.VISIBLE
                binding.imMainGuestImageview.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            // Any failure, including a date parse error from setupBookingInfo, is logged and
            // swallowed, so the summary can be left partly filled and the listeners not attached.
            Log.e("TAG", "setupView: " + e.message)
        }
    }
}

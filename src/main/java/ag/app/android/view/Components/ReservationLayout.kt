package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Key.Hotek.Door
import ag.app.android.Model.Key.Site
import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookingInfoLayoutBinding
import ag.app.android.view.Hotel.HotelUniverse.ReservationLayoutPresenter
import ag.app.android.view.Hotel.HotelUniverse.ReservationLayoutView

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject

/**
 * The card of a current stay: the hotel's picture and name, the room, the check-in and check-out
 * dates, the stay's status and up to two buttons for what can be done now (open the key, check
 * out, check in). A button, a tap on the picture or on the card (no action: the stay itself) goes
 * to listener.
 */
class ReservationLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), ReservationLayoutView {

    interface IOnClick {
        fun onButtonClicked(action: String?, model: NewReservationModel?, layout: ReservationLayout?)
        fun onImagesClicked(position: Int)
    }

    val binding: BookingInfoLayoutBinding = BookingInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var presenter: ReservationLayoutPresenter

    @JvmField
    var listener: IOnClick? = null
    var pageNr = 0
    var newBooking: NewReservationModel? = null
    @JvmField
    var site: Site? = null
    var doors: List<Door>? = null
    private var activity: FragmentActivity? = null

    init {
        binding.hotelImage.setOnClickListener(ReservationLayoutClickListener(this, 0))
        setOnClickListener { listener?.onButtonClicked(null, newBooking, this) }
        if (!isInEditMode) {
            (context.applicationContext as AeroGuestApplication).component.inject(this)
            presenter.attachView(this)
        }
    }

    fun setListener(listener: IOnClick) {
        this.listener = listener
    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    fun setupListView(model: NewReservationModel) {
        newBooking = model
        binding.hotelName.text = model.hotelName
        binding.roomDescription.text = model.roomTypeName
        Glide.with(context).load(model.imageUrl)
            .placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image)
            .into(binding.hotelImage)
        binding.checkInOutText.setupBooking(formatDate(model.startDate), model.checkInTime,
            formatDate(model.endDate), model.checkOutTime)

        if (model.cardStatus.isNullOrBlank()) {
            binding.bookingStatus.visibility = View.GONE
        } else {
            binding.bookingStatus.visibility = View.VISIBLE
            binding.bookingStatus.setup(model.cardStatus!!,
                if (model.checkInExceeded || model.checkOutExceeded) AGLabel.StatusLevel.Warning else AGLabel.StatusLevel.Success)
        }

        // Check-in that is not open yet: the guest can ask to be told when it opens.
        if (model.checkInEnabled && !model.checkInOpen && model.daysToCheckInOpen > 0) {
            val text = SpannableString(Utils.getString(context, R.string.bookings_enableNotification))
            text.setSpan(ReservationLayoutNotificationSpan(this), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.bookingText.text = text
            binding.bookingText.movementMethod = LinkMovementMethod.getInstance()
            binding.bookingTextLayout.visibility = View.VISIBLE
        } else {
            binding.bookingTextLayout.visibility = View.GONE
        }
        setupButtons(model)
    }

    /**
     * Fills the card from a booking of the older model: picture, names and dates, no actions.
     */
    fun setBooking(booking: ReservationModel) {
        binding.hotelName.text = booking.hotelName
        binding.roomDescription.text = booking.roomType
        Glide.with(context).load(booking.hotelImageUrl)
            .placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image)
            .into(binding.hotelImage)
        binding.checkInOutText.setupBooking(DateUtils.formatCheckInDate("EEE, MMM d, yyyy", booking), booking.startTime,
            DateUtils.formatCheckOutDate("EEE, MMM d, yyyy", booking), booking.endTime)
    }

    /**
     * "2024-05-17T14:00:00+02:00" gives "Fri, May 17, 2024"; no date gives null, which hides it.
     */
    private fun formatDate(date: String?): String? = date?.let {
        ZonedDateTime.parse(it).toLocalDate().format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.getDefault()))
    }

    /**
     * The actions open now, most important first: the key, check-out, check-in. One fills the
     * full-width button, two share the row. A check-in that opens later shows dimmed.
     */
    private fun setupButtons(model: NewReservationModel) {
        val buttons = binding.bookingButton
        val actions = ArrayList<Pair<Int, Triple<Int, String, Boolean>>>()
        if (model.keyEnabled) actions.add(Pair(3, Triple(R.string.key_unlockDoors, "Key", true)))
        if (model.checkOutEnabled && model.checkOutOpen) actions.add(Pair(2, Triple(R.string.bookings_checkOut, "CheckOut", true)))
        if (model.checkInEnabled) actions.add(Pair(1, Triple(R.string.bookings_checkIn, "CheckIn", model.checkInOpen)))
        actions.sortWith(ReservationLayoutSortComparator())

        val targets = when (actions.size) {
            0 -> emptyList()
            1 -> listOf(buttons.fullButton)
            else -> listOf(buttons.primaryButton, buttons.secondaryButton)
        }
        buttons.rootView.visibility = if (targets.isEmpty()) View.GONE else View.VISIBLE
        buttons.fullButton.visibility = if (targets.size == 1) View.VISIBLE else View.GONE
        buttons.twoPartButtonLayout.visibility = if (targets.size == 2) View.VISIBLE else View.GONE

        val color = model.hotelColor?.takeIf { it.startsWith("#") }?.let { Color.parseColor(it) }
            ?: Utils.getColor(context, R.color.AG_Black)
        targets.forEachIndexed { index, button ->
            val (text, action, open) = actions[index].second
            button.setButtonText(Utils.getString(context, text))
            button.setColor(color)
            button.isEnabled = true
            button.dimBackground(!open)
            // A row hidden at the list's first measure had its buttons' layout requests dropped
            // (the window clears them under a GONE parent), so a shown button asks again.
            button.binding.root.requestLayout()
            button.setOnClickListener(
                if (open) ReservationLayoutLoggingClickListener(this, "Trips$action", action, button)
                else ReservationLayoutButtonClickListener(button, this)
            )
        }
    }

    /**
     * Asks whether the guest wants notifications; confirming turns them on.
     */
    fun showEnableNotificationChallenge() {
        val builder = ConfirmationDialog.Builder()
        builder.context = activity ?: context
        builder.title = Utils.getString(context, R.string.bookings_enableNotification)
        builder.infoText = Utils.getString(context, R.string.key_notification)
        builder.confirmationText = Utils.getString(context, R.string.common_ok)
        builder.skipText = Utils.getString(context, R.string.common_cancel)
        builder.showSkipTextButton = true
        builder.confirmationDialogListener = ReservationLayoutNotificationChallengeListener(this)
        builder.show()
    }

    override fun notificationsEnabled() {
        binding.bookingTextLayout.visibility = View.GONE
    }

    override fun setSite(site: Site) {
        this.site = site
    }

    override fun setupApiKey(list: List<Door>) {
        doors = list
    }

    override fun showError(message: String) {
        Utils.showErrorSnackbar(context, message)
    }
}

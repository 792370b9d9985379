/*
 * Builds the sheet that shows a door's PIN code for a booking. onCreateView reads the user, hotel
 * and booking ids and an optional serialized Door from the arguments, then loads the booking from
 * BookingsDb. It sets the parent sheet's navbar title and its own navbar room label. It then shows
 * either the door id as the PIN or a not-available state, and registers support context.
 * getHeaderText turns the door's type string into a localized label, using the booking's room
 * number for room doors.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Key.Hotek.Door
import ag.app.android.Model.Key.Hotek.DoorType
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PinCodeSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class PinCodeSheetFragment : BaseSheetFragment() {

    lateinit var binding: PinCodeSheetLayoutBinding
    /**
     * Filled in onCreateView from the activity's default display.
     */
    private val displayMetrics = DisplayMetrics()
    private var userId: String? = null
    private var hotelId: String? = null
    private var bookingId: String? = null
    /**
     * Set only when arguments exist and bookingDb is non-null; the reads in onCreateView check
     * isInitialized first.
     */
    lateinit var booking: ReservationModel

    @Inject
    @JvmField
    var bookingDb: BookingsDb? = null
    private var door: Door? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PinCodeSheetLayoutBinding.inflate(inflater, container, false)
        // Needs the fragment to be attached: a null activity makes this cast throw.
        bookingDb = (activity?.application as AeroGuestApplication).component.bookingsDbProvider.get()
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        if (arguments != null) {
            userId = requireArguments().getString("UserId")
            hotelId = requireArguments().getString("HotelId")
            bookingId = requireArguments().getString("BookingId")
            // The null check leaves door null when the key is absent, which selects the
            // not-available layout below.
            if (requireArguments().getSerializable("DoorKey") != null)
                door = requireArguments().getSerializable("DoorKey") as Door

            bookingDb?.let { booking = it.getBooking(bookingId) }
        }

        // Setting the navbar
        try {
            // Throws if the parent is null or another type; the catch lets the sheet build without
            // a parent navbar title.
            val  parentFragment = parentFragment as ChooseKeySheetView
            parentFragment.setNavbar(getHeaderText(door))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (this::booking.isInitialized && booking.room != null) {
            binding.sheetNavBar.showNavBarTextWithAnim(Utils.getString(context, R.string.common_roomWithNumber, booking.room.number))
        }

        if (door != null) {
            // The door id itself is what is shown as the PIN.
            binding.pinCode.text = door?.doorId
            binding.keyHeaderText.text =
                Utils.getString(
                    context,
                    R.string.key_pinCodeForText,
                    getHeaderText(door)
                )
        }
        else {
            binding.keyMainText.text = Utils.getString(context, R.string.key_pinCodeNotAvailableDescription)
            binding.keyHeaderText.text = Utils.getString(context,  R.string.key_pinCodeNotAvailable)
            // With no door, the PIN container is swapped for the image container.
            binding.pinCodeContainer.visibility = View.GONE
            binding.pinCodeImageContainer.visibility = View.VISIBLE
        }

        try {
            // Null ids are passed through as they are; any exception here is only printed, so the
            // view is still returned.
            setSubSupportFeatureContext("Key")
            addAdditionalSupportInformation("HotelId", hotelId)
            addAdditionalSupportInformation("UserId", userId)
            addAdditionalSupportInformation("BookingId", bookingId)
            if (this::booking.isInitialized) addAdditionalSupportInformation("KeyProvider", booking.providerName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreateView, so from here on the sub-context "Key" set there is
        // replaced by "HotelUniverse" under the Trips feature.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label)
        setSubSupportFeatureContext("HotelUniverse")
    }

    /**
     * A null door gives the common error text. Otherwise door.type must match a DoorType constant
     * name exactly for valueOf, for example "Spa" gives doors_spaDoor. A Room door uses the
     * booking's room number when both room and number exist, else the generic room label.
     * Constants not listed fall to else and return the raw type string.
     */
    fun getHeaderText(door: Door?): String? {
        if (door == null) return Utils.getString(context, R.string.common_error)

        return when(DoorType.valueOf(door.type)) {
            DoorType.Main -> Utils.getString(context, R.string.doors_mainDoor)
            DoorType.Room -> {
                if (booking.room != null && booking.room.number != null)
                    Utils.getString(context, R.string.common_roomWithNumber, booking.room.number)
                else
                    Utils.getString(context, R.string.bookings_room)
            }
            DoorType.Fitness -> Utils.getString(context, R.string.doors_fitnessDoor)
            DoorType.Front -> Utils.getString(context, R.string.doors_frontDoor)
            DoorType.Spa -> Utils.getString(context, R.string.doors_spaDoor)
            DoorType.Garage -> Utils.getString(context, R.string.doors_garageDoor)
            else -> door.type
        }
    }

    override fun onStop() {
        super.onStop()
        // Window animations are reset on stop only from API level 28 upward.
        if (Build.VERSION.SDK_INT >= 28)
            dialog?.window?.setWindowAnimations(-1);
    }

}

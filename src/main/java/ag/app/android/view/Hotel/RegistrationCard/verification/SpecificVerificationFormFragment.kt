/*
 * Shows one ID-verification prompt during check-in and then hands off to the image-capture step.
 * onCreateView reads the hotel and booking ids from the arguments, loads the hotel's registration
 * card and the booking from the local stores, and picks one allowed ID type. It uses that type to
 * set the title, body text and button colour. The button's click handler, setDLClicked, passes the
 * same two ids to an ImageVerificationFragment that takes this fragment's place in the parent
 * fragment's container.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard
import ag.app.android.Model.RegistrationCard.verification.IdVerification
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SpecificVerificationFormFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.CheckIn.CheckInActivity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

class SpecificVerificationFormFragment : BaseFragment() {

    @Inject
    lateinit var bookingsDb: BookingsDb

    @Inject
    lateinit var hotelDb: HotelDb
    /**
     * Name of the chosen IdVerificationType constant, or "" when the hotel's card allows no ID
     * types.
     */
    lateinit var allowedId: String
    val TAG = SpecificVerificationFormFragment::class.java.simpleName
    lateinit var hotelId: String
    lateinit var bookingId: String
    lateinit var hotelRegistrationCard: HotelRegistrationCard
    lateinit var booking: ReservationModel
    lateinit var binding: SpecificVerificationFormFragmentLayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpecificVerificationFormFragmentLayoutBinding.inflate(
            inflater,
            container,
            false
        )
        val view: View = binding.root
        val application: AeroGuestApplication =
            activity?.application as AeroGuestApplication
        val applicationComponent = application.component
        // Both stores are taken from the application component's providers each time the view is
        // created, so these assignments fill the fields.
        hotelDb = applicationComponent.hotelDbProvider.get()
        bookingsDb = applicationComponent.bookingsDbProvider.get()
        if (arguments != null) {
            // Argument keys are case-sensitive and differ in style ("hotelId" versus "BookingId");
            // setDLClicked writes the same keys for the next fragment.
            hotelId = requireArguments().getString("hotelId")!!
            bookingId = requireArguments().getString("BookingId")!!
            // Throws if the hotel has no stored registration card.
            hotelRegistrationCard = hotelDb.getHotelRegistrationCard(hotelId)!!
            booking = bookingsDb.getBooking(bookingId)
            val allowedIds = hotelRegistrationCard.idVerification.allowedIds
            if (allowedIds.isNotEmpty()) {
                // Prefer a specific ID type over "Other" when several are allowed
                if ((allowedIds.size > 1) && allowedIds[0] == "Other") allowedIds.removeAt(0)
                allowedId = allowedIds[0]
            } else {
                allowedId = ""
            }
        }
        // A failure to read or apply the hotel colour is only logged, and the button keeps its
        // default look.
        try {
            val bookingColor = booking.getHotelColor()
            binding.button.setColor(bookingColor)
        } catch (E : Exception) {
            Log.e(TAG, "setupView: couldn't set color", E )
        }
        (activity as CheckInActivity?)!!.setNavBarText(
            Utils.getString(
                context, R.string.bookings_checkInCaps
            ), Utils.getString(context, R.string.checkIn_IdVerification_verifyIdentity)
        )
        (activity as CheckInActivity?)!!.setNavbarTransparent(false)
        if (allowedId == "") return binding.rootView
        if (IdVerification.IdVerificationType.valueOf(allowedId) == IdVerification.IdVerificationType.Other
            && IdVerification.IdVerificationType.valueOf(allowedId) == IdVerification.IdVerificationType.DriversLicenseBack
        ) return binding.rootView
        // valueOf needs allowedId to match a constant name exactly, including case, or it throws.
        when (IdVerification.IdVerificationType.valueOf(
            allowedId
        )) {
            // "Other" and any type not listed below both use the identity-card texts. Every branch
            // sends the click to the same image step, so only the wording changes.
            IdVerification.IdVerificationType.Other -> {
                binding.title.text = Utils.getString(context, R.string.checkIn_idVerification_specific_identitycard_title)
                binding.content.text = Utils.getString(context, R.string.checkIn_idVerification_specific_identitycard_content)
                binding.button.setOnClickListener { setDLClicked() }
            }
            IdVerification.IdVerificationType.Passport -> {
                binding.title.text = Utils.getString(context, R.string.checkIn_idVerification_specific_passport_title)
                binding.content.text = Utils.getString(context, R.string.checkIn_idVerification_specific_passport_content)
                binding.button.setOnClickListener { setDLClicked() }
            }
            IdVerification.IdVerificationType.DriversLicense -> {
                binding.title.text = Utils.getString(context, R.string.checkIn_idVerification_specific_driverslicense_title)
                binding.content.text = Utils.getString(context, R.string.checkIn_idVerification_specific_driverslicense_content)
                binding.button.setOnClickListener { setDLClicked() }
            }
            else -> {
                binding.title.text = Utils.getString(context, R.string.checkIn_idVerification_specific_identitycard_title)
                binding.content.text = Utils.getString(context, R.string.checkIn_idVerification_specific_identitycard_content)
                binding.button.setOnClickListener { setDLClicked() }
            }
        }
        return view
    }

    /**
     * Starts image capture for the same booking and hotel by passing both ids under the keys this
     * fragment read.
     */
    fun setDLClicked() {
        val fragment = ImageVerificationFragment()
        val args = Bundle()
        args.putString("BookingId", bookingId)
        args.putString("hotelId", hotelId)
        fragment.arguments = args
        // The new fragment goes into the parent fragment's registration_card_frame. With no parent
        // fragment, the click does nothing.
        val fm = this.parentFragment?.childFragmentManager
        if (fm != null) {
            // Adding to the back stack lets Back return to this prompt. commitAllowingStateLoss
            // still commits after the state is saved, but that change may be lost if the state is
            // later restored.
            fm.beginTransaction()
                .replace(R.id.registration_card_frame, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }


}

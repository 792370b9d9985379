/*
 * One click handler that acts on a target object, and classId decides what the target is and what
 * it does. 0 goes back in RoomTypesActivity, 1 opens ImageVerificationFragment with the booking
 * and hotel IDs, and 2 checks the date of birth before saving personal information. Any other
 * value calls login on LoginActivity. The target must have the type its classId expects, or the
 * cast throws ClassCastException.
 */
package ag.app.android.view.HotelBeds

import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.view.Hotel.RegistrationCard.verification.ChooseVerificationFormFragment
import ag.app.android.view.Hotel.RegistrationCard.verification.ImageVerificationFragment
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment
import ag.app.android.view.Profile.Information.YourDetailsView
import ag.app.android.view.UserManagement.LogIn.LoginActivity

import android.os.Bundle
import android.view.View

class RoomTypesClickListener(
    private val classId: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as RoomTypesActivity).onBackPressed()
            1 -> with(target as ChooseVerificationFormFragment) {
                val hotelId = this.hotelId
                val bookingId = this.bookingId

                val fragment = ImageVerificationFragment()

                val bundle = Bundle().apply { putString("BookingId", bookingId); putString("hotelId", hotelId) }
                fragment.arguments = bundle
                // The !! throws NullPointerException when the fragment has no parent. The new
                // fragment replaces the frame in the parent's child manager and joins its back
                // stack.
                parentFragment?.childFragmentManager?.beginTransaction()!!.let {
                    it.replace( R.id.registration_card_frame, fragment, null)
                    it.addToBackStack(null)
                    it.commitAllowingStateLoss()
                }
            }
            2 -> with(target as PersonalInformationFragment) {
                try {
                    // A non-null activity that is not a YourDetailsView makes this cast throw, and
                    // the catch below hides the loading state. A null activity skips the save.
                    val yourDetailsView = activity as YourDetailsView?
                    binding.saveButton.showLoading(true)
                    // The error dialog shows when a non-blank date fails either check. A blank
                    // date goes straight to saving.
                    if (binding.dateOfBirthField.date.isNotBlank() &&
                        (!DateUtils.isPastStringDateValid(binding.dateOfBirthField.date) ||
                        !binding.dateOfBirthField.allIsWithinLimits())
                    ) {
                        showInvalidDateDialog()
                        binding.saveButton.hideLoading()
                    } else {
                        // On this path the listener leaves the save button loading, and only the
                        // invalid-date and exception paths hide it.
                        val currentUser = user
                        yourDetailsView?.saveUser(currentUser)
                    }
                } catch(e: Exception) {
                    binding.saveButton.hideLoading()
                }
            }
            else -> (target as LoginActivity).login()
        }
    }
}

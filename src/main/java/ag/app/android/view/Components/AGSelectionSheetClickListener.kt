/*
 * Routes a click to one of four actions chosen by classId, casting target to the type that action
 * needs: 0 dismisses a selection sheet, 1 finishes the disclaimer fragment's activity with its
 * exit transition, 2 dials the number shown in the hotel fragment, and any other value goes to
 * ChangePasswordActivity.handleClick.
 */
package ag.app.android.view.Components

import ag.app.android.Utils.AppSwitchUtils
import ag.app.android.view.Hotel.CheckOut.CheckOutDisclaimerFragment
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment
import ag.app.android.view.UserManagement.LogIn.ChangePasswordActivity
import android.view.View

class AGSelectionSheetClickListener(private val classId: Int, private val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        // A target whose type does not match its classId throws ClassCastException when clicked.
        when(classId) {
            0 -> {
                (target as AGSelectionSheetComponent).dismiss()
            }
            1 -> {
                (target as CheckOutDisclaimerFragment).activity?.apply {
                    finishAfterTransition()
                }
            }
            2 -> {
                (target as BookAStayHotelFragment).apply {
                    AppSwitchUtils.callPhoneNumber(activity, binding.hotelInfoPhoneNumber.text.toString())
                }
            }
            else -> ChangePasswordActivity.handleClick(target as ChangePasswordActivity)
        }
    }
}

/*
 * Dispatches a click by case. Case 0 reports the ReservationLayout's current page as an image
 * click, case 1 starts booking on a BookAStayHotelFragment, and any other value presses back on
 * the ConfirmationCodeFragment's activity.
 */
package ag.app.android.view.Components

import ag.app.android.view.GenericInterfaces.Error
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment
import ag.app.android.view.UserManagement.ConfirmationCodeFragment

import android.view.View

class ReservationLayoutClickListener(private val target : Error,
                                     private val case : Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        // The target must match the case, or the cast throws ClassCastException.
        when(case) {
            0 -> {
                val layout = (target as ReservationLayout)
                layout.listener?.onImagesClicked(layout.pageNr)
            }
            1 -> {
                (target as BookAStayHotelFragment).bookStayOnClick()
            }
            else -> (target as ConfirmationCodeFragment).activity?.onBackPressed()
        }
    }
}

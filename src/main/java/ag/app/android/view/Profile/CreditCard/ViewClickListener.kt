/*
 * A single click listener that switches on the integer classId and runs a screen-specific action
 * on an untyped target. The caller must pair each id with the matching target type: a mismatched
 * or null target throws on the cast when the view is tapped.
 */
package ag.app.android.view.Profile.CreditCard

import ag.app.android.Event.ShowSupportFragment
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment
import ag.app.android.view.Components.MaterialEditText
import ag.app.android.view.Components.PassportExpiryDateField
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity
import ag.app.android.view.Hotel.HotelUniverse.HotelUniversePresenter
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

import org.greenrobot.eventbus.EventBus

class ViewClickListener(private val classId: Int, private val target: Any?) :
    View.OnClickListener {


    /*   classId selects the click action run on target:
         0 -> CardActivity  [onBackPressed()]
         1 -> BookCalendarSheetFragment [selectedDates, onDoneClicked(), dismiss()]
         2 -> PassportExpiryDateField [moves the cursor to the end of the text]
         3 -> HotelUniverseActivity [posts ShowSupportFragment if registered on the EventBus, else registers the presenter]
         else -> RoomServicePaymentFragment [.showAddCardFragment()]
     */

    override fun onClick(v: View) {
        // Any id outside 0 to 3, negatives included, falls to the else branch.
        when (classId) {

            0 -> {
                (target as CardActivity).onBackPressed()
            }

            1 -> {
                val fragment = target as BookCalendarSheetFragment
                val selectedDates = fragment.binding.bookAStayCalendarView.selectedDates
                // The !! throws if no date-filter listener is set. Dismissing only after the
                // callback means the dates are delivered before the sheet closes.
                fragment.iDateFilterSheetFragment!!.onDoneClicked(selectedDates)
                fragment.dismiss()
            }

            2 -> {
                val editText = (target as PassportExpiryDateField).binding.context as MaterialEditText
                // For text "12/2" the length is 4, so the cursor goes to index 4, after the last
                // character.
                editText.setSelection(editText.text.length)
            }

            3 -> {
                val activity = target as HotelUniverseActivity
                if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().post(ShowSupportFragment())
                else {
                    val presenter: HotelUniversePresenter = activity.presenter
                    // The check avoids EventBus's exception on a second registration. Nothing is
                    // posted on this click; only a later click posts, and only if the activity has
                    // been registered.
                    if (!EventBus.getDefault().isRegistered(presenter)) EventBus.getDefault().register(presenter)
                }
            }

            else-> {
                (target as RoomServicePaymentFragment).showAddCardFragment()
            }
        }
    }

}

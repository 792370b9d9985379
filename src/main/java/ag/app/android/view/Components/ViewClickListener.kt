/*
 * Handles clicks for three screens, choosing the behaviour by classId and casting the stored
 * instance to match. Id 0 toggles a PasswordField between masked and plain text and swaps its eye
 * icon. Id 1 advances a BookCalendarSheetFragment's calendar by one month and enables its left
 * arrow. Any other id checks a RoomServicePaymentFragment's fields and either dims its pay button
 * or calls pay.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.text.InputType
import android.view.View

import java.util.GregorianCalendar

class ViewClickListener(
    private val instance: Any,
    private val classId:Int
):View.OnClickListener{
    override fun onClick(v: View?) {
        when(classId){
            0 -> {
               val passwordField = instance as PasswordField
               val binding = passwordField.binding
               // passwordIsShowing must mirror the input type, so each branch changes the input
               // type, the icon and the flag together.
               if(!passwordField.passwordIsShowing){
                   binding.passwordEditText.setEditTextNonDefault(InputType.TYPE_CLASS_TEXT)
                   val drawable = Utils.getDrawable(passwordField.context, R.drawable.ic_password_eye_selected)
                   binding.showPasswordImage.setImageDrawable(drawable)
                   passwordField.passwordIsShowing = true
               }
               else{
                   binding.passwordEditText.setEditTextNonDefault(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                   val drawable = Utils.getDrawable(passwordField.context, R.drawable.ic_password_eye_non_selected)
                   binding.showPasswordImage.setImageDrawable(drawable)
                   passwordField.passwordIsShowing = false
               }
               // Places the cursor after the last character after each toggle. For a
               // five-character password, the selection index is 5.
               binding.passwordEditText.setSelection(binding.passwordEditText.text.length)
            }
            1 -> {
                val fragment = instance as BookCalendarSheetFragment
                // Moves the calendar one month ahead, rolling over into the next year after December
                fragment.binding.bookAStayCalendarView.setCurrentDate(GregorianCalendar(
                    when (fragment.binding.bookAStayCalendarView.currentDate.month) {
                        // Months are zero-based, so 11 means December. For example, month 11 of
                        // year Y becomes month 0 of year Y+1, while month 4 becomes month 5 in the
                        // same year. The day is kept, and the time is fixed at 12:30.
                        11 -> fragment.binding.bookAStayCalendarView.currentDate.year + 1
                        else -> fragment.binding.bookAStayCalendarView.currentDate.year
                    },
                    when (fragment.binding.bookAStayCalendarView.currentDate.month) {
                        11 -> 0
                        else -> fragment.binding.bookAStayCalendarView.currentDate.month + 1
                    },
                    fragment.binding.bookAStayCalendarView.currentDate.day,
                    12,
                    30
                ))
                // After the calendar moves forward, the left arrow gets its regular icon and is
                // enabled, so it accepts taps again.
                fragment.binding.leftArrow.setImageDrawable(
                    Utils.getDrawable(
                        fragment.context,
                        R.drawable.ic_sheet_arrow_left
                    )
                )
                fragment.binding.leftArrow.isEnabled = true
            }
            else -> {
                val fragment = instance as RoomServicePaymentFragment
                // areFieldsEmpty is called with true. When it reports empty fields, loading is
                // hidden and the pay button is dimmed instead of paying.
                if(fragment.areFieldsEmpty(true)){
                    fragment.hideLoading()
                    fragment.binding.payBtn.dimBackground(true)
                }
                else{
                    // Once all fields are filled, pay is called with an empty string.
                    fragment.pay("")
                }
            }
        }
    }
}

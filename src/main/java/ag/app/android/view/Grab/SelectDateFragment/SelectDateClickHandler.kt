/*
 * Handles the forward or close button for three hosting fragments, choosing the behaviour by a
 * numeric class id given at construction and casting the fragment to the type that id implies.
 */
package ag.app.android.view.Grab.SelectDateFragment

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

import androidx.fragment.app.Fragment

import java.util.GregorianCalendar

class SelectDateClickHandler(private val fragment: Fragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Id 0 expects a SelectDateFragment, 1 a BookCalendarSheetFragment and any other value a
        // RoomServicePaymentFragment; a mismatched pair throws ClassCastException on click.
        when (classId) {
            0 -> {
                (fragment as SelectDateFragment).apply {
                binding.bookAStayCalendarView.setCurrentDate(
                    GregorianCalendar(
                        if (binding.bookAStayCalendarView.currentDate.month == 11) {
                            binding.bookAStayCalendarView.currentDate.year + 1
                        } else {
                            binding.bookAStayCalendarView.currentDate.year
                        },
                        if (binding.bookAStayCalendarView.currentDate.month == 11) {
                            0
                        } else {
                            binding.bookAStayCalendarView.currentDate.month + 1
                        },
                        binding.bookAStayCalendarView.currentDate.day,
                        12,
                        30
                    )
                )
                // Moving forward always leaves the minimum month behind, so the back arrow image
                // is restored and enabled.
                binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_sheet_arrow_left))
                binding.leftArrow.isEnabled = true
            } }
            1 -> {
                (fragment as BookCalendarSheetFragment).apply {

                    dismiss()
                    // the listener must be set when the sheet is closed
                    iDateFilterSheetFragment!!
                }
            }
            else -> {
                (fragment as RoomServicePaymentFragment).activity?.onBackPressed()
            }
        }
    }
}

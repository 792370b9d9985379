/*
 * Sends a click to one of four screens, picked by classId, after casting target to that screen's
 * type. 0 shows the receipt on the hotel activity. 1 dismisses the booking calendar sheet. 2 steps
 * the date picker's calendar back one month. Any other value presses back on the payment
 * fragment's activity, which does nothing if the fragment is detached. A target that does not
 * match its classId throws ClassCastException.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment
import ag.app.android.view.Grab.SelectDateFragment.SelectDateFragment
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

import com.ptrstovka.calendarview2.CalendarView2

import java.util.Date
import java.util.GregorianCalendar

class CalendarClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                (target as HotelUniverseActivity).showReceipt()
            }
            1 -> {
                (target as BookCalendarSheetFragment).dismiss()
            }
            2 -> {
                val fragment = target as SelectDateFragment
                val calendarView: CalendarView2 = fragment.binding.bookAStayCalendarView
                // Move the calendar one month back, wrapping to December of the previous year
                if (!calendarView.currentDate.date.equals(Date())) {
                    val currentDate = calendarView.currentDate
                    // Months are 0-based, as GregorianCalendar takes them. Month 0 of year Y
                    // becomes month 11 of Y-1, and month 5 of Y becomes month 4 of Y. The day is
                    // kept and the time is set to 12:30.
                    calendarView.setCurrentDate(
                        GregorianCalendar(
                            if (currentDate.month == 0) currentDate.year - 1 else currentDate.year,
                            if (currentDate.month == 0) 11 else currentDate.month - 1,
                            currentDate.day, 12, 30
                        )
                    )
                }
                // Disable the left arrow once the minimum month is reached
                if (calendarView.currentDate.month == calendarView.minimumDate.month &&
                    calendarView.currentDate.year == calendarView.minimumDate.year
                ) {
                    // This check runs after the step, so it compares the newly shown month with
                    // the minimum. The arrow is only greyed and disabled here; nothing in this
                    // listener enables it again.
                    fragment.binding.leftArrow.setImageDrawable(
                        Utils.getDrawable(fragment.context, R.drawable.ic_arrow_left_grey)
                    )
                    fragment.binding.leftArrow.isEnabled = false
                }
            }
            else -> {
                (target as RoomServicePaymentFragment).activity?.onBackPressed()
            }
        }
    }
}

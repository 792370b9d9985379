/*
 * Sends a click to one of four screens, picked by classId, after casting target to the matching
 * type. 0 shares the booking from the hotel activity. 1 moves the booking calendar sheet back one
 * month, using the same step as CalendarClickListener's case 2. 2 starts adding a card from the
 * card list. Any other value opens the payment fragment's add-card screen. A target whose type
 * does not match its classId throws ClassCastException.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment
import ag.app.android.view.Profile.CreditCard.CardList.AllCardsFragment
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.view.View

import com.ptrstovka.calendarview2.CalendarView2

import java.util.Date
import java.util.GregorianCalendar

class CardClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                (target as HotelUniverseActivity).shareBooking()
            }
            1 -> {
                val fragment = target as BookCalendarSheetFragment
                val calendarView: CalendarView2 = fragment.binding.bookAStayCalendarView
                // Move the calendar one month back, wrapping to December of the previous year
                if (calendarView.currentDate.date != Date()) {
                    val currentDate = calendarView.currentDate
                    // Month 0 of year Y wraps to month 11 of Y-1, and any other month just loses
                    // one. The day carries over and the hour and minute become 12 and 30.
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
                    // The comparison uses the calendar's shown date after the step, matching only
                    // month and year. The left arrow stays disabled because this branch never
                    // turns it back on.
                    fragment.binding.leftArrow.setImageDrawable(
                        Utils.getDrawable(fragment.context, R.drawable.ic_arrow_left_grey)
                    )
                    fragment.binding.leftArrow.isEnabled = false
                }
            }
            2 -> {
                (target as AllCardsFragment).onAddCardClicked()
            }
            else -> {
                (target as RoomServicePaymentFragment).showAddCardFragment()
            }
        }
    }
}

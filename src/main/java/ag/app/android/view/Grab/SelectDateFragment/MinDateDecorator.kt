/*
 * Marks the calendar's minimum selectable day with a grey circle background, reading that minimum
 * from the fragment's calendar view each time.
 */
package ag.app.android.view.Grab.SelectDateFragment

import ag.app.android.R
import ag.app.android.Utils.Utils

import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade

class MinDateDecorator(private val fragment:SelectDateFragment) : DayViewDecorator() {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            // Day, month and year are compared separately, so a day matches only when all three
            // equal the current minimum date.
            return day.day == fragment.binding.bookAStayCalendarView.minimumDate.day && day.month == fragment.binding.bookAStayCalendarView.minimumDate.month && day.year == fragment.binding.bookAStayCalendarView.minimumDate.year
        }
        override fun decorate(view: DayViewFacade) {
            val drawable = Utils.getDrawable(fragment.context,R.drawable.ag_grey_circle)
            if (drawable != null) {
                view.setBackgroundDrawable(drawable)
            } else {
                // Throws rather than leaving the minimum day undecorated when the drawable cannot
                // be loaded.
                throw IllegalArgumentException("Cannot be null")
            }
        }
    }

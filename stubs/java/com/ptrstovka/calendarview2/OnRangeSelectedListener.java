// Stand-in for the CalendarView2 library's listener (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

import java.util.List;

/** Told of a selected range of days, every day from the first to the last, in order. */
public interface OnRangeSelectedListener {
    void onRangeSelected(CalendarView2 widget, List<CalendarDay> dates);
}

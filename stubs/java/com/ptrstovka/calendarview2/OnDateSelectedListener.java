// Stand-in for the CalendarView2 library's listener (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

/** Told of each day the user taps: selected, or deselected by a second tap. */
public interface OnDateSelectedListener {
    void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected);
}

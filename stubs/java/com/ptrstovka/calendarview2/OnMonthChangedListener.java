// Stand-in for the CalendarView2 library's listener (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

/** Told when the calendar shows another month. */
public interface OnMonthChangedListener {
    void onMonthChanged(CalendarView2 widget, CalendarDay date);
}

// Stand-in for the CalendarView2 library's decorator (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

/**
 * Restyles the days it picks: the calendar asks shouldDecorate for each day it shows and lets
 * decorate fill that day's facade.
 */
public abstract class DayViewDecorator {
    public abstract boolean shouldDecorate(CalendarDay day);

    public abstract void decorate(DayViewFacade view);
}

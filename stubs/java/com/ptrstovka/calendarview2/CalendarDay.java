// Stand-in for the CalendarView2 library's day (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day in the device's time zone; month is zero-based (0 is January), as in Calendar.
 */
public final class CalendarDay implements Comparable<CalendarDay> {
    private final int year, month, day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight at the start of this day. */
    public Date getDate() {
        return calendar().getTime();
    }

    Calendar calendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    @Override
    public int compareTo(CalendarDay other) {
        return Integer.compare(year * 400 + month * 32 + day, other.year * 400 + other.month * 32 + other.day);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && compareTo((CalendarDay) other) == 0;
    }

    @Override
    public int hashCode() {
        return year * 400 + month * 32 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}

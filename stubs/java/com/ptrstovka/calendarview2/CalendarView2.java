// Stand-in for the CalendarView2 date picker (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * One month of day tiles (six weeks, from the locale's first weekday) under the weekday names and a
 * month title (the top bar). Days before the minimum date can't be picked, nor days of the
 * neighbouring months unless allowed. In single mode a tap selects that day; in range mode a first
 * tap selects a day (a second tap on it deselects it) and a tap on another day selects every day
 * between the two. Decorators restyle the days they pick; listeners hear of taps, ranges and
 * month changes.
 */
public class CalendarView2 extends LinearLayout {
    public static final int SELECTION_MODE_RANGE = 3;

    private final TextView topbar;
    private final LinearLayout weekDays;
    private final LinearLayout weeks;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<CalendarDay> selected = new ArrayList<>();
    private CalendarDay current = CalendarDay.from(new java.util.Date());
    private CalendarDay minimum;
    private int selectionMode = 1, tileWidthDp = 44, tileHeightDp = 44, selectionColor = Color.GRAY;
    private int weekDayAppearance, dateAppearance;
    private boolean allowClickOutside = true;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private OnMonthChangedListener monthListener;

    public CalendarView2(Context context) {
        this(context, null);
    }

    public CalendarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        topbar = new TextView(context);
        topbar.setGravity(Gravity.CENTER);
        weekDays = new LinearLayout(context);
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(topbar);
        addView(weekDays);
        addView(weeks);
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean allow) {
        allowClickOutside = allow;
        render();
    }

    public void setTileWidthDp(int dp) {
        tileWidthDp = dp;
        render();
    }

    public void setTileHeightDp(int dp) {
        tileHeightDp = dp;
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        clearSelection();
    }

    public void setWeekDayTextAppearance(int style) {
        weekDayAppearance = style;
        render();
    }

    public void setDateTextAppearance(int style) {
        dateAppearance = style;
        render();
    }

    public void addDecorators(DayViewDecorator... added) {
        decorators.addAll(Arrays.asList(added));
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /** The day the shown month was chosen by (its month is the one shown). */
    public CalendarDay getCurrentDate() {
        return current;
    }

    public void setCurrentDate(java.util.Date date) {
        setCurrentDate(CalendarDay.from(date));
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    public void setCurrentDate(CalendarDay day) {
        boolean monthChanged = day.getYear() != current.getYear() || day.getMonth() != current.getMonth();
        current = day;
        render();
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChanged(this, day);
        }
    }

    /** Shows the previous month, unless the minimum date's month is shown already. */
    public void goToPrevious() {
        Calendar calendar = CalendarDay.from(current.getYear(), current.getMonth(), 1).calendar();
        calendar.add(Calendar.MONTH, -1);
        if (minimum == null || calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) >= minimum.getYear() * 12 + minimum.getMonth()) {
            setCurrentDate(calendar);
        }
    }

    public void goToNext() {
        Calendar calendar = CalendarDay.from(current.getYear(), current.getMonth(), 1).calendar();
        calendar.add(Calendar.MONTH, 1);
        setCurrentDate(calendar);
    }

    public CalendarDay getMinimumDate() {
        return minimum;
    }

    public State state() {
        return new State();
    }

    /** The selected days, in order. */
    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selected);
    }

    /** The first selected day, or null. */
    public CalendarDay getSelectedDate() {
        return selected.isEmpty() ? null : selected.get(0);
    }

    public void setSelectedDate(CalendarDay day) {
        selected.clear();
        selected.add(day);
        render();
    }

    public void clearSelection() {
        selected.clear();
        render();
    }

    /**
     * Selects every day from one date to the other (in either order) and tells the range listener,
     * unless exactly those days are selected already.
     */
    public void selectRange(CalendarDay first, CalendarDay last) {
        if (last.compareTo(first) < 0) {
            CalendarDay swap = first;
            first = last;
            last = swap;
        }
        List<CalendarDay> range = new ArrayList<>();
        for (Calendar day = first.calendar(); CalendarDay.from(day).compareTo(last) <= 0; day.add(Calendar.DAY_OF_MONTH, 1)) {
            range.add(CalendarDay.from(day));
        }
        if (range.equals(selected)) return;
        selected.clear();
        selected.addAll(range);
        render();
        if (rangeListener != null) {
            rangeListener.onRangeSelected(this, getSelectedDates());
        }
    }

    private void onDayClicked(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_RANGE && selected.size() == 1 && !selected.contains(day)) {
            selectRange(selected.get(0), day);
            return;
        }
        boolean select = selectionMode != SELECTION_MODE_RANGE || !(selected.size() == 1 && selected.contains(day));
        selected.clear();
        if (select) selected.add(day);
        render();
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, select);
        }
    }

    private void render() {
        if (weeks == null) return;
        topbar.setText(DateFormat.format("MMMM yyyy", current.getDate()));
        weekDays.removeAllViews();
        weeks.removeAllViews();
        Calendar day = CalendarDay.from(current.getYear(), current.getMonth(), 1).calendar();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7));
        for (int column = 0; column < 7; column++) {
            Calendar weekDay = (Calendar) day.clone();
            weekDay.add(Calendar.DAY_OF_MONTH, column);
            weekDays.addView(tile(DateFormat.format("EEE", weekDay).toString(), weekDayAppearance));
        }
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int column = 0; column < 7; column++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                week.addView(dayTile(CalendarDay.from(day)));
            }
            weeks.addView(week);
        }
    }

    private TextView dayTile(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : new ArrayList<>(decorators)) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        SpannableString number = new SpannableString(String.valueOf(day.getDay()));
        for (DayViewFacade.Span span : facade.spans) {
            number.setSpan(span.span, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView tile = tile(number, dateAppearance);
        boolean enabled = (allowClickOutside || day.getMonth() == current.getMonth()) && (minimum == null || day.compareTo(minimum) >= 0);
        boolean isSelected = selected.contains(day);
        tile.setEnabled(enabled);
        tile.setAlpha(enabled ? 1f : 0.35f);
        tile.setSelected(isSelected);
        Drawable selection = facade.selection;
        if (selection == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            selection = circle;
        }
        tile.setBackground(isSelected ? selection : facade.background);
        if (isSelected) tile.setTextColor(Color.WHITE);
        if (enabled) tile.setOnClickListener(view -> onDayClicked(day));
        return tile;
    }

    private TextView tile(CharSequence text, int appearance) {
        TextView tile = new TextView(getContext());
        if (appearance != 0) TextViewCompat.setTextAppearance(tile, appearance);
        float density = getResources().getDisplayMetrics().density;
        tile.setLayoutParams(new LayoutParams((int) (tileWidthDp * density), (int) (tileHeightDp * density)));
        tile.setGravity(Gravity.CENTER);
        tile.setText(text);
        return tile;
    }

    /** The calendar's settings, read through edit(). */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Changes to the settings, applied together by commit(). */
    public class StateBuilder {
        private CalendarDay minimumDate = minimum;

        public StateBuilder setMinimumDate(CalendarDay day) {
            minimumDate = day;
            return this;
        }

        public void commit() {
            minimum = minimumDate;
            render();
        }
    }
}

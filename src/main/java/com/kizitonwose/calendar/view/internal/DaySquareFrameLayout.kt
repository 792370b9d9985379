package com.kizitonwose.calendar.view.internal

import android.content.Context
import android.widget.FrameLayout

/**
 * A square [FrameLayout], used for creating square [CalendarView] day cells.
 */
internal class DaySquareFrameLayout(context: Context) : FrameLayout(context) {

    /**
     * Measures height with the width spec, so the cell is always exactly as tall as it is wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

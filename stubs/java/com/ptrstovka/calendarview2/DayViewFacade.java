// Stand-in for the CalendarView2 library's day styling (com.ptrstovka.calendarview2, not served): the app's callers only.
package com.ptrstovka.calendarview2;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators set on a day: text spans, a background, and the drawable shown when it is selected.
 */
public final class DayViewFacade {
    final List<Span> spans = new ArrayList<>();
    Drawable background;
    Drawable selection;

    public List<Span> getSpans() {
        return spans;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setSelectionDrawable(Drawable drawable) {
        selection = drawable;
    }

    /** A text span (for example a typeface span) laid over the day's number. */
    public static final class Span {
        final Object span;

        public Span(Object span) {
            this.span = span;
        }
    }
}

// Stand-in for the CalendarView2 library's pager (androidx.core.view.BetterViewPager, shipped with
// com.ptrstovka.calendarview2, not served): the app's pager layouts use it as a plain ViewPager.
package androidx.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager; the app's pager layouts use it as one. */
public class BetterViewPager extends ViewPager {
    public BetterViewPager(Context context) {
        super(context);
    }

    public BetterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

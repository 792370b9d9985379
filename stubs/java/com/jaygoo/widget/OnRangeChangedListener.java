// Stand-in for the RangeSeekBar library's listener (com.jaygoo.widget, not served): the app's callers only.
package com.jaygoo.widget;

/**
 * Told the seek bar's value (the left thumb's) whenever the user moves a thumb.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(float value);
}

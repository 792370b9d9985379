// Stand-in for the RangeSeekBar library's thumb (com.jaygoo.widget, not served): the app's callers only.
package com.jaygoo.widget;

/**
 * One thumb of a RangeSeekBar: its drawable and the colour of its value bubble.
 */
public class SeekBar {
    public int indicatorBackgroundColor;
    int thumbDrawableId;

    public void setThumbDrawableId(int thumbDrawableId) {
        this.thumbDrawableId = thumbDrawableId;
    }
}

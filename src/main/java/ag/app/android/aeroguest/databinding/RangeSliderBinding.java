package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Two value labels and the RangeSeekBar. No root view is stored.
 */
public final class RangeSliderBinding {
  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final RangeSeekBar rangeSeekbar;

  /**
   * maxValueText comes before minValueText. Both are TextView, so reversing them still compiles.
   */
  public RangeSliderBinding(@NonNull TextView maxValueText, @NonNull TextView minValueText,
      @NonNull RangeSeekBar rangeSeekbar) {
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.rangeSeekbar = rangeSeekbar;
  }
}

/*
 * Binds the range_slider layout: a ConstraintLayout root with min and max value texts and a
 * RangeSeekBar from the jaygoo widget library. inflate builds the tree and calls bind, which finds
 * the three children by ID and throws a NullPointerException naming the first one missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Two value labels and the RangeSeekBar. bind() and inflate() also set the root.
 */
public final class RangeSliderBinding implements ViewBinding {
  /**
   * Assigned only by the root-taking constructor, after the three children.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final RangeSeekBar rangeSeekbar;

  /**
   * maxValueText comes before minValueText; both are TextView, so swapping them in a call compiles
   * but wires each label to the other's field.
   */
  public RangeSliderBinding(@NonNull TextView maxValueText, @NonNull TextView minValueText,
      @NonNull RangeSeekBar rangeSeekbar) {
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.rangeSeekbar = rangeSeekbar;
  }

  public RangeSliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView maxValueText,
      @NonNull TextView minValueText, @NonNull RangeSeekBar rangeSeekbar) {
    this(maxValueText, minValueText, rangeSeekbar);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RangeSliderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the view that failed.
    missingId: {
      id = R.id.max_value_text;
      TextView maxValueText = ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      id = R.id.min_value_text;
      TextView minValueText = ViewBindings.findChildViewById(rootView, id);
      if (minValueText == null) {
        break missingId;
      }

      id = R.id.range_seekbar;
      RangeSeekBar rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekbar == null) {
        break missingId;
      }

      return new RangeSliderBinding((ConstraintLayout) rootView, maxValueText, minValueText,
          rangeSeekbar);
    }
    // Example: with range_seekbar absent, both texts are found and the message ends in
    // id/range_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

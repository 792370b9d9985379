/*
 * Wraps a RangeSeekBar together with min and max value text views, and exposes setters that pass
 * range, mode, steps, thumb and indicator settings on to the seek bar. The constructor inflates
 * the layout, checks for the three child views and throws naming the first missing one.
 * selectedMinValue and selectedMaxValue are plain fields. Nothing in this class ties them to the
 * seek bar, so callers set and read them on their own.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.RangeSliderBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;

public class RangeSliderItem extends LinearLayout {
    public float selectedMinValue;
    public float selectedMaxValue;

    public final RangeSliderBinding binding;

    public RangeSliderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.range_slider, this, false);
        addView(view);

        // missingId follows each lookup, so the error names the first of max_value_text,
        // min_value_text and range_seekbar that is absent.
        int missingId = R.id.max_value_text;
        final TextView maxValueText = (TextView) ViewBindings.findChildViewById(view, R.id.max_value_text);
        if (maxValueText != null) {
            missingId = R.id.min_value_text;
            final TextView minValueText = (TextView) ViewBindings.findChildViewById(view, R.id.min_value_text);
            if (minValueText != null) {
                missingId = R.id.range_seekbar;
                final RangeSeekBar rangeSeekbar = (RangeSeekBar) ViewBindings.findChildViewById(view, R.id.range_seekbar);
                if (rangeSeekbar != null) {
                    binding = new RangeSliderBinding(maxValueText, minValueText, rangeSeekbar);

                    // If in edit mode, we need to stop here.
                    if (isInEditMode())
                        return;

                    // This point is reached only outside edit mode, so the layout preview never
                    // casts the context to AeroGuestApplication or touches the component.
                    final DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) context.getApplicationContext()).component;
                    component.preferences();

                    // region Custom Xml Attributes
                    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSliderItem, 0, 0);


                    // The TypedArray is recycled as soon as it is obtained. No styled attribute is
                    // read from it, so the RangeSliderItem attributes currently have no effect.
                    typedArray.recycle();
                    // endregion
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    public float getMaxValuePossible() {
        return 0.0F;
    }

    public TextView getMaxValueText() {
        return binding.maxValueText;
    }

    public TextView getMinValueText() {
        return binding.minValueText;
    }

    public RangeSeekBar getSeekbar(){
        return binding.rangeSeekbar;
    }

    public float getSelectedMinValue() {
        return selectedMinValue;
    }

    public float getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setSelectedMaxValue(float selectedMaxValue) {
        this.selectedMaxValue = selectedMaxValue;
    }

    public void setSelectedMinValue(float selectedMinValue) {
        this.selectedMinValue = selectedMinValue;
    }

    /**
     * The colour is applied through setStepsColor, which colours the seek bar's step marks.
     */
    public void setSeekbarColor(int color) {
        binding.rangeSeekbar.setStepsColor(color);
    }
    public void setSteps(int steps) {
           binding.rangeSeekbar.setSteps(steps);
    }

    public void setIndicatorBackgroundColor(int color) {
        // The same colour goes to the left and the right thumb so their indicators match.
        binding.rangeSeekbar.getLeftSeekBar().indicatorBackgroundColor = color;
        binding.rangeSeekbar.getRightSeekBar().indicatorBackgroundColor = color;
    }

    /**
     * Both thumb positions are set in one call, left first then right, in the units of the current
     * range.
     */
    public void setThumbstart(int leftPos, int rightPos) {
            binding.rangeSeekbar.setProgress(leftPos, rightPos);
    }

    public void setSeekbarRound(int drawableResId) {
        // Both thumbs get the same drawable resource, so they always look alike.
        binding.rangeSeekbar.getLeftSeekBar().setThumbDrawableId(drawableResId);
        binding.rangeSeekbar.getRightSeekBar().setThumbDrawableId(drawableResId);
    }

    public void setIndicatorTextDecimalFormat(String format) {
        // The format string is handed to the seek bar as the decimal pattern for its indicator
        // text, for example "0.0" for one decimal place.
        binding.rangeSeekbar.setIndicatorTextDecimalFormat(format);
    }

    public void setRange(float minValue, float maxValue, float gap) {
        // The third argument is the seek bar's minimum interval between thumbs. With setRange(0,
        // 100, 10), the two thumbs cannot come closer than 10 apart.
        binding.rangeSeekbar.setRange(minValue, maxValue, gap);
    }

    // Mode 1: single thumb.
    public void setSingleMode() {
        binding.rangeSeekbar.setSeekBarMode(1);
    }

    // Mode 2: two thumbs selecting a range.
    public void setRangeMode() {
        binding.rangeSeekbar.setSeekBarMode(2);
    }
}

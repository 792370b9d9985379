package ag.app.android.view.Components.ProgressBar;

import ag.app.android.R;
import ag.app.android.aeroguest.databinding.ProgressStepBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * One numbered circle of a StepProgressBar: grey while upcoming, in the hotel's colour once
 * current, and showing a checkmark instead of its number once completed.
 */
public class ProgressStep extends FrameLayout {

    public enum ProgressStepState { Upcoming, Current, Completed }

    public final ProgressStepBinding binding;
    private final String hotelColor;

    public ProgressStep(Context context, int stepNumber, String hotelColor) {
        super(context);
        binding = ProgressStepBinding.inflate(LayoutInflater.from(context), this, true);
        this.hotelColor = hotelColor;
        binding.stepAmount.setText(String.valueOf(stepNumber));
        setState(ProgressStepState.Upcoming);
    }

    public void setState(ProgressStepState state) {
        int color = hotelColor != null && !hotelColor.isBlank()
                ? Color.parseColor(hotelColor) : ContextCompat.getColor(getContext(), R.color.AG_Purple);
        boolean upcoming = state == ProgressStepState.Upcoming;
        binding.backgroundCircle.setImageTintList(ColorStateList.valueOf(
                upcoming ? ContextCompat.getColor(getContext(), R.color.AG_LightGrey) : color));
        binding.stepAmount.setTextColor(ContextCompat.getColor(getContext(), upcoming ? R.color.AG_Black : R.color.AG_PureWhite));
        binding.stepAmount.setVisibility(state == ProgressStepState.Completed ? INVISIBLE : VISIBLE);
        binding.checkMarkImage.setVisibility(state == ProgressStepState.Completed ? VISIBLE : INVISIBLE);
    }
}

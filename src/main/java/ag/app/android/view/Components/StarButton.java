/*
 * Shows one tappable star whose checked state feeds a count kept on a HotelRatingLayout. Taps go
 * through ClickDispatcher branch 0, and setChecked changes the state from code. Both paths swap
 * between the filled and hollow images, move the layout's rating and report through
 * checkButtonPressed. The tint comes from hotelColor, which setHotelColor sets with a yellow
 * fallback. setIsCheckedCallback must receive a HotelRatingLayout before the first toggle.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.StarButtonBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import ag.app.android.Utils.StringUtils;

public class StarButton extends RelativeLayout {
    public final StarButtonBinding binding;
    /**
     * Starts unchecked, which adds nothing to the rating.
     */
    public boolean isChecked = false;
    /**
     * Stays 0 until setHotelColor runs. setStarImage and both setChecked branches tint with it.
     */
    public int hotelColor;
    public IsCheckedCallback isCheckedCallback;

    public interface IsCheckedCallback {}

    public StarButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = inflater.inflate(R.layout.star_button, this, false);
        addView(root);

        ImageView star = (ImageView) ViewBindings.findChildViewById(root, R.id.star);
        if (star == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.star)));
        }
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new StarButtonBinding(star);

        // Branch 0 of ClickDispatcher toggles isChecked and updates the rating on each tap.
        setOnClickListener(new ClickDispatcher(this, 0));
    }

    public void setIsCheckedCallback(IsCheckedCallback isCheckedCallback) {
        this.isCheckedCallback = isCheckedCallback;
    }

    public void setHotelColor(String colorString) {
        // A blank string and any string Color.parseColor rejects, such as an unknown color name,
        // both fall back to the yellow color resource.
        if (!StringUtils.isBlank(colorString)) {
            try {
                hotelColor = Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                hotelColor = Utils.getColor(getContext(), R.color.AG_Yellow);
            }
        } else {
            hotelColor = Utils.getColor(getContext(), R.color.AG_Yellow);
        }
        try {
            binding.star.setColorFilter(hotelColor);
        } catch (IllegalArgumentException e) {

        }
    }

    public void setChecked(boolean checked) {
        // Asking for the current state again does nothing, so repeated calls never count the same
        // star twice.
        if (checked != isChecked ) {
            isChecked = checked;

            if (isChecked) {
                binding.star.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_star_filled));
                ((HotelRatingLayout)isCheckedCallback).rating++;
                setStarImage(Utils.getDrawable(((HotelRatingLayout)isCheckedCallback).getContext(), R.drawable.ic_star_filled));
                ((HotelRatingLayout)isCheckedCallback).checkButtonPressed(this, true);
                binding.star.setColorFilter(hotelColor);
            } else {
                binding.star.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_star_hollow));
                ((HotelRatingLayout)isCheckedCallback).rating--;
                setStarImage(Utils.getDrawable(((HotelRatingLayout)isCheckedCallback).getContext(), R.drawable.ic_star_hollow));
                ((HotelRatingLayout)isCheckedCallback).checkButtonPressed(this, false);
                binding.star.setColorFilter(hotelColor);
            }
        }
    }

    /**
     * Re-applies hotelColor after swapping the drawable so that the new image carries the tint.
     */
    public void setStarImage(Drawable drawable) {
        binding.star.setImageDrawable(drawable);
        binding.star.setColorFilter(hotelColor);
    }
}

/*
 * Shows five star buttons as a rating control that keeps the checked stars contiguous from the
 * first. Each star reports its changes through checkButtonPressed, which notifies the optional
 * RatingSelectedListener and then checks every lower star or unchecks every higher one. setRating
 * sets the stars directly from a number, and setHotelColor passes one colour string to all five.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.aeroguest.databinding.HotelRatingLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class HotelRatingLayout extends LinearLayout implements StarButton.IsCheckedCallback {

    public final HotelRatingLayoutBinding binding;
    public int rating;
    /**
     * Optional: checkButtonPressed calls it only when it is non-null, and it is set through
     * setRatingSelectedListener.
     */
    public RatingSelectedListener ratingSelectedListener;

    public interface RatingSelectedListener {
        void onRatingSelected();
    }

    public HotelRatingLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.hotel_rating_layout, this, false);
        binding = HotelRatingLayoutBinding.bind(view);

        addView(view);


        // This layout registers itself as the callback of every star, so each star change arrives
        // in checkButtonPressed.
        binding.one.setIsCheckedCallback(this);
        binding.two.setIsCheckedCallback(this);
        binding.three.setIsCheckedCallback(this);
        binding.four.setIsCheckedCallback(this);
        binding.five.setIsCheckedCallback(this);
    }


    /**
     * The listener is called before the neighbouring stars are adjusted. Checking a star checks
     * all stars before it, and unchecking a star unchecks all stars after it. Unchecking three
     * clears four and five and leaves one and two as they were, while checking four sets one, two
     * and three. Checking one or unchecking five changes no other star.
     */
    public final void checkButtonPressed(StarButton starButton, boolean isChecked) {
        Log.d("hotel rating", "checkButtonPressed: " + rating);

        if(ratingSelectedListener != null){
            ratingSelectedListener.onRatingSelected();
        }

        StarButton one = binding.one;
        StarButton two = binding.two;
        StarButton three = binding.three;
        StarButton four = binding.four;
        StarButton five = binding.five;

        if (starButton == one) {
            if (!isChecked) {
                two.setChecked(false);
                three.setChecked(false);
                four.setChecked(false);
                five.setChecked(false);
            }
        } else if (starButton == two) {
            if (isChecked) {
                one.setChecked(true);
            } else {
                three.setChecked(false);
                four.setChecked(false);
                five.setChecked(false);
            }
        } else if (starButton == three) {
            if (isChecked) {
                one.setChecked(true);
                two.setChecked(true);
            } else {
                four.setChecked(false);
                five.setChecked(false);
            }
        } else if (starButton == four) {
            if (isChecked) {
                one.setChecked(true);
                two.setChecked(true);
                three.setChecked(true);
            } else {
                five.setChecked(false);
            }
        } else if (starButton == five) {
            if (isChecked) {
                one.setChecked(true);
                two.setChecked(true);
                three.setChecked(true);
                four.setChecked(true);
            }
        }

    }

    public int getRating() {
        return rating;
    }

    /**
     * The same hex colour string goes to each star's setHotelColor, and StarButton decides how it
     * is applied.
     */
    public void setHotelColor(String hexColor) {
        binding.one.setHotelColor(hexColor);
        binding.two.setHotelColor(hexColor);
        binding.three.setHotelColor(hexColor);
        binding.four.setHotelColor(hexColor);
        binding.five.setHotelColor(hexColor);
    }


    /**
     * Throws for values above 5, then checks the first rating stars. Rating 3 checks one, two and
     * three, while 0 or any negative value matches no case and leaves every star unchecked.
     */
    public void setRating(int rating) throws IllegalArgumentException {
        if (rating > 5) {
            throw new IllegalArgumentException("Value must be 5 or lower");
        }
        // Every star is cleared first, so setting a lower rating after a higher one leaves no
        // stale stars checked.
        binding.one.setChecked(false);
        binding.two.setChecked(false);
        binding.three.setChecked(false);
        binding.four.setChecked(false);
        binding.five.setChecked(false);

        switch (rating) {
            case 1:
                binding.one.setChecked(true);
                break;

            case 2:
                binding.one.setChecked(true);
                binding.two.setChecked(true);
                break;

            case 3:
                binding.one.setChecked(true);
                binding.two.setChecked(true);
                binding.three.setChecked(true);
                break;

            case 4:
                binding.one.setChecked(true);
                binding.two.setChecked(true);
                binding.three.setChecked(true);
                binding.four.setChecked(true);
                break;

            case 5:
                binding.one.setChecked(true);
                binding.two.setChecked(true);
                binding.three.setChecked(true);
                binding.four.setChecked(true);
                binding.five.setChecked(true);
                break;
        }
    }

    public void setRatingSelectedListener(RatingSelectedListener ratingSelectedListener){
        this.ratingSelectedListener = ratingSelectedListener;
    }
}

/*
 * Shows a price level as three dollar-sign images, filling one, two or all three according to a
 * "$", "$$" or "$$$" string. The constructor inflates the layout, checks that each of the three
 * images exists, and throws naming the first missing ID. The only constructor takes an
 * AttributeSet, so the view is normally created from XML.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.PriceRatingLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public class PriceRating extends LinearLayout {

    public final PriceRatingLayoutBinding binding;

    public PriceRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.price_rating_layout, this, false);
        addView(view);

        // The lookups run in order, and missingId always holds the ID being looked up, so the
        // exception reports exactly which image is absent.
        int missingId = R.id.dollar_sign_1;
        final ImageView dollarSign1 = (ImageView) ViewBindings.findChildViewById(view, R.id.dollar_sign_1);
        if (dollarSign1 != null) {
            missingId = R.id.dollar_sign_2;
            final ImageView dollarSign2 = (ImageView) ViewBindings.findChildViewById(view, R.id.dollar_sign_2);
            if (dollarSign2 != null) {
                missingId = R.id.dollar_sign_3;
                final ImageView dollarSign3 = (ImageView) ViewBindings.findChildViewById(view, R.id.dollar_sign_3);
                if (dollarSign3 != null) {
                    binding = new PriceRatingLayoutBinding(dollarSign1, dollarSign2, dollarSign3);
                    // The application context is cast to AeroGuestApplication, so any other
                    // Application class fails here with ClassCastException.
                    AeroGuestApplication application = ((AeroGuestApplication) context.getApplicationContext());
                    // The application component must be available.
                    Objects.requireNonNull(application.component);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * A null rating does nothing, so the images keep their current drawables.
     */
    public void setDollarRating(String priceRating){
        if(priceRating != null){
            // String switch cases match by equals, so only the exact strings "$", "$$" and "$$$"
            // change anything. Input such as "$$$$", " $" or "" matches no case and leaves the
            // icons as they were.
            switch (priceRating){
                case "$":
                        binding.dollarSign1.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign_filled));
                        binding.dollarSign2.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign));
                        binding.dollarSign3.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign));
                    break;
                case "$$":
                    binding.dollarSign1.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign_filled));
                    binding.dollarSign2.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign_filled));
                    binding.dollarSign3.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign));
                    break;
                case "$$$":
                    binding.dollarSign1.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign_filled));
                    binding.dollarSign2.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign_filled));
                    binding.dollarSign3.setImageDrawable(Utils.getDrawable(getContext(), R.drawable.ic_dollar_sign_filled));
                    break;
            }
        }
    }
}

package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class OnBoardingItemLayoutBinding {
    public final TextView descriptionText;
    public final ImageView onBoardingItemImageView;
    public final TextView titleText;

    /**
     * The image is the first argument although descriptionText is declared first. Callers must
     * follow the argument order, not the field order.
     */
    public OnBoardingItemLayoutBinding(@NonNull ImageView onBoardingItemImageView, @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.descriptionText = descriptionText;
        this.onBoardingItemImageView = onBoardingItemImageView;
        this.titleText = titleText;
    }
}

/*
 * Routes clicks from two kinds of views through one listener, choosing the behaviour by the
 * integer given at construction. With 0 it toggles a star button, tints and swaps its star image,
 * and moves the count on the rating layout set as the star's callback up or down. Any other value
 * passes the click to a scan-verification fragment.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. With 0, target must be a StarButton, and with any other value a
     * ScanVerificationFragment, or the first click throws ClassCastException.
     */
    public final int classId;
    public final Object target;

    public ClickDispatcher(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                StarButton starButton = (StarButton)target;
                starButton.isChecked = !starButton.isChecked;

                if (starButton.isChecked) {
                    starButton.binding.star.setColorFilter(starButton.hotelColor);
                } else {
                    starButton.binding.star.setColorFilter(Utils.getColor(starButton.getContext(), R.color.AG_MediumGrey));
                }

                if (starButton.isChecked) {
                    // The star's callback must be a HotelRatingLayout. Its rating gains one on
                    // each check and loses one on each uncheck, so the count keeps pace with the
                    // toggles.
                    HotelRatingLayout isCheckedCallback = ((HotelRatingLayout)starButton.isCheckedCallback);
                    isCheckedCallback.rating++;
                    starButton.setStarImage(Utils.getDrawable(((HotelRatingLayout)starButton.isCheckedCallback).getContext(), R.drawable.ic_star_filled));
                    ((HotelRatingLayout)starButton.isCheckedCallback).checkButtonPressed(starButton, true);
                } else {
                    HotelRatingLayout isCheckedCallback = ((HotelRatingLayout)starButton.isCheckedCallback);
                    isCheckedCallback.rating--;
                    starButton.setStarImage(Utils.getDrawable(((HotelRatingLayout)starButton.isCheckedCallback).getContext(), R.drawable.ic_star_hollow));
                    ((HotelRatingLayout)starButton.isCheckedCallback).checkButtonPressed(starButton, false);
                }
                return;
            default:
                ((ScanVerificationFragment)target).onStartScanningClicked();
                return;
        }
    }
}

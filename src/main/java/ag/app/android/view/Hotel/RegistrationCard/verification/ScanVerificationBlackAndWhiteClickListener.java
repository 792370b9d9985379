/*
 * Click listener that switches the scan fragment's camera preview between a black-and-white filter
 * and no filter. It keeps the on/off state in the fragment's isAG_BlackAndWhiteOn flag and swaps
 * the button icon to match.
 */
package ag.app.android.view.Hotel.RegistrationCard.verification;

import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.view.View;

import com.otaliastudios.cameraview.filter.Filters;

public class ScanVerificationBlackAndWhiteClickListener implements View.OnClickListener {
    private final ScanVerificationFragment fragment;

    public ScanVerificationBlackAndWhiteClickListener(ScanVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing once the fragment's binding is null, so clicks after the view is gone are
        // ignored.
        if (fragment.binding != null) {
            // The flag and the filter are changed together, so the next click always undoes this
            // one.
            if (!fragment.isAG_BlackAndWhiteOn) {
                fragment.isAG_BlackAndWhiteOn = true;
                fragment.binding.cameraView.setFilter(Filters.BLACK_AND_WHITE.newInstance());
                fragment.binding.blackAndWhiteButton.setImageDrawable(
                        Utils.getDrawable(fragment.getContext(), R.drawable.ic_contrast_on));
            } else {
                fragment.isAG_BlackAndWhiteOn = false;
                fragment.binding.cameraView.setFilter(Filters.NONE.newInstance());
                fragment.binding.blackAndWhiteButton.setImageDrawable(
                        Utils.getDrawable(fragment.getContext(), R.drawable.ic_contrast_off));
            }
        }
    }
}

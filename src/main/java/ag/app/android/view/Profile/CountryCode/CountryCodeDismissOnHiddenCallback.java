package ag.app.android.view.Profile.CountryCode;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Added from the sheet's show listener, so it only sees state changes after the sheet has opened
 * expanded. Slides are ignored.
 */
public final class CountryCodeDismissOnHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CountryCodeFragment fragment;

    /**
     * Called when the state of the sheet changed; dismisses the fragment once the sheet is
     * {@link BottomSheetBehavior#STATE_HIDDEN}.
     *
     * @param newState  new state of the sheet.
     * @param sheet     view which represents the sheet.
     */
    @Override
    public final void onStateChanged(final View sheet, final int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.fragment.dismiss();
        }
    }

    /**
     * Called when the sheet slides.
     *
     * @param sheet       view which represents the sheet.
     * @param slideOffset how far the sheet has slid.
     */
    @Override
    public final void onSlide(final View sheet, final float slideOffset) {}


    public CountryCodeDismissOnHiddenCallback(final CountryCodeFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Runs when a bottom-sheet dialog is shown, for a CountryCodeFragment when the id is 0 and for a
 * SelectDateFragment with any other id. Both paths find the dialog's design_bottom_sheet frame,
 * set the peek height to the fragment's display height, expand the sheet and add a callback that
 * dismisses the fragment when the sheet is hidden. The fragment must be of the type the id
 * selects, or the cast throws, and its displayMetrics must already be set when the dialog shows.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.R;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Grab.SelectDateFragment.SelectDateFragment;
import ag.app.android.view.Grab.SelectDateFragment.DismissOnHiddenCallback;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final /* synthetic */ class ExpandSheetOnShowListener implements DialogInterface.OnShowListener {
    /**
     * 0 selects the CountryCodeFragment branch and any other value selects the SelectDateFragment
     * branch.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ BaseSheetFragment fragment;

    public /* synthetic */ ExpandSheetOnShowListener(BaseSheetFragment baseSheetFragment, int i) {
        this.classId = i;
        this.fragment = baseSheetFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0: {
                CountryCodeFragment countryCodeFragment = (CountryCodeFragment) this.fragment;
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // With the peek height at the full display height, a collapsed sheet is as tall as
                // the screen.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(countryCodeFragment.displayMetrics.heightPixels);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                // The callback dismisses the fragment once the sheet reaches STATE_HIDDEN, for
                // example after it is swiped away.
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new CountryCodeDismissOnHiddenCallback(countryCodeFragment));
                return;
            }
            default: {
                SelectDateFragment selectDateFragment = (SelectDateFragment) this.fragment;
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(selectDateFragment.displayMetrics.heightPixels);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new DismissOnHiddenCallback(selectDateFragment));
                return;
            }
        }
    }
}

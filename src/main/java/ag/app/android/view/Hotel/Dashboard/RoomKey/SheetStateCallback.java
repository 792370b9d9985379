/*
 * Bottom-sheet callback that closes the door-choosing sheet as soon as it settles half-expanded;
 * slide events are ignored. ChooseKeySheetFragment attaches it when its dialog is shown.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * Held so the callback can dismiss this fragment's dialog.
     */
    private final ChooseKeySheetFragment fragment;

    public SheetStateCallback(ChooseKeySheetFragment chooseKeySheetFragment) {
        this.fragment = chooseKeySheetFragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Other states, such as hidden or expanded, are left to the default behavior.
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            fragment.dismiss();
        }
    }


    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}

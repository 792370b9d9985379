/*
 * Dismisses HotekKeyFragment when its bottom sheet enters the half-expanded or hidden state; the
 * sliding motion itself is ignored.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class HotekKeySheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final HotekKeyFragment fragment;

    public HotekKeySheetCallback(HotekKeyFragment hotekKeyFragment) {
        this.fragment = hotekKeyFragment;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
        // Either state dismisses the dialog, so
        // the sheet never rests half open or hidden.
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.fragment.dismiss();
        }
    }
}

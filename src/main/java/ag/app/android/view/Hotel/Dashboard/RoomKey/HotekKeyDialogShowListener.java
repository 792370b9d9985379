/*
 * When HotekKeyFragment's bottom sheet dialog appears, opens its sheet fully expanded. It also
 * attaches HotekKeySheetCallback, so that a later move to half-expanded or hidden dismisses the
 * fragment.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.R;

import android.content.DialogInterface;
import android.transition.TransitionManager;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class HotekKeyDialogShowListener implements DialogInterface.OnShowListener {
    public final HotekKeyFragment fragment;

    public HotekKeyDialogShowListener(HotekKeyFragment hotekKeyFragment) {
        this.fragment = hotekKeyFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        HotekKeyFragment hotekKeyFragment = this.fragment;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        // The result is unused. The call throws NullPointerException at this point if no fragment
        // was given.
        hotekKeyFragment.getClass();
        // design_bottom_sheet is the container the Material BottomSheetDialog wraps its content
        // in. BottomSheetBehavior is read from it.
        FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        behavior.setSkipCollapsed(true);
        // With skipCollapsed set, hiding goes straight from expanded to
        // hidden.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new HotekKeySheetCallback(hotekKeyFragment));
        // Animates the next layout change of the sheet container instead of applying it in one
        // jump.
        TransitionManager.beginDelayedTransition(frameLayout);
    }
}

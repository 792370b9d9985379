/*
 * Sets up a selection sheet dialog when it appears: the sheet starts collapsed, and a state
 * callback dismisses the owning component once the sheet reaches the half-expanded state.
 */
package ag.app.android.view.Components

import ag.app.android.R
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AGSelectionSheetShowListener(private val component: AGSelectionSheetComponent): DialogInterface.OnShowListener {

    override fun onShow(dialog1: DialogInterface) {

        val dialog = dialog1 as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // Without the design_bottom_sheet frame, no state is set and no callback is added.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    // Only half-expanded dismisses; collapsed, expanded and hidden are left to the
                    // behavior's normal handling.
                    if( newState == BottomSheetBehavior.STATE_HALF_EXPANDED ) {
                        component.dismiss()
                    }
                }
            })
        }
    }
}

/*
 * Dismisses the date fragment as soon as its bottom sheet reaches the hidden state, such as after
 * the user drags it fully down.
 */
package ag.app.android.view.Grab.SelectDateFragment

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class DismissOnHiddenCallback(private val fragment: SelectDateFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }
}

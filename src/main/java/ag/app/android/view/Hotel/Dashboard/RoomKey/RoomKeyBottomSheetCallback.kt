/*
 * Watches the fragment's bottom sheet; on reaching the hidden state it stops the fragment's tasks
 * and dismisses it, ignoring slides and other states.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RoomKeyBottomSheetCallback(private val fragment: RoomKeyBottomSheetFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            try {
                // Tasks end before dismissal; an exception from either is logged, not rethrown.
                fragment.terminateTasks()
                fragment.dismiss()
            } catch (e: Exception) {
                Log.e("TAG", "onStateChanged: error", e)
            }
        }
    }
}

/*
 * When the dialog is shown, gives the sheet a peek height equal to the fragment's display height,
 * opens it fully expanded and attaches the callback that dismisses the fragment once hidden.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey

import ag.app.android.R
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RoomKeyBottomSheetShowListener(private val fragment: RoomKeyBottomSheetFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // The cast above needs a BottomSheetDialog, and the !! throws if it has no
        // design_bottom_sheet view.
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        BottomSheetBehavior.from(bottomSheetInternal).peekHeight = fragment.displayMetrics.heightPixels

        BottomSheetBehavior.from(bottomSheetInternal)
            .setState(BottomSheetBehavior.STATE_EXPANDED)

        BottomSheetBehavior.from(bottomSheetInternal)
            .addBottomSheetCallback(RoomKeyBottomSheetCallback(fragment))
    }
}

/*
 * Bridges a confirm-only dialog to the sheet: confirming runs confirmClicked, while skipping only
 * hides the confirm button's loading state.
 */
package ag.app.android.view.inRoomDining

import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener

internal class WhereWhenSheetFragmentCheckAvailability(private val fragment: WhereWhenSheetFragment) :
    ConfirmOnlyDialogListener() {
    override fun onActionConfirmed() {
        fragment.confirmClicked()
    }

    override fun onActionSkipped() {
        fragment.binding.confirmBtn.hideLoading()
    }
}

/*
 * When the dialog is confirmed, it pops the top entry of the fragment's child back stack. When it
 * is skipped, nothing happens.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Control.Dialog.ConfirmationDialog.IConfirmationDialogListener

import androidx.fragment.app.Fragment

class PopBackStackListener(private val fragment: Fragment) : IConfirmationDialogListener {

    override fun onActionConfirmed() {
        fragment.childFragmentManager.popBackStack()
    }

    override fun onActionSkipped() {

    }
}

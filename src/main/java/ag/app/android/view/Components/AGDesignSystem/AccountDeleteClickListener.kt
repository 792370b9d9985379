/*
 * Opens a delete-account confirmation dialog on click, but only while the fragment is attached.
 * The dialog's title, description and buttons come from string resources, and the fragment's
 * AccountDeleteConfirmListener handles confirmation.
 */
package ag.app.android.view.Components.AGDesignSystem

import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.Profile.Information.ContactInformationFragment.AccountInformationFragment

import android.view.View

internal class AccountDeleteClickListener(private val fragment: AccountInformationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // A detached fragment has no context for the strings or the dialog, so the click is
        // ignored.
        if (fragment.isAdded) {
            ConfirmationDialog.Builder(fragment.fontProvider, fragment.context, ).apply {
                title = Utils.getString(fragment.context, R.string.profile_delete)
                infoText = Utils.getString(fragment.context, R.string.profile_deleteProfileDescription)
                confirmationText = Utils.getString(fragment.context, R.string.profile_delete)
                showSkipTextButton = true
                skipText = Utils.getString(fragment.context, R.string.common_cancel)
                confirmationDialogListener = AccountInformationFragment.AccountDeleteConfirmListener(fragment)
            }.show()
        }
    }
}

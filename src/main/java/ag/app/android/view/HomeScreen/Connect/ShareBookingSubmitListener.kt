/*
 * When the confirmation dialog is accepted, sends the prefix joined to the entered number, such as
 * "+44" plus "2079460000", to the security API for validation. A blank number, or
 * presenter.isRunning already being set, sends nothing.
 */
package ag.app.android.view.HomeScreen.Connect

import ag.app.android.Control.Dialog.ConfirmationDialog.IConfirmationDialogListener

class ShareBookingSubmitListener(private val fragment: ShareBookingFragment): IConfirmationDialogListener {
    override fun onActionConfirmed() {
        val presenter = fragment.presenter
        val binding = fragment.binding
        val countryCode = binding.countryCodePrefix.text.toString()
        val phoneNumber = binding.inputPhoneNumber.text.toString()

        if (phoneNumber.isNotBlank() && !presenter.isRunning) {
            presenter.isRunning = true
            presenter.v2SecurityApi.isValidPhoneNumber(countryCode + phoneNumber).enqueue(PhoneNumberValidationCallback(presenter))
        }
    }

    override fun onActionSkipped() {

    }
}

/*
 * Payment outcome for the view. Finished defaults its text to "Authorised", and Error's reason is
 * always null.
 */
package ag.app.android.view.Payment.vivaWallet

sealed class VivaWalletPaymentResult {

    class Finished(val result: String = "Authorised") : VivaWalletPaymentResult()

    class Error : VivaWalletPaymentResult(), VivaWalletPaymentResultError {

        override val reason: String? = null

    }

}

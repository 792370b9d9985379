/*
 * Activity outcomes: finished with text, an error with an optional reason, or cancelled by the
 * user.
 */
package ag.app.android.view.Payment.vivaWallet

sealed class VivaWalletResult {

    class Finished(val result: String) : VivaWalletResult()

    class Error(val reason: String?) : VivaWalletResult()

    class CancelledByUser : VivaWalletResult()

}

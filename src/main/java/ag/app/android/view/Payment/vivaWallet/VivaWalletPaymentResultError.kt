/*
 * Contract exposing a nullable failure reason for error outcomes.
 */
package ag.app.android.view.Payment.vivaWallet

interface VivaWalletPaymentResultError {

    val reason: String?

}

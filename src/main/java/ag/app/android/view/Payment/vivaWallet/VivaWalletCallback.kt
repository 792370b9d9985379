/*
 * Single-method callback that receives a parsed VivaWalletResult, which may be null.
 */
package ag.app.android.view.Payment.vivaWallet

fun interface VivaWalletCallback {

    fun onVivaWalletResult(result: VivaWalletResult?)

}

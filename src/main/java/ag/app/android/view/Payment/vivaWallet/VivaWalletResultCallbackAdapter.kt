/*
 * Adapts VivaWalletCallback to ActivityResultCallback, passing every result on, null included,
 * without inspecting it.
 */
package ag.app.android.view.Payment.vivaWallet

import androidx.activity.result.ActivityResultCallback

class VivaWalletResultCallbackAdapter(private val callback: VivaWalletCallback) :
    ActivityResultCallback<VivaWalletResult?> {

    override fun onActivityResult(result: VivaWalletResult?) {
        callback.onVivaWalletResult(result)
    }
}

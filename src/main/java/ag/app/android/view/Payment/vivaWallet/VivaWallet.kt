package ag.app.android.view.Payment.vivaWallet

import android.content.Intent

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

/**
 * Registers the caller for the outcome of VivaWalletActivity, as Adyen's DropIn does for its own
 * screen.
 */
object VivaWallet {
    fun registerForVivaWalletResult(caller: ActivityResultCaller, callback: VivaWalletCallback): ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(VivaWalletResultContract(), VivaWalletResultCallbackAdapter(callback))
}

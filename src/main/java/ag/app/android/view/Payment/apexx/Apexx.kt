package ag.app.android.view.Payment.apexx

import android.content.Intent

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

/**
 * Registers the caller for the outcome of ApexxActivity, as Adyen's DropIn does for its own screen.
 */
object Apexx {
    fun registerForApexxResult(caller: ActivityResultCaller, callback: ApexxCallback): ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(ApexxResultContract(), ApexxResultCallbackAdapter(callback))
}

/*
 * Maps an activity's reply to a VivaWalletResult. The caller's Intent launches as is, and
 * parseResult reads the code and extras: a cancel with error_reason gives CancelledByUser or
 * Error, OK with payment_result gives Finished, and anything else gives null.
 */
package ag.app.android.view.Payment.vivaWallet

import ag.app.android.view.Payment.vivaWallet.VivaWalletResult.CancelledByUser
import ag.app.android.view.Payment.vivaWallet.VivaWalletResult.Error
import ag.app.android.view.Payment.vivaWallet.VivaWalletResult.Finished

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class VivaWalletResultContract : ActivityResultContract<Intent, VivaWalletResult?>() {

    override fun createIntent(
        context: Context,
        input: Intent
    ): Intent {
        return input
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): VivaWalletResult? {
        // A missing reply Intent yields null before any extras are read.
        intent ?: return null
        return if (resultCode == RESULT_CANCELED && intent.hasExtra("error_reason")) {
            val error = intent.getStringExtra("error_reason") ?: ""
            // Exact match only. Any other reason, or a missing one read as "", becomes Error, so a
            // cancel whose reason is "Timeout" gives Error("Timeout").
            if (error == "Canceled by user")
                CancelledByUser()
            else
                Error(error)
        } else if (resultCode == RESULT_OK && intent.hasExtra("payment_result")) {
            Finished(intent.getStringExtra("payment_result") ?: "")
        } else {
            null
        }
    }
}

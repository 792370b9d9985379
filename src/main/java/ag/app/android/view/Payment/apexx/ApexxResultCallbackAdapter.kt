/*
 * Bridges the activity-result API to ApexxCallback by forwarding each result, null included,
 * unchanged.
 */
package ag.app.android.view.Payment.apexx

import androidx.activity.result.ActivityResultCallback

class ApexxResultCallbackAdapter(private val callback: ApexxCallback) :
    ActivityResultCallback<ApexxResult?> {

    override fun onActivityResult(result: ApexxResult?) {
        callback.onApexxResult(result)
    }
}

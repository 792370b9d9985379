/*
 * Reports the device software version from the telephony manager after first checking phone-state
 * permission; a failed check and a null manager or version give different failure reasons.
 */
package device.telephony

import android.annotation.SuppressLint
import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class DeviceSoftwareVersionProvider(application: Application) : TelephonyProvider(application) {
    @SuppressLint("MissingPermission")
    override fun readValue(): DataResult {
        // The MissingPermission suppression on this method relies on this guard running before the
        // telephony call.
        if (!hasPhoneStatePermission()) return Failure(FailureReason.MISSING_PERMISSION)

        return telephonyManager()?.deviceSoftwareVersion?.let { DataResultFactory.StringValue(it) }
            ?: Failure(FailureReason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-921069971307620L)
    }
}

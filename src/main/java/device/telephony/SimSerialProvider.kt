/*
 * Reads the SIM serial number through the telephony manager and wraps it as a string DataResult.
 */
package device.telephony

import android.annotation.SuppressLint
import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class SimSerialProvider(application: Application) : TelephonyProvider(application) {
    @SuppressLint("MissingPermission", "HardwareIds")
    override fun readValue(): DataResult = try {
        telephonyManager()?.simSerialNumber?.let { DataResultFactory.StringValue(it) }
            ?: Failure(FailureReason.NULL_OR_BLANK)
    } catch (_: SecurityException) {
        Failure(FailureReason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-923213159988324L)
    }
}

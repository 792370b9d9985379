/*
 * Reports the SIM-specific carrier ID as an integer DataResult, available from API level 29.
 */
package device.telephony

import android.app.Application
import android.os.Build
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class SimCarrierIdProvider(application: Application) : TelephonyProvider(application) {
    override fun readValue(): DataResult {
        if (Build.VERSION.SDK_INT < 29) return Failure(FailureReason.UNSUPPORTED_OR_DEPRECATED)

        // Any int counts as success, including TelephonyManager.UNKNOWN_CARRIER_ID (-1); only a
        // null manager yields NULL_OR_BLANK.
        return telephonyManager()?.let { DataResultFactory.IntValue(it.simSpecificCarrierId) }
            ?: Failure(FailureReason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-923286174432356L)
    }
}

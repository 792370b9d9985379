/*
 * Reports the SIM-specific carrier ID name as a string DataResult on API level 29 and above.
 */
package device.telephony

import android.app.Application
import android.os.Build
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class SimCarrierIdNameProvider(application: Application) : TelephonyProvider(application) {
    override fun readValue(): DataResult {
        // getSimSpecificCarrierIdName only exists from API 29, so older devices get
        // UNSUPPORTED_OR_DEPRECATED without touching the telephony manager.
        if (Build.VERSION.SDK_INT < 29) return Failure(FailureReason.UNSUPPORTED_OR_DEPRECATED)

        return telephonyManager()?.simSpecificCarrierIdName?.let { DataResultFactory.StringValue(it.toString()) }
            ?: Failure(FailureReason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-923359188876388L)
    }
}

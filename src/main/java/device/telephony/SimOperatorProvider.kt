/*
 * Reports the SIM operator name as a string DataResult.
 */
package device.telephony

import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class SimOperatorProvider(application: Application) : TelephonyProvider(application) {
    /**
     * No permission check is made; a null manager and a null name both give NULL_OR_BLANK.
     */
    override fun readValue(): DataResult =
        telephonyManager()?.simOperatorName?.let { DataResultFactory.StringValue(it) }
            ?: Failure(FailureReason.NULL_OR_BLANK)

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-923140145544292L)
    }
}

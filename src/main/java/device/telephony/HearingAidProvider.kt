/*
 * Reports whether the telephony manager says hearing aid compatibility is supported, as a boolean
 * DataResult.
 */
package device.telephony

import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class HearingAidProvider(application: Application) : TelephonyProvider(application) {
    /**
     * A false answer is still a success; NULL_OR_BLANK comes back only when telephonyManager() is
     * null.
     */
    override fun readValue(): DataResult = telephonyManager()
        ?.let { DataResultFactory.BooleanValue(it.isHearingAidCompatibilitySupported) }
        ?: Failure(FailureReason.NULL_OR_BLANK)

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-921142985751652L)
    }
}

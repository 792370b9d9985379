/*
 * Reports whether the device has an ICC card as a boolean DataResult.
 */
package device.telephony

import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class HasIccCardProvider(application: Application) : TelephonyProvider(application) {
    /**
     * No permission check is made here; only a null telephony manager gives a failure, while a
     * false answer is still a successful BooleanValue.
     */
    override fun readValue(): DataResult =
        telephonyManager()?.let { DataResultFactory.BooleanValue(it.hasIccCard()) }
            ?: Failure(FailureReason.NULL_OR_BLANK)

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-920996956863588L)
    }
}

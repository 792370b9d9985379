/*
 * Reports the SIM state integer from the telephony manager as an IntValue DataResult.
 */
package device.telephony

import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

/**
 * @see [TelephonyManager.getSimState]
 */
class SimStateProvider(application: Application) : TelephonyProvider(application) {
    /**
     * The raw constant is passed through unmapped, for example SIM_STATE_ABSENT (1) or
     * SIM_STATE_READY (5); only a null manager gives NULL_OR_BLANK.
     */
    override fun readValue(): DataResult = telephonyManager()
        ?.let { DataResultFactory.IntValue(it.simState) }
        ?: Failure(FailureReason.NULL_OR_BLANK)

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-923432203320420L)
    }
}

/*
 * Reads the SIM's group identifier level 1 from the telephony manager when a permission check
 * passes, giving a string value, NULL_OR_BLANK for a null manager or value, or MISSING_PERMISSION.
 */
package device.telephony

import android.annotation.SuppressLint
import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class GroupIdProvider(application: Application) : TelephonyProvider(application) {
    @SuppressLint("MissingPermission")
    override fun readValue(): DataResult =
        when {
            // Either the ordinary or the privileged phone-state check is enough; both must fail to
            // reach the else branch.
            hasPhoneStatePermission() || hasPrivilegedPhoneStatePermission() -> {
                telephonyManager()?.groupIdLevel1?.let { DataResultFactory.StringValue(it) }
                    ?: Failure(FailureReason.NULL_OR_BLANK)
            }

            else -> Failure(FailureReason.MISSING_PERMISSION)
        }

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-920923942419556L)
    }
}

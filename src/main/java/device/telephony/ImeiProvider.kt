/*
 * Reads the hardware identifier that matches the phone type, IMEI for GSM and MEID for CDMA, and
 * wraps it as a string DataResult.
 */
package device.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.strings.StringDecoder

class ImeiProvider(application: Application) : TelephonyProvider(application) {
    /** Raw deviceId value from the current [TelephonyManager] */
    private fun readImei(): String? =
        telephonyManager()?.let { manager ->
            when (manager.phoneType) {
                TelephonyManager.PHONE_TYPE_GSM -> telephonyManager()?.imei

                // Any other phone type, such as PHONE_TYPE_NONE, yields null, so readValue reports
                // NULL_OR_BLANK.
                TelephonyManager.PHONE_TYPE_CDMA -> telephonyManager()?.meid

                else -> null
            }
        }

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun readValue(): DataResult = try {
        readImei()?.let { DataResultFactory.StringValue(it) } ?: Failure(FailureReason.NULL_OR_BLANK)
    } catch (_: SecurityException) {
        Failure(FailureReason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-920850927975524L)
    }
}

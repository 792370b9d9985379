/*
 * Reports whether the device's Wi-Fi supports the 6 GHz band, giving one of two decoded strings
 * for yes and no. Below API 30, or when no Wi-Fi manager is available, it returns a failure
 * instead.
 */
package app.wifi

import android.app.Application
import android.os.Build
import atd.result.DataResult
import atd.strings.StringDecoder

class WifiBandSupport(application: Application) : WifiSupportBase(application) {
    override fun collect(): DataResult {
        if (Build.VERSION.SDK_INT < 30) {
            return DataResult.Failure(DataResult.Failure.FailureReason.UNSUPPORTED_OR_DEPRECATED)
        }
        val wifiManager = wifiManager()
            ?: return DataResult.Failure(DataResult.Failure.FailureReason.NULL_OR_BLANK)
        val isSupported = wifiManager.is6GHzBandSupported
        return DataResult.DataResultFactory.StringValue(StringDecoder.decode(
            if (isSupported) -924673448868964L else -924682038803556L
        ))
    }
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(-924690628738148L)
    }
}

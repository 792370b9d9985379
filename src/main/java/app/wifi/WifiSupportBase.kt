package app.wifi

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import atd.data.AppUtils

/**
 * Base of the Wi-Fi values: the device's Wi-Fi manager, if it has one.
 */
abstract class WifiSupportBase(private val application: Application) : AppUtils() {
    protected fun wifiManager(): WifiManager? =
        application.getSystemService(Context.WIFI_SERVICE) as? WifiManager
}

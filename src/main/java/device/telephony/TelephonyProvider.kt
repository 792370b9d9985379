package device.telephony

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import atd.result.DataResult

/**
 * Base of the telephony values: the phone's telephony manager and the permissions that guard it.
 */
abstract class TelephonyProvider(private val application: Application) {
    abstract fun readValue(): DataResult

    protected fun telephonyManager(): TelephonyManager? =
        application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    protected fun hasPhoneStatePermission(): Boolean = isGranted(Manifest.permission.READ_PHONE_STATE)

    protected fun hasPrivilegedPhoneStatePermission(): Boolean =
        isGranted("android.permission.READ_PRIVILEGED_PHONE_STATE")

    private fun isGranted(permission: String): Boolean =
        application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

package com.oblevex.justinmobile.obscured

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.oblevex.justinmobile.sdk.common.OpenForTesting
import com.oblevex.justinmobile.sdk.exceptions.JustinException

@OpenForTesting
internal open class PermissionChecker(val context: Context) {
    fun checkBluetoothPermissions(): JustinException? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return JustinException(506)
            }
            if (context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return JustinException(507)
            }
        } else {
            val bluetoothPermission = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH)
            val bluetoothAdminPermission = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN)
            if (bluetoothPermission != PackageManager.PERMISSION_GRANTED ||
                bluetoothAdminPermission != PackageManager.PERMISSION_GRANTED
            ) {
                return JustinException(404)
            }
        }
        return null
    }

    fun isRuntimePermissionRequired() =
        context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M

    fun checkPermissions(): JustinException? {
        var locationWrittenError: JustinException? = null

        if (isRuntimePermissionRequired()) {
            if (isRuntimePermissionRequired() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val fineLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                val perm = if (fineLocation) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION

                if (context.checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    locationWrittenError = if (fineLocation) {
                        JustinException(504)
                    } else {
                        JustinException(501)
                    }
                }
            }

            if (locationWrittenError == null) {
                locationWrittenError = checkBluetoothPermissions()
            }
        }

        return locationWrittenError
    }
}

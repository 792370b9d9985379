/*
 * Extension helpers that report device state (Bluetooth on, Wi-Fi connected, any usable network),
 * check runtime permissions, scale sizes by screen density, read package info across API levels,
 * format timestamps and turn a DeviceKey into a number string. The functions share no state and
 * can be called in any order. Each permission, service, pattern and zone name is built on every
 * call by StringDecoder from keys that SeedProvider, SaltProvider, MaskProvider and OffsetProvider
 * supply.
 */
package analytics.store

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

@SuppressLint("NewApi", "MissingPermission")
internal fun Context.isBluetoothEnabled(): Boolean {
    // A SecurityException from either step makes the result false instead of crashing the caller.
    return try {
        // The permission name differs for SDK 31 and above; without the grant the function returns
        // false and never touches the service.
        if (hasPermission(
                if (Build.VERSION.SDK_INT >= 31) StringDecoder.decodeWithTwoKeys(
                    "",
                    (SaltProvider.salt() xor 0x9c6997ec.toInt()).toChar(),
                    (SeedProvider.seed() xor 0x7563e).toChar()
                ) else StringDecoder.decodeWithTwoKeys(
                    "",
                    (MaskProvider.mask() xor 0x7f185e0f).toChar(),
                    (SeedProvider.seed() xor 0x75637).toChar()
                )
            )
        ) {
            val bluetoothManager = getSystemService(
                StringDecoder.decodeWithTwoKeys(
                    "",
                    (SeedProvider.seed() xor 0x7569c).toChar(),
                    (OffsetProvider.offset() xor 0xe746d24b.toInt()).toChar()
                )
            ) as BluetoothManager
            // A null adapter gives false.
            bluetoothManager.adapter?.isEnabled ?: false
        } else false
    } catch (e: SecurityException) { false }
}

@SuppressLint("MissingPermission")
internal fun Context.isWifiConnected(): Boolean {
    // A null active network or null capabilities gives false.
    return (getSystemService(
        StringDecoder.decodeWithThreeKeys(
            "",
            (MaskProvider.mask() xor 0x7f185e88).toChar(),
            (OffsetProvider.offset() xor 0xe746d242.toInt()).toChar(),
            (OffsetProvider.offset() xor 0xe746d248.toInt()).toChar()
        )
    ) as ConnectivityManager)
        .let { it.activeNetwork?.let { n -> it.getNetworkCapabilities(n)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } ?: false }
}

@SuppressLint("MissingPermission")
internal fun Context.isAnyNetworkConnected(): Boolean {
    // Only Wi-Fi, cellular, Ethernet or Bluetooth transports count; a network with none of these
    // gives false.
    return (getSystemService(
        StringDecoder.decodeWithThreeKeys(
            "",
            (SeedProvider.seed() xor 0x756f7).toChar(),
            (OffsetProvider.offset() xor 0xe746d254.toInt()).toChar(),
            (SaltProvider.salt() xor 0x9c699733.toInt()).toChar()
        )
    ) as ConnectivityManager)
        .let { it.activeNetwork?.let { n -> it.getNetworkCapabilities(n)?.let { c -> c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || c.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) } ?: false } ?: false }
}

internal fun Context.hasPermission(permission: String): Boolean =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

/**
 * Scales against the 160 dpi baseline with truncating integer division, e.g. 10 at 480 dpi gives
 * 4800/160 = 30, while 1 at 120 dpi gives 0.
 */
internal fun scaleDimension(value: Int, dpi: Int): Int = (value * dpi) / 160

@Suppress("DEPRECATION")
internal fun PackageManager.findPackageInfo(pkg: String): PackageInfo? =
    try {
        // SDK 33 and above need the PackageInfoFlags overload; flags are 0 in both branches. An
        // unknown package gives null.
        if (Build.VERSION.SDK_INT >= 33) getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
        else getPackageInfo(pkg, 0)
    } catch (_: PackageManager.NameNotFoundException) { null }

@Suppress("DEPRECATION")
internal fun PackageInfo.getVersionCode(): Long =
    if (Build.VERSION.SDK_INT >= 28) longVersionCode.toLong() else versionCode.toLong()

/**
 * A new formatter is made per call in the default locale.
 */
internal fun formatTimestamp(timestamp: Long): String =
    java.text.SimpleDateFormat(
        StringDecoder.decodeWithTwoKeys(
            "",
            (SeedProvider.seed() xor 0x75665).toChar(),
            (SaltProvider.salt() xor 0x9c699732.toInt()).toChar()
        ),
        java.util.Locale.getDefault()
    )
        .apply {
            timeZone = java.util.TimeZone.getTimeZone(
                StringDecoder.decodeWithThreeKeys(
                    "",
                    (SaltProvider.salt() xor 0x9c6997f9.toInt()).toChar(),
                    (SeedProvider.seed() xor 0x756a5).toChar(),
                    (OffsetProvider.offset() xor 0xe746d24c.toInt()).toChar()
                )
            )
        }
        .format(java.util.Date(timestamp))

/**
 * Masking the sign bit keeps the result non-negative, e.g. a hashCode of -5 gives 2147483643.
 * Equal ids give equal strings, but different ids can collide.
 */
internal fun DeviceKey.toHashString(): String =
    (id.toString().hashCode() and Int.MAX_VALUE).toString()

package com.oblevex.justinmobile.obscured

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import com.oblevex.justinmobile.sdk.common.TechnologyVersion
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A scan for locks that ends with one of them: at each 500 ms tick the nearest lock found so far
 * (lowest path loss) is taken, and a lock found very near is taken at once. When maxTicks pass
 * with none, the scan reports null.
 */
internal abstract class BaseBleScanner(
    val context: Context,
    val technologyVersion: TechnologyVersion,
    val bluetoothManager: BluetoothManager,
    val blePermissionUtils: PermissionChecker
) {
    val stackLogger: StackLogger = LoggerFactory.getLogger(BaseBleScanner::class.java)
    val scanActive = AtomicBoolean(true)
    val isScanning = AtomicBoolean(false)
    val rssiThreshold = -90
    val nearOnlyPathLossLimit = 70
    var deviceAdapter: DeviceListAdapter? = DeviceListAdapter()
    var callback: DeviceScanner.ScanCallback2? = null
    var scanSession: Timer? = null
    var tickCount = 0
    var maxTicks = 0f
    var handler: Handler? = null

    val bluetoothAdapter: BluetoothAdapter?
        get() = bluetoothManager.adapter

    val tickRunnable: Runnable = Runnable {
        tickCount++
        when {
            deviceAdapter?.devices?.isNotEmpty() == true -> takeNearestDevice()
            tickCount >= maxTicks -> {
                if (isScanning.getAndSet(false)) {
                    finishScan()
                    callback?.onSuccess(null)
                }
            }
            else -> handler?.postDelayed(tickRunnable, 500L)
        }
    }

    val connectDirectly: Runnable = Runnable { takeNearestDevice() }

    abstract fun stopScan()

    private fun takeNearestDevice() {
        if (!isScanning.getAndSet(false)) {
            return
        }
        finishScan()
        callback?.onSuccess(deviceAdapter?.devices?.minByOrNull { it.pathLoss })
    }

    fun finishScan() {
        scanActive.set(false)
        handler?.removeCallbacks(tickRunnable)
        stopScan()
    }

    fun stop() {
        isScanning.set(false)
        finishScan()
    }
}

package com.oblevex.justinmobile.obscured

import android.content.Context
import android.content.IntentFilter
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

internal object StackFactory {
    // Vars

    private val logger = LoggerFactory.getLogger(StackFactory::class.java)

    /**
     * Lists the versions that create maps to a coordinator; keep both in step when adding one.
     */
    val supportedVersions: Array<String> = arrayOf("0100", "0200")

    /**
     * Returns a supported stack coordinator
     *
     * @param version Selected stack version
     * @param context App's context
     * @param bleService BLE interface handler
     * @param processCallback SDK process callback
     * @param processStatus Process state tracker
     *
     * @return [BaseStackCoordinator] of the appropriate version or null if it doesn't exist.
     */
    @JvmStatic
    fun create (
        version: String,
        context: Context,
        bleService: JustinBleService,
        processCallback: ProcessCallback,
        processStatus: ScanFlags
    ) : BaseStackCoordinator? {

        var coordinator: BaseStackCoordinator? = null
        // Any version not matched here leaves the coordinator null, and callers must handle that.
        when (version) {
            "0100" -> {
                logger.debug("Acme Bluetooth version 0100")
                coordinator = BleKeyProcess(context, bleService, processCallback, processStatus)
            }
            "0200" -> {
                logger.debug("Acme Bluetooth version 0200")
                coordinator = StackCoordinator0200(context, bleService, processCallback, processStatus)
            }
        }
        return coordinator
    }

    /**
     * Helpful method which generates all the possible intents to be received from a BLE broadcast.
     *
     * @return Intent filter which detects all the BLE broadcast actions handled by the coordinators.
     */
    @JvmStatic
    fun createIntentFilter(): IntentFilter {
        // Covers every action either coordinator may handle. A receiver ignores actions it does
        // not match, such as SERVICES_DISCOVERED in the 0200 coordinator.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_CONNECTED")
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR")
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_DATA_AVAILABLE")
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED")
        return intentFilter
    }
}

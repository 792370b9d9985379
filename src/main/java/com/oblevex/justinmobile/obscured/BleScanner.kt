package com.oblevex.justinmobile.obscured

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.oblevex.justinmobile.sdk.common.OpenForTesting
import com.oblevex.justinmobile.sdk.common.TechnologyVersion
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.Arrays
import java.util.Locale

@SuppressLint("MissingPermission")
@OpenForTesting
internal class BleScanner @Throws(JustinException::class) constructor(
    context: Context,
    technologyVersion: TechnologyVersion,
    bluetoothManager: BluetoothManager,
    blePermissionUtils: PermissionChecker
) : BaseBleScanner(context, technologyVersion, bluetoothManager, blePermissionUtils) {

    inner class ScanResultCallback : ScanCallback() {

        fun handleScanResult(result: ScanResult) {
            val rssi = result.rssi
            val device = result.device
            val scanRecord = result.scanRecord
            if (scanRecord == null || scanRecord.bytes == null) {
                return
            }
            val bytes = scanRecord.bytes ?: return

            if (scanActive.get() && rssi < 0) {
                // Scan record available and RSSI valid

                val devName = device.name
                val devAddr = device.address
                stackLogger.verbose(String.format(Locale.US, "New Device: %s @ %d %s", devName, rssi, devAddr))

                // Split the raw advertisement into [length][type][data] structures, keyed by AD type
                val serviceData = HashMap<Int, ServiceData>()
                var index = 0
                while (index < bytes.size) {
                    val typeIndex = index + 1
                    val length = bytes[index].toInt() and 0xFF
                    if (length < 1 || typeIndex >= bytes.size) {
                        break
                    }
                    val type = bytes[typeIndex].toInt() and 0xFF
                    if (type < 1) {
                        break
                    }
                    val end = typeIndex + length
                    if (end > bytes.size) {
                        break
                    }
                    val data = Arrays.copyOfRange(bytes, index + 2, end)
                    serviceData[type] = ServiceData(type, data)
                    index = end
                }

                // AD type 0x0A: TX power level, -8 dBm when not advertised
                val txPower: Byte = if (serviceData[10] != null) {
                    val txPowerData = serviceData[10]!!
                    if (txPowerData.type != 10) {
                        throw IllegalArgumentException()
                    }
                    txPowerData.data.firstOrNull() ?: (-8).toByte()
                } else {
                    (-8).toByte()
                }
                val pathLoss = txPower - rssi

                if (serviceData.isEmpty()) {
                    stackLogger.verbose("Scan Record Empty")
                } else {
                    val advertisedTxPower: Any = if (serviceData[10] == null) {
                        "null"
                    } else {
                        val txPowerData = serviceData[10]!!
                        if (txPowerData.type != 10) {
                            throw IllegalArgumentException()
                        }
                        txPowerData.data.firstOrNull()?.toInt() ?: "null"
                    }
                    stackLogger.debug(
                        "Scan Record: MAC=${device.address} PathLoss=${pathLoss}dBm TxPower=${advertisedTxPower}dBm Rssi=${rssi}dBm $serviceData"
                    )
                }

                var isFullCompliant = false

                // AD type 0x07: service UUID list, advertised in reversed byte order
                var haveServiceUuid = false
                if (serviceData.containsKey(7)) {
                    val uuidData = serviceData[7]!!
                    val reversedUuid = if (uuidData.type != 7) null else uuidData.data.copyOf().reversedArray()
                    if (ServiceUuid.instance.serviceUuid.contentEquals(reversedUuid)) {
                        stackLogger.verbose("Found legacy device")
                        haveServiceUuid = true
                        isFullCompliant = true
                    }
                }

                var isNearOnlyDevice = false

                // AD type 0xFF: manufacturer specific data
                val haveAppAdvertisement = serviceData.containsKey(255)

                val mfgData: ByteFrame? = if (haveAppAdvertisement) {
                    val manufacturerData = serviceData[255]!!
                    if ((manufacturerData.type and 0xFF) == 255) {
                        try {
                            ByteFrame(manufacturerData.data.copyOf())
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

                if (mfgData != null) {
                    val data = mfgData.data

                    if (data.size > 4 && data[0].toInt() == -103 && data[1].toInt() == 1) {
                        val deviceObject = Device(device, pathLoss, mfgData)
                        val deviceMac = device.address
                        val deviceName = device.name
                        val isDigitalKeyReady = deviceObject.isDigitalKeyReady
                        val flag = data[4].toInt() and 0x01
                        val isNearOnly = (if (1 == flag) Proximity.REMOTE else Proximity.NEAR) == Proximity.NEAR

                        stackLogger.debug("New device found: mac=$deviceMac, name=$deviceName, rssi=$rssi, path_loss=$pathLoss, tx_power=$txPower, isDigitalKeyReady: $isDigitalKeyReady, isNearOnly: $isNearOnly")

                        isNearOnlyDevice = (if (1 == (data[4].toInt() and 0x01)) Proximity.REMOTE else Proximity.NEAR) == Proximity.NEAR
                        isFullCompliant = true
                    }
                }

                if (!haveServiceUuid && isNearOnlyDevice && pathLoss > nearOnlyPathLossLimit) {
                    stackLogger.debug("Near only device detected, ignoring device with path loss $pathLoss dBm")
                    return
                }

                if (isFullCompliant && scanActive.get()) {
                    val device = Device(device, pathLoss, mfgData)

                    if (scanActive.get() && device.isDigitalKeyReady) {
                        val adapter = deviceAdapter!!
                        val devs = adapter.devices

                        val index = devs.indexOfLast { it.address == device.address }
                        if (index >= 0) {
                            devs[index] = device
                        } else {
                            devs.add(device)
                        }

                        adapter.notifyDataSetChanged()

                        if (pathLoss < 45f) {
                            stackLogger.debug("\u04ff Found a device with a strong path loss ($pathLoss dBm), connect directly")
                            connectDirectly.run()
                        }
                    }
                }
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            for (result in results) {
                handleScanResult(result)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            logger.error("Scan failed with error code: $errorCode")
            finishScan()
            stackLogger.verbose("Finished Scanning and calling failure")
            callback?.onError(JustinException(416))
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            handleScanResult(result)
        }
    }

    val logger = LoggerFactory.getLogger(BleScanner::class.java)
    val scanCallback = ScanResultCallback()

    override fun stopScan() {
        logger.verbose("====== STOPPING Bluetooth Low Energy SCANNING ======")
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    fun startScan() {
        val bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner

        val defaultScanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        val scanFilters = arrayListOf<ScanFilter>()

        logger.verbose("Starting post Lollipop scanning...")
        bluetoothLeScanner?.startScan(scanFilters, defaultScanSettings, scanCallback)
    }
}

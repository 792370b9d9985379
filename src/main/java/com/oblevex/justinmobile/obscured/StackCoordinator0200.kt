/*
 * Runs one key process over BLE for this protocol version. start stores the key, creates an
 * SspProtocolLayer, registers a GATT broadcast receiver and enables notifications on a
 * characteristic of the first service. Each incoming hex packet is decoded and passed to the
 * stack, and the stack's reply is written back to a characteristic of the only GATT service. A
 * disconnection or any processing error ends in completeProcess, which drops the stack,
 * unregisters the receiver, reports the key's result tag to the callback and clears both process
 * flags.
 */
package com.oblevex.justinmobile.obscured

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.UUID

/**
 * Stack coordinator for the 0200 Bluetooth version. It feeds received BLE data to the stack and
 * reports the final process result to the process callback.
 */
internal class StackCoordinator0200(
    context: Context,
    bleService: JustinBleService,
    private val callback: ProcessCallback,
    processStatus: ScanFlags
) : BaseStackCoordinator(context, bleService, processStatus), StackCoordinatorXevo137,
    DigitalKeyProvider {

    private val logger = LoggerFactory.getLogger(StackCoordinator0200::class.java)

    override fun reset() {
        super.reset()
        if(processStatus.connectActive.get()) {
            completeProcess()
        }
    }

    /**
     * Null until start runs, and null again after completeProcess.
     */
    var stack: SspProtocolLayer? = null

    private class GattBroadcastReceiver(private val coordinator: StackCoordinator0200) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every broadcast that arrives while no connection is active is reported as error 407,
            // and its action is not handled.
            if(!coordinator.processStatus.connectActive.get()) {
                coordinator.callback.onError(JustinException(407), null)
                return
            }
            when (intent.action) {
                "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR" -> {
                    coordinator.logger.debug("Descriptor write received")
                }
                "com.oblevex.bluetooth.ACTION_GATT_CONNECTED" -> {
                    coordinator.logger.debug("ACTION_GATT_CONNECTED received")
                    coordinator.processStatus.setScanActive(true)
                }
                "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                    coordinator.logger.debug("ACTION_GATT_DISCONNECTED received")
                    coordinator.completeProcess()
                }
                "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE" -> {
                    // A missing data extra throws before the try block below, so it leaves
                    // onReceive without going through completeProcess.
                    val hexString = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA")
                        ?: throw BleParseException("StackCoordinator error: Received null data!")

                    coordinator.logger.debug("Data received")
                    coordinator.logger.debug("ACTION_DATA_AVAILABLE: $hexString")

                    val bleService = coordinator.bleService

                    try {
                        // A packet that arrives after completeProcess has cleared the stack ends
                        // the process again through the BleParseException handler.
                        if (coordinator.stack == null) {
                            throw BleParseException("StackCoordinator error: NO stack initialized")
                        }
                        // HexCodec only receives strings that pass isHexString. Any other payload
                        // counts as an unrecoverable error.
                        val data = if (hexString.isHexString()) {
                            HexCodec.hexToBytes(hexString)
                        } else throw BleParseException("StackCoordinator error: Received non-hex data!")

                        val dataOut = coordinator.stack!!.processPacket(data)

                        // The reply is sent only when exactly one GATT service is listed. Zero
                        // services, several services or a null list fall to the generic Exception
                        // handler, which also completes the process.
                        val attemptGattServices =
                            bleService.getSupportedGattServices()?.takeIf { it.size == 1 }
                        attemptGattServices?.let {
                            // Replies are written to a different characteristic from the one whose
                            // notifications start enables.
                            val characteristic = it[0].getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))
                            characteristic.value = dataOut

                            // A false return from writeCharacteristic counts as unrecoverable.
                            if (!bleService.writeCharacteristic(characteristic)) {
                                throw BleParseException("StackCoordinator error: Couldn't write Bluetooth Low Energy characteristic")
                            }
                        } ?: throw Exception("Gatt service not found")
                    } catch (e: BleParseException) {
                        // Each handler only logs and then completes, so every exception raised in
                        // this block ends the process with the result tag the key holds at that
                        // moment.
                        coordinator.logger.error("Unrecoverable stack error: ${e.localizedMessage!!}")
                        coordinator.completeProcess()
                    } catch (e: ProcessException) {
                        coordinator.logger.debug("Unknown stack version identified")
                        coordinator.completeProcess()
                    } catch (e: InvalidKeyException) {
                        coordinator.logger.error("Invalid key: ${e.localizedMessage!!}")
                        coordinator.completeProcess()
                    } catch (e: Exception) {
                        coordinator.logger.debug("Unknown Bluetooth Low Energy error")
                        coordinator.completeProcess()
                    }
                }
                "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED" -> {
                    coordinator.logger.debug("Data correctly written")
                    // Clears the flag that start set, once the BLE service reports that the write
                    // has finished.
                    coordinator.writePending = false
                }
            }
        }
    }

    override fun start(digitalKey: DigitalKey) {
        this.digitalKey = digitalKey
        this.writePending = true

        // Create the stack
        this.stack = SspProtocolLayer(this, this)

        // The previous registration is removed before registering again. One receiver instance is
        // created once and reused across later starts.
        unregisterGattReceiver()

        if (receiver == null) {
            receiver = GattBroadcastReceiver(this)
        }

        BroadcastRegistrar.register(context, receiver!!, StackFactory.createIntentFilter())

        val supportedGattServices = bleService.getSupportedGattServices()
        // With a null or empty service list, start returns without enabling notifications.
        if (supportedGattServices != null && supportedGattServices.isNotEmpty()) {
            val characteristic = supportedGattServices!![0].getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"))
            bleService.enableCharacteristicNotification(characteristic)
        }
    }

    /**
     * Always throws, because this coordinator works only with the key passed to start.
     */
    override fun matchKey(data: ByteArray): Pair<DigitalKey?, Boolean> {
        throw UnsupportedOperationException("This version only supports non RW keys")
    }

    override fun getDigitalKey(): DigitalKey? = digitalKey

    fun completeProcess() {
        // Clearing the stack first makes any later data packet fail the null-stack check.
        stack = null
        unregisterGattReceiver()

        val opResultReport = OpResultReport(digitalKey?.getKeyTag(ByteKey(Codes.codeEleven))!!.rawData)

        // Results in the accepted or rejected group go to onResult as the full report. Any other
        // group is mapped by ErrorMapper to an exception and passed to onError.
        when(OpResult.getGroup(opResultReport.toResult().opResult)) {
            OpResult.Group.ACCEPTED, OpResult.Group.REJECTED -> {
                callback.onResult(opResultReport)
            }
            else -> {
                callback.onError(ErrorMapper.toException(opResultReport.toResult().opResult), null)
            }
        }
        // Both flags are cleared only after the callback has run.
        processStatus.setScanActive(false)
        processStatus.setConnectActive(false)
    }
}

/*
 * Runs the start-up handshake with a BLE peripheral as a state machine driven by broadcasts from
 * the BLE service. handleIntent turns each broadcast into connection-flag updates or posted
 * events, and configureStateMachine attaches an action to each state. The path runs: services
 * discovered, then CONNECTED_WITH_SERVICES, then WRITE_APP_PROTOCOL writes a one-TLV command, the
 * write-finished broadcast moves to READ_PROTOCOL_INFO, the data broadcast is parsed into
 * BleParameters, and header "01" moves to HANDLE_PROTOCOL_VERSION, which fetches a digital key and
 * starts a coordinator from StackFactory. Every disconnect event returns to IDLE and reports
 * stateHolder.error through handleError. initStateMachine must run before configureStateMachine,
 * which dereferences eventDispatcher with !!.
 */
package com.oblevex.justinmobile.obscured

import android.content.Context
import android.content.Intent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessEvent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessState
import com.oblevex.justinmobile.obscured.Triggers.TriggerType
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.UUID

class JustinBleConnectionHandler(
    context: Context,
    justinBleService: JustinBleService,
    justinBluetoothDevice: Device,
) : BaseConnectionHandler(context, justinBleService, justinBluetoothDevice) {
    private val logger = LoggerFactory.getLogger(JustinBleConnectionHandler::class.java)

    override fun handleIntent(intent: Intent) {
        // Dispatches on the broadcast action; any action not listed here is ignored.
        when (intent.action) {
            "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE" -> {
                val data: String? = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA")
                logger.debug("Received data: ${data ?: "nulls"}")
                // Data is interpreted only while waiting for the protocol-info read; payloads
                // arriving in any other state are logged and dropped.
                if (stateHolder.state == ProcessState.READ_PROTOCOL_INFO) {
                    // A null payload or one under six characters is rejected without parsing; for
                    // example, a 4-character payload goes straight to unexpectedResponse.
                    if (data != null && data.length >= 6) {
                        // Exceptions thrown by the BleParameters constructor become an
                        // unexpectedResponse event instead of escaping the receiver.
                        runCatching {
                            BleParameters(data, BleVersion.VERSION_BLE_2)
                        }.onFailure {
                            // Protocol not supported or unknown response.
                            stateHolder.post(ProcessEvent.unexpectedResponse)
                        }.onSuccess { parameters ->
                            // Save the parameters
                            stateHolder.setParameters(parameters)
                            // The parameters are stored even when the header is not "01", but then
                            // no event is posted, so the machine stays in READ_PROTOCOL_INFO.
                            if (parameters.header.compareTo("01") == 0) {
                                // Indicate that protocol info was received
                                stateHolder.post(ProcessEvent.receivedProtocolInfo)
                            }
                        }
                    } else {
                        // Protocol not supported or unknown response.
                        stateHolder.post(ProcessEvent.unexpectedResponse)
                    }
                }
            }

            "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED" -> {
                // The write-finished broadcast is what advances from writing the app protocol to
                // reading protocol info; in other states it has no effect.
                if (stateHolder.state == ProcessState.WRITE_APP_PROTOCOL) {
                    stateHolder.post(ProcessEvent.readProtocolInfo)
                }
            }

            "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED" -> {
                // Both flags must be set, and scanActive is only set by ACTION_GATT_CONNECTED
                // below, so a services broadcast that arrives before the connect broadcast is only
                // logged.
                if (scanFlags.connectActive.get() && scanFlags.scanActive.get()) {
                    logger.info("\u04ff Connected with services, elapsed: ${ElapsedTimer.elapsedSeconds()} sec")
                    logger.debug("Triggering connectedWithServices when: ${stateHolder.state.code}")
                    stateHolder.post(ProcessEvent.connectedWithServices)
                } else {
                    logger.warn("Triggered connectedWithServices when running: ${scanFlags.connectActive.get()} and connected: ${scanFlags.scanActive.get()}")
                }
            }

            "com.oblevex.bluetooth.ACTION_GATT_CONNECTED" -> {
                // Marks the GATT link as up for the services-discovered check above.
                scanFlags.setScanActive(true)
            }

            "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                // The flag is cleared first so that later services broadcasts are rejected; a
                // disconnect in IDLE sets no error and posts nothing.
                scanFlags.setScanActive(false)
                if (stateHolder.state != ProcessState.IDLE) {
                    // Disconnection, notify the error state.
                    logger.warn("ACTION_GATT_DISCONNECTED received")
                    // The error is set before posting because the disconnect trigger reads it;
                    // with 406 the key is handed back only if the coordinator reports a pending
                    // write.
                    stateHolder.error = JustinException(406)
                    stateHolder.post(ProcessEvent.disconnect)
                }
            }
        }
    }

    override fun configureStateMachine() {
        // Throws NullPointerException if initStateMachine has not assigned the dispatcher yet.
        val dispatcher = eventDispatcher!!
        dispatcher.onState(ProcessState.IDLE, { })
        // On each disconnect event, reports stateHolder.error, or a new 400 exception when no
        // error was set, passing true to handleError.
        dispatcher.triggers.add(
            TriggerType.EVENT_TRIGGER,
            null,
            ProcessEvent.disconnect,
            { _ ->
                val error = stateHolder.error
                // Example: error 409 passes digitalKey; 406 passes it only when a coordinator
                // exists and writePending is true; 402 or 412 pass null.
                if (error != null) {
                    // The key is handed back only when the failure may be retried with it.
                    val retrieveKey =
                        error.errorCode == 409 ||
                            (error.errorCode == 406 && coordinator?.writePending == true)
                    handleError(stateHolder.error!!, true, if (retrieveKey) digitalKey else null)
                } else {
                    handleError(JustinException(400), true)
                }
            },
        )
        dispatcher.triggers.add(TriggerType.STATE_LEAVE, ProcessState.CONNECTING, null, { })
        dispatcher.onState(
            ProcessState.CONNECTED_WITH_SERVICES,
            { state ->
                // Continue with the flow.
                logger.info("onServicesDiscovered")
                // No data is exchanged in this state; it moves straight on to the write step.
                state.fire(ProcessEvent.writeAppProtocol)
            },
        )
        dispatcher.onState(
            ProcessState.WRITE_APP_PROTOCOL,
            { state ->
                // Send the command to identify protocol version.
                // The Protocol info is retrieved into ACTION_DATA_AVAILABLE.
                val supportedGattServices = bleService.getSupportedGattServices()
                // Exactly one supported service is expected; null, zero or several services end
                // the handshake here without setting a new error.
                if (supportedGattServices == null || supportedGattServices.size != 1) {
                    state.post(ProcessEvent.disconnect)
                    return@onState
                }

                val saltoBleCharacteristic =
                    supportedGattServices[0].getCharacteristic(
                        UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"),
                    )
                // The payload is a single TLV with tag 0 and the one value byte 0x01, encoded by
                // AuditEncoder.
                saltoBleCharacteristic.value =
                    AuditEncoder().encode(
                        listOf(
                            Tlv(0L, byteArrayOf(0x01)),
                        ),
                    )
                // The return value only says whether the write was started; completion arrives as
                // ACTION_DATA_WRITE_FINISHED, which posts readProtocolInfo.
                val writeResult = bleService.writeCharacteristic(saltoBleCharacteristic)
                if (!writeResult) {
                    logger.error("Write failed, calling disconnect")
                    state.post(ProcessEvent.disconnect)
                }
                logger.info("SBAPS successfully activated: JustIN Mobile")
            },
        )
        dispatcher.onState(
            ProcessState.READ_PROTOCOL_INFO,
            { state ->
                // Reads the protocol version from the read characteristic.
                // Response should be received into ACTION_DATA_AVAILABLE.
                val supportedGattServices = bleService.getSupportedGattServices()
                // Unlike the write step, this failure sets 409, which makes the disconnect trigger
                // hand the digital key back.
                if (supportedGattServices == null || supportedGattServices.size != 1) {
                    state.error = JustinException(409)
                    state.post(ProcessEvent.disconnect)
                    return@onState
                }
                // A missing read characteristic disconnects without setting an error.
                val saltoBleCharacteristic =
                    supportedGattServices[0].getCharacteristic(
                        UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"),
                    ) ?: run {
                        state.post(ProcessEvent.disconnect)
                        return@onState
                    }
                // The value is not returned here; it arrives later as ACTION_DATA_AVAILABLE and is
                // parsed in handleIntent.
                val readResult = bleService.readCharacteristic(saltoBleCharacteristic)
                if (!readResult) {
                    logger.error("Read failed, calling disconnect")
                    state.post(ProcessEvent.disconnect)
                } else {
                    logger.info("Version info successfully read")
                }
            },
        )
        dispatcher.onState(
            ProcessState.HANDLE_PROTOCOL_VERSION,
            { state ->
                val supportedGattServices = bleService.getSupportedGattServices()
                if (supportedGattServices == null || supportedGattServices.size != 1) {
                    state.error = JustinException(409)
                    state.post(ProcessEvent.disconnect)
                    return@onState
                }

                logger.debug("Handle protocol version. Device version: ${stateHolder.currentParameters?.decodedId}")
                // The timeout is restarted once protocol info has arrived, before the key lookup
                // and the coordinator start.
                resetTimeout()

                val decodedId = stateHolder.currentParameters?.decodedId
                // A null or empty decodedId falls through to the 412 error below, as does a
                // version missing from StackFactory.supportedVersions.
                if (!decodedId.isNullOrEmpty()) {
                    val deviceVersion = stateHolder.currentParameters!!.decodedId
                    // The version match ignores case, so a device reporting "abc" matches a
                    // supported "ABC".
                    if (StackFactory.supportedVersions.any { it.equals(deviceVersion, true) }) {
                        logger.info("Finished Bluetooth Low Energy initialization")
                        // The callback receives the installation and unit IDs from parsedData;
                        // both are null when parsedData is null.
                        val key =
                            stateHolder.currentParameters?.run {
                                callback.retrieveKey(
                                    DigitalKeyRetrieveParams(
                                        installationId = parsedData?.installationId,
                                        unitId = parsedData?.unitId,
                                    ),
                                )
                            }
                        // Configure the key
                        digitalKey = key

                        // A null key ends with 402, so the disconnect trigger passes no key back.
                        if (key == null) {
                            logger.error("Got null digital key")
                            state.error = JustinException(402)
                            state.post(ProcessEvent.disconnect)
                            return@onState
                        }

                        // --> Select coordinator to handle command.
                        coordinator =
                            StackFactory.create(
                                stateHolder.currentParameters!!.decodedId,
                                context,
                                bleService,
                                callback,
                                scanFlags,
                            )

                        // A null coordinator from StackFactory disconnects without setting a new
                        // error.
                        if (coordinator == null) {
                            state.post(ProcessEvent.disconnect)
                            return@onState
                        }
                        // START Task in stack
                        coordinator!!.start(digitalKey!!)
                        // The coordinator now owns the session; returning here skips the 412 path
                        // below.
                        return@onState
                    }
                }
                logger.error("Error managing received version")
                // Reached only when decodedId is empty or its version is unsupported.
                state.error = JustinException(412)
                logger.error(state.error!!.message.toString())
                state.post(ProcessEvent.disconnect)
            },
        )
    }

    override fun initStateMachine() {
        // The machine is built once; later calls keep the existing dispatcher and its registered
        // actions.
        if (eventDispatcher != null) {
            return
        }
        // Each step moves on to the next state or falls back to IDLE on disconnect.
        val machine =
            StateMachineBuilder
                .from(ProcessState.IDLE)
                .build(
                    StateMachineBuilder.on(ProcessEvent.connectedWithServices).to(ProcessState.CONNECTED_WITH_SERVICES).transit(
                        StateMachineBuilder.on(ProcessEvent.writeAppProtocol).to(ProcessState.WRITE_APP_PROTOCOL).transit(
                            StateMachineBuilder.on(ProcessEvent.readProtocolInfo).to(ProcessState.READ_PROTOCOL_INFO).transit(
                                StateMachineBuilder.on(ProcessEvent.receivedProtocolInfo).to(ProcessState.HANDLE_PROTOCOL_VERSION).transit(
                                    StateMachineBuilder.on(ProcessEvent.disconnect).to(ProcessState.IDLE),
                                ),
                                StateMachineBuilder.on(ProcessEvent.disconnect).to(ProcessState.IDLE),
                            ),
                            StateMachineBuilder.on(ProcessEvent.disconnect).to(ProcessState.IDLE),
                        ),
                    ),
                )
        // The timeout policy is attached before the machine is published to eventDispatcher.
        machine.timeoutPolicy = TimeoutPolicy()
        // Assigned last so that configureStateMachine only ever sees a fully built machine.
        eventDispatcher = machine
    }
}

/*
 * Drives a Bluetooth LE connection through a small state machine that ends by handing the device
 * to a protocol stack matched to the version the device reports. Broadcast intents from the BLE
 * service enter through handleIntent, which updates the shared network-context flags and fires
 * events into flowContext, and the handlers from registerStateHandlers react to each state
 * entered. The happy path is IDLE, CONNECTED_WITH_SERVICES, READ_PROTOCOL_INFO, then
 * HANDLE_PROTOCOL_VERSION, where a key is retrieved and the stack started. initStateMachine must
 * run before registerStateHandlers. Every state can fall back to IDLE through disconnect, whose
 * handler reports the error.
 */
package com.oblevex.justinmobile.obscured

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessEvent
import com.oblevex.justinmobile.obscured.ProcessDefinitions.ProcessState
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.UUID

class BleConnectionFlow(context: Context,
                        bleService: JustinBleService,
                        justinBluetoothDevice: Device)
    : BaseConnectionFlow(context, bleService, justinBluetoothDevice) {

    val log = LoggerFactory.getLogger(BleConnectionFlow::class.java)

    override fun handleIntent(i: Intent) {
        val action = i.action
        val state = flowContext.state
        log.debug("Action: $action State: $state")

        when (action) {
            "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE" -> {
                val data = i.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA")

                log.debug("Received data: $data ${BleConnectionFlow::class.java.name}")

                // Data is parsed only while the reply to the protocol-info read is awaited; in any
                // other state it is logged and dropped.
                if (flowContext.state == ProcessState.READ_PROTOCOL_INFO) {
                    var opResult: Result<BleParameters>? = null
                    var parameters: BleParameters? = null
                    val unexpectedResponse = ProcessEvent.unexpectedResponse

                    // Only a six-character payload is parsed; null or any other length, such as
                    // five characters, fires unexpectedResponse at once.
                    if (data != null && data.length == 6) {
                        opResult = runCatching { BleParameters(data, BleVersion.VERSION_BLE_1) }

                        // On a parse failure getOrNull below yields null, so after
                        // unexpectedResponse nothing further happens.
                        if (opResult.exceptionOrNull() != null) {
                            flowContext.trigger(unexpectedResponse)
                        }

                        parameters = opResult.getOrNull()
                        parameters?.let {
                            flowContext.setParameters(it)

                            // Parameters are stored even when the header differs, but only the
                            // exact header "01" advances the flow; any other header fires no event
                            // and the state stays READ_PROTOCOL_INFO.
                            if (0 == it.header.compareTo("01")) {
                                flowContext.trigger(ProcessEvent.receivedProtocolInfo)
                            }
                        }
                    } else {
                        flowContext.trigger(unexpectedResponse)
                    }
                } else {
                    log.info("New data and not in READ_PROTOCOL_INFO")
                }
            }

            "com.oblevex.bluetooth.ACTION_GATT_CONNECTED" ->
                // enable networkContext.scanActive
                networkContext.setScanActive(true)

            "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED" ->
                // if scanning and connected, then trigger connected
                if (networkContext.connectActive.get() && networkContext.scanActive.get()) {
                    // Both flags must be set; ACTION_GATT_CONNECTED sets scanActive and
                    // ACTION_GATT_DISCONNECTED clears it, so services discovered after a
                    // disconnect are only logged.
                    log.debug("Triggering connectedWithServices when: " + flowContext.state.code)
                    flowContext.trigger(ProcessEvent.connectedWithServices)
                } else {
                    val fmt = "Triggered connectedWithServices when running: %s and connected: %s"
                    log.info(String.format(fmt, networkContext.connectActive.get(),
                            networkContext.scanActive.get()))
                }

            "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                networkContext.setScanActive(false)

                // In IDLE a disconnect needs nothing more; otherwise code 406 is recorded first,
                // so the disconnect handler reports it instead of its default 400.
                if (flowContext.state != ProcessState.IDLE) {
                    log.info("ACTION_GATT_DISCONNECTED received")
                    flowContext.error = JustinException(406)
                    flowContext.trigger(ProcessEvent.disconnect)
                }
            }
        }
    }

    override fun registerStateHandlers() {
        // The non-null assertion requires initStateMachine to have set dispatcher first, otherwise
        // this throws.
        val disp = dispatcher!!

        disp.register(ProcessState.IDLE) {
        }

        // Runs on every disconnect event, whatever state it came from, and falls back to code 400
        // when no error was recorded.
        disp.triggers.add(Triggers.TriggerType.EVENT_TRIGGER, null, ProcessEvent.disconnect) {
            if (flowContext.error != null) {
                // The key is passed on only for a write: code 409, or code 406 while the contract
                // is a BaseStackCoordinator with a write pending. A 406 before any stack exists
                // gives false through the as? cast and the elvis default, so handleError receives
                // null.
                val writeOperation = (flowContext.error?.errorCode == 409) ||
                        (flowContext.error?.errorCode == 406 && (contract as? BaseStackCoordinator)?.isWritePending() ?: false)
                handleError(flowContext.error!!, true,
                        if (writeOperation) digitalKey else null)
            } else {
                handleError(JustinException(400), true)
            }
        }

        disp.triggers.add(Triggers.TriggerType.STATE_LEAVE, ProcessState.CONNECTING, null) {
        }

        disp.register(ProcessState.CONNECTED_WITH_SERVICES) {
            log.info("CONNECTED AND GOT SERVICES")

            it.fire(ProcessEvent.readProtocolInfo)
        }

        disp.register(ProcessState.READ_PROTOCOL_INFO)  {
            log.info("READ_PROTOCOL_INFO")

            val gattServices = bleService.getSupportedGattServices()
            val disconnectEvent = ProcessEvent.disconnect

            // Exactly one GATT service is expected; a null list, an empty list or two services all
            // record code 409 and disconnect.
            if (gattServices == null || gattServices.size != 1) {
                log.error("NO_SERVICES_FOUND_ERROR")
                it.error = JustinException(409)
                it.trigger(disconnectEvent)
            } else {
                val gattService = gattServices[0]

                val uuid = UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17")
                // A missing characteristic disconnects without recording an error, so the
                // disconnect handler uses code 400 unless flowContext.error already holds one.
                val characteristic: BluetoothGattCharacteristic = gattService.getCharacteristic(uuid)
                        ?: run { it.trigger(disconnectEvent); return@register }
                val result = bleService.readCharacteristic(characteristic)

                // True only means the read was issued; the value arrives later as
                // ACTION_DATA_AVAILABLE and is parsed in handleIntent.
                if (!result) {
                    it.trigger(disconnectEvent)
                } else {
                    log.info("VERSION INFO SUCCESSFULLY READ")
                }
            }
        }

        disp.register(ProcessState.HANDLE_PROTOCOL_VERSION) { versionContext ->
            log.info("HANDLE_PROTOCOL_VERSION")

            log.debug("Device version: " + flowContext.parameters?.decodedId)

            releaseResources()

            val protocolVersion: String? = flowContext.parameters?.decodedId
            val disconnectEvent = ProcessEvent.disconnect

            // The version must equal one of StackFactory.supportedVersions ignoring case, so "a1"
            // matches "A1"; a null, empty or unmatched version falls through to code 412 below.
            if (protocolVersion != null && protocolVersion.isNotEmpty()) {
                val deviceVersion = flowContext.parameters!!.decodedId
                StackFactory.supportedVersions.forEach {
                    if (it.equals(deviceVersion, ignoreCase = true)) {
                        // The key is looked up by the installation and unit ids parsed from the
                        // protocol-info reply; either id may be null.
                        digitalKey = flowContext.parameters?.let {
                            processCallback.retrieveKey(DigitalKeyRetrieveParams(
                                    it.parsedData?.installationId, it.parsedData?.unitId))
                        }

                        // return@register leaves the whole handler, not just the forEach, so the
                        // code 412 path below is skipped.
                        if (digitalKey == null) {
                            log.error("Got null digital key")
                            versionContext.error = JustinException(402)
                            versionContext.trigger(disconnectEvent)

                            return@register
                        }

                        // contract is assigned before the null check, so a failed creation clears
                        // any earlier stack, and that disconnect records no error of its own.
                        val stack = StackFactory.create(flowContext.parameters?.decodedId!!,
                                context, bleService, processCallback, networkContext)
                        contract = stack

                        if (stack == null) {
                            versionContext.trigger(disconnectEvent)
                            return@register
                        }

                        stack!!.start(digitalKey!!)

                        return@register
                    }
                }
            }

            // Missing, empty or unsupported version
            log.error("Error managing received version")
            // Reached only when no supported version matched, since every match returns earlier.
            versionContext.error = JustinException(412)
            log.error(versionContext.error!!.message!!)

            versionContext.trigger(disconnectEvent)
        }
    }

    override fun initStateMachine() {
        // A second call keeps the first dispatcher, so handlers already registered on it stay in
        // place.
        if (dispatcher != null) {
            // State machine already initialized
            return
        }

        // The chain runs IDLE, then connectedWithServices to CONNECTED_WITH_SERVICES,
        // readProtocolInfo to READ_PROTOCOL_INFO, and receivedProtocolInfo to
        // HANDLE_PROTOCOL_VERSION.
        val root = StateMachineBuilder.from(ProcessState.IDLE)
        val connectedWithServices = StateMachineBuilder.from(
                ProcessEvent.connectedWithServices).to(ProcessState.CONNECTED_WITH_SERVICES)
        val readProtocolInfo = StateMachineBuilder.from(
                ProcessEvent.readProtocolInfo).to(ProcessState.READ_PROTOCOL_INFO)
        val gotVersion = StateMachineBuilder.from(
                ProcessEvent.receivedProtocolInfo).to(ProcessState.HANDLE_PROTOCOL_VERSION)

        // Each state gets its own disconnect transition back to IDLE
        gotVersion.alternatives(StateMachineBuilder.from(
                ProcessEvent.disconnect).to(ProcessState.IDLE))
        // Steps are linked from the last backwards, because each step lists the next step's
        // builder as an alternative beside its own disconnect to IDLE.
        readProtocolInfo.alternatives(gotVersion, StateMachineBuilder.from(
                ProcessEvent.disconnect).to(ProcessState.IDLE))
        connectedWithServices.alternatives(readProtocolInfo, StateMachineBuilder.from(
                ProcessEvent.disconnect).to(ProcessState.IDLE))

        // build gets only the first step; the later ones are reached through the alternatives
        // linked above.
        val sm: TrackingDispatcher<ProcessState, ProcessEvent, FlowContext> = root.build(connectedWithServices)
        sm.timeoutPolicy = TimeoutPolicy()
        dispatcher = sm
    }
}

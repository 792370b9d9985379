/*
 * Runs one BLE exchange with a lock using a DigitalKey, as a state machine driven by Android
 * broadcasts. start() stores the key, registers a receiver and fires enableIndication. From then
 * on, state listeners write to the GATT characteristics, and the receiver turns replies into the
 * next event by assigning processContext.event. The steps are: enable indication, write the IDD
 * tag, receive a nonce, write that nonce encrypted with the IOD tag, then receive the result code
 * and any audits. The flow ends in PROCESS_OK, which reports to ProcessCallback, or in
 * failProcess() on a disconnect.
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
 * processContext, machine and the base class's receiver live as long as this instance, so start()
 * can be called again on it; each call resets the context before the first event.
 */
internal class BleKeyProcess(
    context: Context,
    justinBleService: JustinBleService,
    processCallback: ProcessCallback,
    justinProcessStatus: ScanFlags
) : BaseStackCoordinator(context, justinBleService, justinProcessStatus) {

    private val log = LoggerFactory.getLogger(BleKeyProcess::class.java)

    private val callback: ProcessCallback = processCallback

    /**
     * The object is the state context of the state machine
     */
    private val processContext: ProcessDefinitions.ProcessContext =
        ProcessDefinitions.ProcessContext()

    /**
     * The disconnect event
     */
    private val disconnect: ProcessDefinitions.ProcessEvent =
        ProcessDefinitions.ProcessEvent.disconnect

    /**
     * The state machine instance
     */
    private var machine: EventDispatcher<ProcessDefinitions.ProcessContext>? = null

    /**
     * The states of this state machine
     */
    private val enableIndication: ProcessDefinitions.ProcessState =
        ProcessDefinitions.ProcessState.ENABLE_INDICATION
    private val writeIddAndAt: ProcessDefinitions.ProcessState =
        ProcessDefinitions.ProcessState.WRITE_IDD_AND_AT
    private val writeSignedRandom: ProcessDefinitions.ProcessState =
        ProcessDefinitions.ProcessState.WRITE_SIGNED_RANDOM
    private val processOk: ProcessDefinitions.ProcessState =
        ProcessDefinitions.ProcessState.PROCESS_OK

    /**
     * machine is still null here, because the field initializer runs before init, so the tree is
     * built exactly once per instance.
     */
    init {
        // This code builds the actual state machine configuration
        if (machine == null) {
            // Each from(event).to(state) pair is a transition, and its nested branch(...) lists
            // the transitions allowed from that state. Every state other than IDLE has a
            // disconnect branch back to IDLE, and unexpectedResponse is declared under
            // WRITE_SIGNED_RANDOM.
            machine = StateMachineBuilder
                .from(ProcessDefinitions.ProcessState.IDLE)
                .branch(
                    StateMachineBuilder
                        .from(ProcessDefinitions.ProcessEvent.enableIndication)
                        .to(enableIndication)
                        .branch(
                            StateMachineBuilder
                                .from(ProcessDefinitions.ProcessEvent.writeIddAndAt)
                                .to(writeIddAndAt)
                                .branch(
                                    StateMachineBuilder
                                        .from(ProcessDefinitions.ProcessEvent.writeIddAndAtAck)
                                        .to(writeSignedRandom)
                                        .branch(
                                            StateMachineBuilder
                                                .from(ProcessDefinitions.ProcessEvent.writeRandomSignedAck)
                                                .to(processOk)
                                                .branch(
                                                    StateMachineBuilder
                                                        .from(disconnect)
                                                        .to(ProcessDefinitions.ProcessState.IDLE)
                                                ),
                                            StateMachineBuilder
                                                .from(ProcessDefinitions.ProcessEvent.unexpectedResponse)
                                                .to(ProcessDefinitions.ProcessState.IDLE),
                                            StateMachineBuilder
                                                .from(disconnect)
                                                .to(ProcessDefinitions.ProcessState.IDLE)
                                        ),
                                    StateMachineBuilder
                                        .from(disconnect)
                                        .to(ProcessDefinitions.ProcessState.IDLE)
                                ),
                            StateMachineBuilder
                                .from(disconnect)
                                .to(ProcessDefinitions.ProcessState.IDLE)
                        )
                )

            // configure a policy
            machine!!.timeoutPolicy = TimeoutPolicy()
        }

        // This listener only enables indications. The next event, writeIddAndAt, comes from the
        // ACTION_GATT_WROTE_DESCRIPTOR broadcast handled in start()'s receiver.
        machine?.addListener(
            enableIndication,
            StateListener {
                log.info(String.format("CALLBACK RANDOM NONCE READ: %s", processContext.data))
                val bluetoothGattServiceList =
                    bleService.getSupportedGattServices()
                // Exactly one supported service must be present, because the characteristics are
                // looked up on element 0 only.
                if (bluetoothGattServiceList != null && bluetoothGattServiceList.size == 1) {
                    val bluetoothGattService = bluetoothGattServiceList[0]
                    val readNotifyCharacteristic =
                        bluetoothGattService.getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"))
                    // A failed enable sets the disconnect event, which the trigger registered
                    // below turns into failProcess().
                    if (!bleService.enableCharacteristicIndication(readNotifyCharacteristic)) {
                        log.info("Impossible to enable indications, disconnecting...")
                        processContext.event = disconnect
                    } else {
                        log.info("INDICATION SUCCESSFULLY ENABLED")
                    }
                } else {
                    log.info("GATT services not found, disconnecting...")
                    processContext.event = disconnect
                }
            })

        machine?.addListener(
            writeIddAndAt,
            StateListener {
                val bluetoothGattServiceList =
                    bleService.getSupportedGattServices()

                // The IDD comes from the key tag for Codes.codeOne. A missing key or tag ends the
                // process through disconnect.
                val idd =
                    getDigitalKey()?.getKeyTag(ByteKey(Codes.codeOne))

                if (bluetoothGattServiceList != null && bluetoothGattServiceList.size == 1 && idd != null) {
                    val bluetoothGattService = bluetoothGattServiceList[0]
                    val writeCharacteristic =
                        bluetoothGattService.getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))
                    // The written value is a one-byte marker followed by the raw IDD bytes.
                    writeCharacteristic.setValue(prependByte("02".toByte(), idd.rawData))
                    if (!bleService.writeCharacteristic(writeCharacteristic)) {
                        processContext.event = disconnect
                    }
                    // A failed write has already set disconnect above, so this log line prints
                    // either way.
                    log.debug("WROTE IDD AND AT: ${processContext.state?.label()}")
                } else {
                    processContext.event = disconnect
                }
            })

        machine?.addListener(
            ProcessDefinitions.ProcessState.READ_RANDOM_NONCE,
            StateListener { }
        )

        // Entered on writeIddAndAtAck, once processContext.data holds the 32-hex-character nonce
        // stored by the receiver.
        machine?.addListener(
            writeSignedRandom,
            StateListener {
                log.info("NOTIFICATION WROTE CALLBACK RECEIVED")
                val bluetoothGattServiceList = bleService.getSupportedGattServices()
                if (bluetoothGattServiceList != null && bluetoothGattServiceList.size == 1 && processContext.data != null) {
                    val bluetoothGattService = bluetoothGattServiceList[0]
                    val writeCharacteristic =
                        bluetoothGattService.getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))

                    // The IOD tag under Codes.codeTwo is the AES key for the nonce.
                    val iod =
                        getDigitalKey()?.getKeyTag(ByteKey(Codes.codeTwo))
                    if (iod != null) {
                        // The 32 hex characters decode to 16 bytes, one AES block, which is why
                        // NoPadding works with the fixed AesCbcCipher.iv.
                        val payload =
                            AesCbcCipher.encrypt(
                                processContext.data!!.hexToBytes(),
                                iod.rawData,
                                AesCbcCipher.iv,
                                AesCbcCipher.CipherPadding.NoPadding
                            )
                        // The encrypted nonce is sent with a different one-byte marker on the same
                        // write characteristic used for the IDD.
                        writeCharacteristic.setValue(prependByte("04".toByte(), payload))
                        if (!bleService.writeCharacteristic(writeCharacteristic)) {
                            processContext.event = disconnect
                        }
                        log.info("ENCRYPTED RANDOM WROTE")
                    } else {
                        processContext.event = disconnect
                    }
                } else {
                    processContext.event = disconnect
                }
            })

        machine?.addListener(
            processOk,
            StateListener {
                log.info("ENTER PROCESS_OK")
                // If no result was stored, the group defaults to UNKNOWN_RESULT and is reported
                // through onError.
                val group = processContext.result?.let {
                    OpResult.getGroup(it.toResult().opResult)
                } ?: OpResult.Group.UNKNOWN_RESULT

                // Both ACCEPTED and REJECTED count as a completed exchange, so both go to onResult
                // with the raw report.
                if (group == OpResult.Group.ACCEPTED || group == OpResult.Group.REJECTED) {
                    callback.onResult(processContext.result!!)
                } else {
                    // opResult may be null here; ErrorMapper picks the exception.
                    val opResult = processContext.result?.let { it.toResult().opResult }
                    val correspondingException = ErrorMapper.toException(opResult)
                    callback.onError(correspondingException, null)
                }

                // The state is set to IDLE after the receiver is dropped and connectActive is
                // cleared, so a later disconnect finds IDLE and failProcess() reports nothing.
                super@BleKeyProcess.unregisterGattReceiver()
                processStatus.setConnectActive(false)
                processContext.state = ProcessDefinitions.ProcessState.IDLE

                // Clearing the key means failProcess() can no longer offer it for retry after a
                // successful finish.
                setDigitalKey(null)
            })

        // Any disconnect event, from any state, runs failProcess(), which only reports if the
        // process is not already IDLE.
        machine?.triggers?.register(
            Triggers.TriggerType.EVENT_TRIGGER,
            null,
            disconnect,
            StateListener {
                failProcess()
                setDigitalKey(null)
            })
    }

    /**
     * The order matters: the receiver is registered and the context reset before enableIndication
     * is assigned, so the first listener and every later broadcast see a fresh context.
     */
    override fun start(digitalKey: DigitalKey) {
        setDigitalKey(digitalKey)
        // The pending flag stays true until ACTION_DATA_WRITE_FINISHED or a GATT disconnect.
        // failProcess() reads it to decide whether to hand the key back for retry.
        setWritePending(true)
        // Any receiver left from an earlier run is unregistered before a new registration.
        unregisterGattReceiver()

        // The receiver object is created only on the first start and reused afterwards.
        receiver = receiver ?: object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Once connectActive is false, for example after PROCESS_OK, every broadcast is
                // answered with error 407 and ignored.
                if (!processStatus.connectActive.get()) {
                    callback.onError(JustinException(407), null)
                    return
                }
                when (intent.action) {
                    "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED" -> {
                        setWritePending(false)
                        log.info("ACTION_DATA_WRITE_FINISHED")
                    }
                    "com.oblevex.bluetooth.ACTION_GATT_CONNECTED" -> processStatus.setScanActive(true)
                    "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED" -> {
                        log.info("ACTION_GATT_DISCONNECTED received")
                        // A GATT disconnect calls failProcess() directly instead of going through
                        // the disconnect event.
                        processStatus.setScanActive(false)
                        setWritePending(false)
                        failProcess()
                    }
                    "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR" -> {
                        log.info("ACTION_GATT_WROTE_DESCRIPTOR received")
                        // The descriptor write confirms the indication step and moves the flow on
                        // to writing the IDD.
                        processContext.event = ProcessDefinitions.ProcessEvent.writeIddAndAt
                    }
                    "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE" -> {
                        // extract the response data
                        val data =
                            intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA")
                        log.debug("ACTION_DATA_AVAILABLE: $data when ${processContext.state}")
                        // A reply is read according to the current state; replies arriving in any
                        // other state are ignored.
                        if (processContext.state == ProcessDefinitions.ProcessState.WRITE_IDD_AND_AT) {
                            // 34 characters is a 2-character prefix plus 32 hex characters (16
                            // bytes) of nonce, which is stored without the prefix.
                            if (data != null && data.length == 34) {
                                if (data.substring(0, 2) == "03") {
                                    processContext.data = data.substring(2)
                                    processContext.event =
                                        ProcessDefinitions.ProcessEvent.writeIddAndAtAck
                                } else {
                                    processContext.event =
                                        ProcessDefinitions.ProcessEvent.unexpectedResponse
                                }
                            } else {
                                processContext.event =
                                    ProcessDefinitions.ProcessEvent.unexpectedResponse
                            }
                        } else if (processContext.state == ProcessDefinitions.ProcessState.WRITE_SIGNED_RANDOM) {
                            // The nonce is taken and cleared before parsing, so it is used for at
                            // most one reply.
                            val nonce = processContext.data
                            processContext.data = null
                            // A reply needs at least the 2-character prefix and a 2-character
                            // result code. Shorter or other-prefixed replies set no event, and the
                            // state stays WRITE_SIGNED_RANDOM.
                            if (data != null && data.isNotEmpty() && data.length >= 4) {
                                val possibleLast = data.substring(0, 2)
                                if (possibleLast == "05") {
                                    val code = data.substring(2, 4)
                                    // Characters 2–3 are the result code. It becomes a byte only
                                    // when isHexString passes.
                                    val theCode = if (code.isHexString()) {
                                        HexCodec.hexToByte(code)
                                    } else {
                                        null
                                    }
                                    // With a non-hex code, no event is set and the nonce has
                                    // already been cleared.
                                    theCode ?: return
                                    // these are the audits
                                    val auditList = ArrayList<Tlv>()
                                    var auditBuffer: ByteArray? = null
                                    try {
                                        // Audits are parsed only if at least one byte (2 hex
                                        // characters) follows the code.
                                        if (data.length >= 6) {
                                            val audits = data.substring(4)
                                            for (tlv in TlvParser.parse(audits.hexToBytes())) {
                                                if (tlv.tag == 1L) {
                                                    // each audit is paired with the nonce
                                                    if (nonce != null && nonce.length >= 26 && tlv.value.size == 16) {
                                                        // Only tag-1 TLVs with 16-byte values are kept. Each
                                                        // is paired with a tag-2 TLV built from the first 26
                                                        // hex characters (13 bytes) of the nonce.
                                                        val nonceAndDay = nonce.substring(0, 26)
                                                        val tlvNonce = Tlv(
                                                            2,
                                                            nonceAndDay.hexToBytes()
                                                        )
                                                        // now the audit
                                                        val tlvAudit = tlv
                                                        auditList.add(tlvAudit)
                                                        auditList.add(tlvNonce)
                                                        // The whole list is re-encoded after each pair, so
                                                        // the final buffer holds every kept pair in the
                                                        // order audit, nonce.
                                                        auditBuffer = AuditEncoder().encode(auditList)
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // A parse error keeps whatever buffer was encoded before
                                        // it, and the result is still reported.
                                        log.error("Error parsing audits: ${e.localizedMessage}")
                                    }
                                    // The result is the code byte followed by the encoded audits.
                                    // With no kept audits it is a single byte.
                                    val result = auditBuffer?.let {
                                        prependByte(theCode, it)
                                    } ?: byteArrayOf(theCode)
                                    // writeRandomSignedAck leads to PROCESS_OK, where this
                                    // report's group decides between onResult and onError.
                                    processContext.result = OpResultReport(result)
                                    processContext.event =
                                        ProcessDefinitions.ProcessEvent.writeRandomSignedAck
                                }
                            }
                        }
                    }
                }
            }
        }
        val intentFilter = StackFactory.createIntentFilter()
        registerReceiverCompat(context, receiver, intentFilter)
        processContext.clear()
        processContext.state = ProcessDefinitions.ProcessState.IDLE
        // The machine is activated with the context already at IDLE, so the enableIndication event
        // below starts from the root of the tree.
        machine?.activate(true, processContext)
        processContext.event = ProcessDefinitions.ProcessEvent.enableIndication
    }

    /**
     * After the base reset, the state returns to IDLE, so a later failProcess() does not report an
     * error.
     */
    override fun reset() {
        super.reset()
        processContext.state = ProcessDefinitions.ProcessState.IDLE
    }

    /**
     * Internal failure of the [BleKeyProcess]
     *
     */
    private fun failProcess() {
        // it is only exceptional if we're in the process
        if (processContext.state != ProcessDefinitions.ProcessState.IDLE) {
            // set the state context as idle
            processContext.state = ProcessDefinitions.ProcessState.IDLE
            // unregister the broadcast receiver
            unregisterGattReceiver()
            // The state is set to IDLE first, so a second call from both a GATT disconnect
            // broadcast and the disconnect event reports only once.
            val exception = JustinException(406)
            // The key is returned for retry only if the last write had not yet finished.
            val keyToRetry = if (getWritePending()) {
                getDigitalKey()
            } else {
                null
            }
            callback.onError(exception, keyToRetry)
        }
    }

}

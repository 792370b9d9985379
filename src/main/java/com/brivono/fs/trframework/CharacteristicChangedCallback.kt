/*
 * Reassembles a message that arrives as several notifications on CHAR_UUID_G into the session's
 * rxBuffer, then hands the finished message to the session's pending response. Each notification
 * starts with a 2-byte header. In TRBrokerSession, receivedMask records which packet indices have
 * arrived, and a receivedBytes of 0 marks the start of a new message. A per-device timer named by
 * the peripheral address plus "_MissingPacketTimer" is cancelled on each accepted packet and
 * restarted while the message is incomplete. A GATT error, an oversized length or a packet past
 * the buffer end clears both counters and calls requestMissingPackets.
 */
package com.brivono.fs.trframework

import android.bluetooth.BluetoothGattCharacteristic
import kotlin.math.pow

class CharacteristicChangedCallback(
    val session: TRBrokerSession
) : CharacteristicCallback {
    override fun onCharacteristicResult(
        peripheral: UUPeripheral,
        characteristic: BluetoothGattCharacteristic,
        error: PeripheralError?
    ) {
        val sessionRef = session
        DebugText.describe(peripheral)
        DebugText.describe(error)
        val sessionPeripheral = sessionRef.peripheral
        // On error the partial message is dropped; zeroing receivedBytes makes the next packet
        // allocate a fresh buffer.
        if (error != null) {
            DebugText.describe(characteristic.uuid)
            DebugText.describe(error)
            sessionRef.receivedBytes = 0
            sessionRef.receivedMask = 0
            UUTimer.cancelTimer(sessionPeripheral.device.address + "_MissingPacketTimer")
            sessionRef.requestMissingPackets()
        } else {
            val bytes = characteristic.value
            DebugText.describe(characteristic.uuid)
            DebugText.describe(bytes)
            // Only notifications on CHAR_UUID_G that hold at least the 2-byte header are handled;
            // anything else is ignored.
            if (TRBrokerSession.CHAR_UUID_G == characteristic.uuid && bytes != null && bytes.size >= 2) {
                val len = bytes.size
                val lowByte = bytes[0].toInt() and 0xff
                val highByte = bytes[1].toInt() and 0xff
                // header: 12-bit total length, then a 4-bit packet index
                val totalLength = lowByte or (((highByte and 15) shl 8) and 4095)
                val packetIndex = ((highByte and 240) shr 4) and 255
                // The 4-bit index allows at most 16 packets, so a longer message cannot be placed
                // and reassembly restarts; this packet is still counted.
                if (totalLength > ((sessionRef.packetSize() * 16))) {
                    sessionRef.deviceStatus.metrics.rxTotalPackets++
                    sessionRef.receivedBytes = 0
                    sessionRef.receivedMask = 0
                    UUTimer.cancelTimer(sessionPeripheral.device.address + "_MissingPacketTimer")
                    sessionRef.requestMissingPackets()
                } else {
                    val packetSize = (sessionRef.packetSize())
                    // The packet count is totalLength divided by packetSize, rounded up, and
                    // completeMask sets that many low bits. Example: packetSize 18 and totalLength
                    // 40 give 2 full packets plus 4 bytes, so 3 packets and completeMask 0b111 =
                    // 7.
                    val fullPackets = totalLength / packetSize
                    var d: Double
                    if (totalLength % packetSize != 0) {
                        d = (fullPackets + 1).toDouble()
                    } else {
                        d = fullPackets.toDouble()
                    }
                    val completeMask = (2.0.pow(d) - 1.0).toInt()
                    val previousMask = sessionRef.receivedMask
                    val alreadySeen: Int
                    // A packet whose bit is already set is a repeat; it is still copied, but it is
                    // not counted again in rxTotalPackets.
                    if ((((completeMask and previousMask) shr packetIndex) and 1) == 1) {
                        alreadySeen = 1
                    } else {
                        alreadySeen = 0
                    }
                    sessionRef.receivedMask = previousMask or ((1 shl packetIndex))
                    if (alreadySeen == 0) {
                        sessionRef.deviceStatus.metrics.rxTotalPackets++
                    }
                    // The buffer is sized from the first packet's header; later packets of the
                    // same message reuse it.
                    if (sessionRef.receivedBytes == 0) {
                        sessionRef.rxBuffer = ByteArray(totalLength)
                    }
                    // Packet i lands at i * packetSize, so with packetSize 18 index 1 starts at
                    // byte 18.
                    val bufferOffset = (sessionRef.packetSize() * packetIndex)
                    val rcvByteLength = (len - 2) // packet header is 2 bytes
                    if ((bufferOffset + rcvByteLength) > sessionRef.rxBuffer!!.size) {
                        sessionRef.receivedBytes = 0
                        sessionRef.receivedMask = 0
                        UUTimer.cancelTimer(sessionPeripheral.device.address + "_MissingPacketTimer")
                        sessionRef.requestMissingPackets()
                    } else {
                        System.arraycopy(ByteArrays.subArray(2, rcvByteLength, bytes), 0, sessionRef.rxBuffer!!, bufferOffset, rcvByteLength)
                        sessionRef.receivedBytes += rcvByteLength
                        UUTimer.cancelTimer(sessionPeripheral.device.address + "_MissingPacketTimer")
                        // Completion is decided by the mask, not by receivedBytes, so packets may
                        // arrive in any order.
                        if (sessionRef.receivedMask == completeMask) {
                            val message = sessionRef.rxBuffer
                            UUTimer.cancelTimer(sessionPeripheral.device.address + "_ReceiveWatchdog")
                            val pending = sessionRef.pendingResponse
                            // pendingResponse is cleared before use, so one reassembled message
                            // answers only one request.
                            sessionRef.pendingResponse = null
                            if (pending != null) {
                                try {
                                    val reply = pending as PendingResponse
                                    val replySession = reply.session
                                    val delegate = reply.delegate
                                    val responseCallback = ResponseTimingDelegate(replySession, delegate)
                                    // A non-empty message goes through decryptMessage and
                                    // DecryptedResponseParser; a null or empty buffer is reported
                                    // with status 39426 instead.
                                    if (message != null && message.size >= 1) {
                                        val decryptCallback = DecryptedResponseParser(
                                            replySession, responseCallback
                                        )
                                        replySession.decryptMessage(message, decryptCallback)
                                    } else {
                                        TRBrokerSession.respond(responseCallback, 39426, message)
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        } else {
                            // If no further packet arrives within 10 seconds, MissingPacketTimerDelegate runs for
                            // this session.
                            val RECEIVE_PACKET_MISSING_TIMEOUT_MS = 10000L
                            // The timer name must match the cancelTimer calls above so that a
                            // later packet or completion stops this timer.
                            UUTimer.start(
                                sessionPeripheral.device.address + "_MissingPacketTimer",
                                RECEIVE_PACKET_MISSING_TIMEOUT_MS,
                                null,
                                MissingPacketTimerDelegate(sessionRef)
                            )
                        }
                    }
                }
            }
        }
    }
}

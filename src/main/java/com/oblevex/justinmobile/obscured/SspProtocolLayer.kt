package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.obscured.SspSession.SessionEvent
import com.oblevex.justinmobile.obscured.SspSession.SessionState
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.util.Locale

/**
 * Turns one incoming SSP packet into the reply packet. Bit 1 of the first byte marks encryption
 * and bit 0 marks a control packet. Key, IV and handshake randoms persist in sspProtocol between
 * calls.
 */
open class SspProtocolLayer(coordinator: GattEventListener, output: DigitalKeyProvider): ProtocolLayer {

    private val sspProtocol: SspSession

    init {
        LoggerFactory.getLogger(SspProtocolLayer::class.java)
        val layer = SecureChannel(coordinator, output)
        sspProtocol = SspSession(layer)
    }

    /**
     * Every encrypted packet, in or out, replaces the shared IV, so packets must be processed in
     * the order they arrive. Malformed input throws BleParseException.
     */
    final override fun processPacket(input: ByteArray): ByteArray {
        val logger: StackLogger = sspProtocol.logger
        logger.debug("SSP layer, treating packet: " + ByteUtils.instance.toHex(input))
        if (input.size < 2) { // Any valid SSP packet must be at least 2 bytes long.
            throw BleParseException("SSP Error - Invalid SSP packet size")
        }
        var unencrypted = input

        // Bit 1 of the first byte flags an encrypted packet
        val encrypted = (input[0].toInt() and 2) == 2

        val layer = sspProtocol.secureChannel
        if (encrypted) {
            // An encrypted packet carries at least one 16-byte block after the first byte.
            if (input.size < 17) {
                throw BleParseException("SSP Error - Invalid SSP packet size")
            }
            // The first byte stays in clear and only the bytes after it are ciphertext, e.g. 33
            // bytes in gives 32 bytes to decrypt.
            val remainingData = input.copyOfRange(1, input.size)

            // Decrypt the payload
            unencrypted = try {
                // A null key before step 1 fails inside this try and is reported as a decrypt
                // error.
                val decrypted = AesCbcCipher.operations.decrypt(remainingData, sspProtocol.key!!, sspProtocol.iv)
                // aux keeps the input length. If fewer decrypted bytes come back, the tail stays
                // zero and the strip below removes it.
                val aux = ByteArray(input.size)
                aux[0] = input[0] // Use original first byte containing encryption-related flags
                decrypted.copyInto(aux, 1)
                aux
            } catch (e: Exception) {
                throw BleParseException("SSP Error - Cannot decrypt package")
            }

            // Update IV with the last 16 bytes of encrypted data.
            // Note that this encrypted data still contains padding.
            val ivStartIndex = input.size - 16
            // This runs after decryption because decrypt needed the previous IV. The next packet
            // chains from this packet's last ciphertext block.
            System.arraycopy(input, ivStartIndex, sspProtocol.iv, 0 ,16)

            // Strip the trailing zero padding and its 0x80 marker
            var i = unencrypted.size -1
            // aux[0] still has bit 1 set, so it is never zero and the scan stops at index 0 at the
            // latest.
            while ((i >= 0) && (unencrypted[i] == 0.toByte()))
                i--
            unencrypted = if (unencrypted[i] == 0x80.toByte()) {
                unencrypted.copyOf(i)
            } else {
                unencrypted.copyOf(i+1)
            }

            // Split data into payload and 2-bytes CRC
            if (unencrypted.size < 3) {
                throw BleParseException("SSP Error - Invalid SSP packet size")
            }
            val receivedCrc = unencrypted.copyOfRange(unencrypted.size-2, unencrypted.size)
            // The CRC covers only the bytes between the flag byte and the CRC, never the flag byte
            // itself.
            val payload = unencrypted.copyOfRange(1, unencrypted.size-2)

            // Calculate CRC over the last data received
            val calculatedCRC = SspSession.calculateCrc(payload)
            for (i2 in 0 until 2)
                if (receivedCrc[i2] != calculatedCRC[i2]) {
                    logger.error("SSP layer, incorrect CRC: ReceivedCrc " + receivedCrc.toHexString()
                            + ", - calculatedCRC: " + calculatedCRC.toHexString()
                            + " - receivedContent: " + payload.toHexString())
                    throw BleParseException("SSP Error - Invalid CRC")
                }
            // Remove CRC bytes. The result is the same as if encryption had not been enabled.
            unencrypted = unencrypted.copyOf(unencrypted.size - 2)
        }

        // Bit 0 of the first byte flags a control packet
        val isControlPacket = (unencrypted[0].toInt() and 1) == 1
        val payload: ByteArray = if(isControlPacket) {
            // The control opcode is the second byte.
            if (unencrypted.size < 2) {
                throw BleParseException("SSP Error - Invalid SSP packet size")
            }
            val opCode: UByte = unencrypted[1].toUByte()
            when (opCode.toInt()) {
                0 -> {
                    // 0: SspError -> the peer reported an error
                    throw BleParseException("SSP Error - Received SSPError Control packet")
                }
                1 -> {
                    // 1: SspOpenSessionStep1
                    if ((sspProtocol.stateHolder!!.getState() as SessionState) != SessionState.READY) {
                        throw BleParseException("SSP Error - Inconsistent machine state")
                    }

                    if (encrypted) {
                        throw BleParseException("SSP Error - SSPOpenSessionStep1 shouldn't have been encrypted")
                    }

                    if (layer.keyTagStore == null) {
                        throw BleParseException("No key selected, cannot provide kN")
                    }
                    val tagKey = ByteKey(Codes.instance.codeTwo)
                    if (layer.keyTagStore?.getKeyTag(tagKey) == null) {
                        throw BleParseException("Key wasn't initialized")
                    }

                    // This key decrypts the step-2 request and is replaced by the session key
                    // after step 2.
                    sspProtocol.key = layer.keyTagStore!!.getKeyTag(tagKey)!!.rawData
                    val randomB = ByteArray(16)
                    // randomB is kept to verify RandomB' in step 2 and to build the session key.
                    sspProtocol.random.nextBytes(randomB)
                    sspProtocol.randomB = randomB

                    logger.debug("KN: [" + sspProtocol.key!!.size + " bytes]")
                    logger.debug("SSP layer, Step 1, RandomB: [" + randomB.size + " bytes]")

                    // Layout: 0x01 plus 16 random bytes. Unlike the incoming check, this CRC
                    // includes the leading byte.
                    val data1 = ByteArray(17)
                    data1[0] = 0x01
                    System.arraycopy(randomB, 0, data1, 1, 16)
                    val crc = SspSession.calculateCrc(data1)
                    logger.debug("SSP layer, Step 1, crc: " + ByteUtils.instance.toHex(crc))
                    val data2 = ByteArray(19)
                    System.arraycopy(data1, 0, data2, 0, data1.size)
                    System.arraycopy(crc, 0, data2, data1.size, 2)

                    // Encrypt data2, which is now includes data1 plus CRC
                    val data = sspProtocol.encrypt(SspSession.pad(data2))

                    // Save last encrypted block as new IV
                    System.arraycopy(data, data.size - 16, sspProtocol.iv, 0, 16)
                    logger.debug("SSP layer, Step 1, IV is now: " + sspProtocol.iv.toHexString())

                    try {
                        sspProtocol.events!!.dispatch(SessionEvent.OpenSessStep1, false, sspProtocol.stateHolder)
                    } catch (e: Exception) {
                        throw BleParseException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }

                    // The reply holds at most 32 encrypted bytes, so padded data2 must encrypt to
                    // no more than that or arraycopy throws.
                    val byteArray = ByteArray(33)
                    // 0x03 sets both the control and the encrypted bits.
                    byteArray[0] = 0x03
                    System.arraycopy(data, 0, byteArray, 1, data.size)
                    byteArray
                }
                2 -> {
                    // 2: OpenSessionStep2
                    if ((sspProtocol.stateHolder!!.getState() as SessionState) != SessionState.AUTH_STEP_1) {
                        throw BleParseException("SSP Error - Inconsistent machine state")
                    }

                    if (!encrypted) {
                        throw BleParseException("SSP Error - SSPOpenSessionStep2 should've been encrypted")
                    }

                    // Two header bytes, RandomA (16) and RandomB' (16) need at least 34 bytes.
                    if (unencrypted.size < 2 + 16 + 16) {
                        throw BleParseException("SSP Error - Invalid SSP packet size")
                    }

                    val randomA = ByteArray(16)
                    System.arraycopy(unencrypted, 2, randomA, 0, randomA.size)
                    sspProtocol.randomA = randomA

                    logger.debug("SSP layer, Step 2, RandomA: " + randomA.toHexString())

                    val randomBPrime = ByteArray(16)
                    System.arraycopy(unencrypted, 2 + randomA.size, randomBPrime, 0, randomBPrime.size)

                    logger.debug("SSP layer, Step 2, RandomB': [" + randomBPrime.size + " bytes]")

                    // Compare RandomB' with our rotated RandomB
                    val expectedRandomBPrime = ByteUtils.instance.rotateRight(sspProtocol.randomB!!)
                    for (i in 0..15) {
                        if (expectedRandomBPrime!![i] != randomBPrime[i]) {
                            throw BleParseException("SSP Error - RandomB' mismatch")
                        }
                    }

                    // Create RandomA' by rotating randomA to the right.
                    val randomAPrime = ByteUtils.instance.rotateRight(randomA)!!
                    logger.debug("SSP layer, Step 2, built RandomA': " + randomAPrime.toHexString())

                    // Build data2 with randomA' and a 2-bytes CRC
                    val data1 = ByteArray(17)
                    data1[0] = 0x02
                    System.arraycopy(randomAPrime, 0, data1, 1, randomAPrime.size)
                    val crc = SspSession.calculateCrc(data1)
                    logger.debug("SSP layer, Step 2, crc: " + crc.toHexString())
                    val data2 = ByteArray(19)
                    System.arraycopy(data1, 0, data2, 0, data1.size)
                    System.arraycopy(crc, 0, data2, data1.size, 2)

                    // Encrypt data2, which is now includes data1 plus CRC
                    val data = sspProtocol.encrypt(SspSession.pad(data2))

                    // Save last encrypted block as new IV
                    System.arraycopy(data, data.size - 16, sspProtocol.iv, 0, 16)
                    logger.debug("SSP layer, Step 2, IV is now: " + sspProtocol.iv.toHexString())

                    // Update session
                    try {
                        sspProtocol.events!!.dispatch(SessionEvent.OpenSessCompleted, false, sspProtocol.stateHolder)
                    } catch (e: Exception) {
                        throw BleParseException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }

                    // Example layout: A[0..3] B[0..3] A[12..15] B[12..15], giving 16 bytes.
                    val sessionKey = ByteArray(16)
                    sspProtocol.key = sessionKey

                    // Store first 4 bytes of randomA, 4 first bytes of randomB, 4 last bytes of randomA
                    // and 4 last bytes of randomB
                    System.arraycopy(randomA, 0, sessionKey, 0, 4)
                    System.arraycopy(sspProtocol.randomB!!, 0, sessionKey, 4, 4)
                    System.arraycopy(randomA, 12, sessionKey, 8, 4)
                    System.arraycopy(sspProtocol.randomB!!, 12, sessionKey, 12, 4)

                    logger.debug("SSP layer, Step 2, SessionKey will be: [" + sessionKey.size + " bytes]")
                    val byteArray = ByteArray(33)
                    byteArray[0] = 0x03
                    System.arraycopy(data, 0, byteArray, 1, data.size)
                    byteArray

                }
                3 -> {
                    // 3: SetKeyValue
                    if ((sspProtocol.stateHolder!!.getState() as SessionState) != SessionState.IN_SESSION) {
                        throw BleParseException("SSP Error - Inconsistent machine state")
                    }

                    if (!encrypted) {
                        throw BleParseException("SSP Error - SSPSetKeyValue should've been encrypted")
                    }

                    // The 16 new key bytes start at offset 3, so at least 19 bytes are needed. The
                    // current key must hold 16 bytes because it is overwritten in place.
                    if (unencrypted.size < 3 + 16 || sspProtocol.key == null || sspProtocol.key!!.size < 16) {
                        throw BleParseException("SSP Error - Invalid SSP packet size")
                    }
                    // The new key value overwrites the current key in place
                    System.arraycopy(unencrypted, 3, sspProtocol.key, 0, 16)

                    logger.debug("SSP layer, SetKeyValue, key will be': [" + sspProtocol.key!!.size + " bytes]")

                    // Build answer data
                    val data1 = byteArrayOf(0x03)
                    val crc = SspSession.calculateCrc(data1)

                    // Build data2 with answer's data followed by 2 bytes of its CRC
                    val data2 = ByteArray(3)
                    System.arraycopy(data1, 0, data2, 0, data1.size)
                    System.arraycopy(crc, 0, data2, 1, 2)

                    // Encrypt
                    val data = sspProtocol.encrypt(SspSession.pad(data2))

                    // Save last encrypted block as new IV
                    System.arraycopy(data, data.size - 16, sspProtocol.iv, 0, 16)
                    logger.debug("SSP layer, SetKeyValue, IV is now: " + sspProtocol.iv.toHexString())

                    val byteArray = ByteArray(33)
                    byteArray[0] = 0x03
                    System.arraycopy(data, 0, byteArray, 1, data.size)
                    byteArray
                }
                4 -> {
                    // 4: EndSession
                    if (encrypted) {
                        throw BleParseException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
                    }
                    // Fixed response
                    byteArrayOf(0x01, 0x04, 0x01, 0x02)
                }
                else -> {
                    // Unknown opCode
                    throw BleParseException("SSP Error - Unknown Control OpCode 0x" + String.format("%02X", (unencrypted[1].toInt() and 0xff)).uppercase(Locale.ROOT))
                }
            }

        } else {
            // If not a valid control packet, just pass through SSP layer
            if (encrypted) {
                // Encrypted data is only accepted once the handshake has reached IN_SESSION.
                if (sspProtocol.stateHolder!!.getState() != SessionState.IN_SESSION) {
                    throw BleParseException("SSP Error - Encrypted data received without a session in progress")
                }

                // Append a 2 bytes CRC (just like encrypted control packets).
                // The resulting frame is encrypted and prefixed with the received first byte.

                val dataOpCode = unencrypted[0]
                // The first byte is kept out of SecureChannel and echoed back, so the reply keeps
                // the received flag bits.
                val data1 = unencrypted.copyOfRange(1, unencrypted.size)

                val processed = layer.process(true, data1)

                val data2 = ByteArray(processed.size + 2)
                System.arraycopy(processed, 0, data2, 0, processed.size)
                // The CRC covers the data without the first byte, matching the incoming check.
                System.arraycopy(SspSession.calculateCrc(processed), 0, data2, processed.size, 2)


                val data = sspProtocol.encrypt(SspSession.pad(data2))

                // Save last encrypted block as new IV
                System.arraycopy(data, data.size - 16, sspProtocol.iv, 0, 16)
                logger.debug("SSP layer, encrypted data processing, IV is now: " + sspProtocol.iv.toHexString())

                // Unlike control replies, this length follows the data: encrypted size plus one
                // byte.
                val byteArray = ByteArray(data.size + 1)
                byteArray[0] = dataOpCode
                System.arraycopy(data, 0, byteArray, 1, data.size)
                byteArray
            } else {
                // The first byte in the data response matches the first byte of the received message. So simply keep
                // track of the first byte, and we'll later prepend it to the response.
                val firstByte = unencrypted[0]

                // Clear first byte
                val dataWithoutFirstByte = unencrypted.copyOfRange(1, unencrypted.size)

                // Feed the Secure Channel
                val payload = layer.process(false, dataWithoutFirstByte)

                // Build response by prepending the first byte.
                val response = ByteArray(payload.size + 1)
                // The reply's first byte equals the request's, so the control and encrypted bits
                // stay clear.
                response[0] = firstByte
                System.arraycopy(payload, 0, response, 1, payload.size)
                response
            }
        }
        logger.debug("SSP layer, responding packet: " + ByteUtils.instance.toHex(payload))
        return payload
    }
}

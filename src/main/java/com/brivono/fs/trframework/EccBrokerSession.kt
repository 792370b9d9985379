package com.brivono.fs.trframework

import com.google.protobuf.ByteString

class EccBrokerSession(peripheral: AdvertPeripheral) : TRBrokerSession(peripheral) {
    /**
     * Encodes an outgoing packet with the session data.
     */
    override fun encryptPayload(plainBytes: ByteArray): ByteArray {
        return CryptoUtils.encodePacket(sessionData, plainBytes)
    }

    /**
     * Reports the status of a response to the step callback.
     */
    class ResponseForwarder(
        val callback: TRBrokerSession.StepCallback
    ) : TRBrokerSession.BrokerMessageResponseDelegate {
        override fun onComplete(errorCode: Int, parsedMessage: Any?) {
            TRBrokerSession.notifyStep(errorCode, callback)
        }
    }

    /**
     * Decodes an incoming packet with the session data and reports its status and payload.
     */
    override fun decryptMessage(
        message: ByteArray,
        delegate: BrokerMessageResponseDelegate
    ) {
        val result = CryptoUtils.decodePacket(sessionData, message)
        respond(delegate, result.status, result.data)
    }

    /**
     * Key authorization credential of the current device, parsed from its record
     * of type 5; null when there is no such record.
     */
    val authorizationCredential: `NextGenCredential$KeyAuthorizationCredentialWithSignature`?
        get() {
            val pc = currentDevice() ?: return null
            val record = pc.deviceRecord ?: return null
            if (record.protobufType != 0x05) return null
            return CredentialUtil.parseCredential(record.data, record.protobufType)
                    as? `NextGenCredential$KeyAuthorizationCredentialWithSignature`
        }

    override fun connect(callback: StepCallback) {
        sessionData.handle = ProtocolVersion.Ecc
        sessionData.key = TRDatabase.sharedInstance().kPinToken

        if (sessionData.key == null) {
            try { notifyStep(39431, callback) } catch (_: Exception) {}
            return
        }

        sessionData.active = true
        sessionData.token = CryptoUtils.randomBytes(32)

        val connectBuilder = `NextGenProtocol$ConnectCommandInEccMode`.newBuilder()
        connectBuilder.setConnectMode()
        val publicKey = ByteString.copyFrom(TRDatabase.sharedInstance().phonePublicKey)
        connectBuilder.setCommPhoneOrBasePublicKey(publicKey)
        val randomNonce = ByteString.copyFrom(sessionData.token)
        connectBuilder.setPhoneOrBaseRandomNonce(randomNonce)
        val message = connectBuilder.build()

        val typeMsg = `NextGenProtocol$TypeMsg`.ConnectCommandInEccModeTypeMsg
        val addr = ByteArrayWriter(typeMsg, `NextGenProtocol$TypeMsg`.ConnectResponseInEccModeTypeMsg, typeMsg.number)
        addr.writeBytes(message.toByteArray())
        try { sendCommand(addr, BrokerMessageResponseDelegate { connectStatus, parsedMessage ->
            if (connectStatus != 0) {
                notifyStep(connectStatus, callback)
                return@BrokerMessageResponseDelegate
            }

            if (parsedMessage !is `NextGenProtocol$ConnectResponseInEccMode`) {
                notifyStep(39426, callback)
                return@BrokerMessageResponseDelegate
            }
            val pm = parsedMessage
            if (pm.deviceRandomNonce.size() < 16) {
                notifyStep(39426, callback)
                return@BrokerMessageResponseDelegate
            }

            // Populate the keybox session from the connect response
            val sc = deviceStatus
            sc.connectionMode = sessionData.handle.code
            sc.familyCode = pm.familyCode.toShort()
            sc.productCode = pm.productCode.toShort()
            sc.firmwareVersion = pm.fwVersion.toShort()
            sc.deviceSerial = pm.serialNumber.toLong()
            sc.deviceSystemCode = pm.systemCode.toLong()
            sc.brokerTime = CredentialUtil.toEpochMillis(pm.sessionTime)
            sc.rawBatteryStatus = pm.batteryStatus.toByteArray()
            sessionData.secret = pm.deviceRandomNonce.toByteArray()
            sc.keyTime = System.currentTimeMillis()
            sessionData.salt = null
            sessionData.expiry = 0L

            applyBrokerTime(sc.brokerTime)

            sessionData.active = true

            sessionData.secret = pm.deviceRandomNonce.toByteArray()
            // XOR of the first 16 bytes of the phone nonce and the device nonce
            val r0 = ByteArray(16)
            System.arraycopy(sessionData.token, 0, r0, 0, 16)
            val r1 = ByteArray(16)
            System.arraycopy(sessionData.secret, 0, r1, 0, 16)
            sessionData.publicKey = ByteCodec.xor(r0, r1)

            val iCommPK = pm.deviceCommPublicKey.toByteArray()
            val myPK = TRDatabase.sharedInstance().phonePrivateKey
            val nR0 = sessionData.token
            val nR1 = sessionData.secret
            var myNull: ByteArray? = null
            try {
                val ecPriv = ModularMath.privateKeyFrom(myPK)
                if (ecPriv != null) {
                    val ecPub = ModularMath.publicKeyFrom(iCommPK)
                    if (ecPub != null) {
                        val myECdh = javax.crypto.KeyAgreement.getInstance("ECDH")
                        myECdh.init(ecPriv)
                        myECdh.doPhase(ecPub, true)
                        myNull = myECdh.generateSecret()
                    }
                }
            } catch (_: Exception) {}
            sessionData.privateKey = ByteCodec.xor(ByteCodec.xor(CryptoUtils.sha256(myNull), nR0), nR1)

            val verificationKey = TRDatabase.sharedInstance().fetchEnvironmentKey(pm.credentialSecretKeyVersionNumber)
            val connectStatus1 = if (verificationKey == null) {
                toErrorCode(39459)
            } else {
                val aIComPK = pm.deviceCommPublicKey.toByteArray()
                val aIComSig = pm.deviceCommPublicKeySignature.toByteArray()
                if (aIComSig == null || aIComPK == null) {
                    toErrorCode(39473)
                } else {
                    var sigOk = false
                    try {
                        val ecPub = ModularMath.publicKeyFrom(verificationKey)
                        if (ecPub != null) {
                            val sigEngine = java.security.Signature.getInstance("SHA256withECDSA")
                            sigEngine.initVerify(ecPub)
                            sigEngine.update(aIComPK)
                            val sigBytes = ModularMath.signatureBytesFrom(aIComSig)
                            if (sigBytes != null) {
                                sigOk = sigEngine.verify(sigBytes)
                            }
                        }
                    } catch (_: Exception) {}
                    toErrorCode(if (!sigOk) 39473 else 0)
                }
            }

            notifyStep(connectStatus1, callback)
        }) } catch (_: Exception) {}
    }

    override fun authorizeWithUserPinCode(callback: StepCallback) {
        val ac = PrepareCommandDelegate { errorCode, completeDelegate ->
            if (errorCode != 0) {
                notifyStep(errorCode, callback)
                return@PrepareCommandDelegate
            }
            sendCommand(completeDelegate, BrokerMessageResponseDelegate { errorCode3, _ ->
                notifyStep(errorCode3, callback)
            })
        }

        val iCredential = SyncManager.getInstance().loadKeyIdentity()
        if (iCredential == null) {
            respond(ac, 39435, null)
            return
        }

        val cCredential = SyncManager.getInstance().loadKeyConfiguration()
        if (cCredential == null) {
            respond(ac, 39435, null)
            return
        }

        val aCredential = authorizationCredential
        if (aCredential == null) {
            respond(ac, 39443, null)
            return
        }

        val accessKey = TRDatabase.sharedInstance().keySerialNumber
        sessionData.header = CryptoUtils.decryptCounterBlock(sessionData.key, accessKey, sessionData.name)

        // Access code from the session label; 0 when it does not parse
        var accessCode = 0
        try { accessCode = sessionData.label!!.toInt() } catch (_: Exception) {}

        val commInECCmode = `NextGenProtocol$AuthorizeWithUserPinCodeCommandInEccMode`.newBuilder()
        commInECCmode.setIdentity(iCredential)
        commInECCmode.setConfiguration(cCredential)
        commInECCmode.setAuthorization(aCredential)
        val encPin = sessionData.header
        val encPinBytes = if (encPin == null) ByteString.EMPTY else ByteString.copyFrom(encPin)
        commInECCmode.setEncryptedPINByKUserDeviceSecretKeyMethodECB(encPinBytes)
        commInECCmode.setAccessCode(accessCode)
        val clockAdjust = sessionData.mode
        commInECCmode.setClockAjustment(clockAdjust.toInt())
        val command = commInECCmode.build()
        val typeMsg = `NextGenProtocol$TypeMsg`.AuthorizeWithUserPinCodeCommandInEccModeTypeMsg
        val addr = ByteArrayWriter(typeMsg, `NextGenProtocol$TypeMsg`.AuthorizeWithUserPinCodeResponseInEccModeTypeMsg, typeMsg.number)
        addr.writeBytes(command.toByteArray())
        respond(ac, 0, addr)
    }

    override fun authorizeWithDeviceModuleCode(callback: StepCallback) {
        val ac = PrepareCommandDelegate { errorCode, completeDelegate ->
            if (errorCode != 0) {
                notifyStep(errorCode, callback)
                return@PrepareCommandDelegate
            }
            sendCommand(completeDelegate, ResponseForwarder(callback))
        }

        val iCredential = SyncManager.getInstance().loadKeyIdentity()
        if (iCredential == null) {
            respond(ac, 39435, null)
            return
        }

        val cCredential = SyncManager.getInstance().loadKeyConfiguration()
        if (cCredential == null) {
            respond(ac, 39435, null)
            return
        }

        val aCredential = authorizationCredential
        if (aCredential == null) {
            respond(ac, 39443, null)
            return
        }

        val accessKey = TRDatabase.sharedInstance().keySerialNumber
        sessionData.header = CryptoUtils.decryptCounterBlock(sessionData.key, accessKey, sessionData.name)

        val commInECCmode = `NextGenProtocol$AuthorizeWithDeviceModuleCodeCommandInEccMode`.newBuilder()
        commInECCmode.setIdentity(iCredential)
        commInECCmode.setConfiguration(cCredential)
        commInECCmode.setAuthorization(aCredential)
        val encDevCode = sessionData.header
        val encCodeBytes = if (encDevCode == null) ByteString.EMPTY else ByteString.copyFrom(encDevCode)
        commInECCmode.setEncryptedDeviceCodeByKUserDeviceSecretKeyMethodECB(encCodeBytes)

        // Build DeviceDateTime from current UTC time
        val now = System.currentTimeMillis()
        val date = java.util.Date(now)
        val calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
        calendar.time = date
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        val year = calendar.get(java.util.Calendar.YEAR)
        val month = calendar.get(java.util.Calendar.MONTH) + 1  // Calendar.MONTH is 0-based
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        val hour = calendar.get(java.util.Calendar.HOUR_OF_DAY)
        val minute = calendar.get(java.util.Calendar.MINUTE)
        val second = calendar.get(java.util.Calendar.SECOND)

        val dateTimeBuilder = `NextGenCredential$DeviceDateTime`.newBuilder()
        dateTimeBuilder.setYear(year)
        dateTimeBuilder.setMonth(month)
        dateTimeBuilder.setDay(day)
        dateTimeBuilder.setHour(hour)
        dateTimeBuilder.setMinute(minute)
        dateTimeBuilder.setSecond(second)
        val kDt = dateTimeBuilder.build()
        commInECCmode.setKeyDateTime(kDt)

        val command = commInECCmode.build()
        val typeMsg = `NextGenProtocol$TypeMsg`.AuthorizeWithDeviceModuleCodeCommandInEccModeTypeMsg
        val addr = ByteArrayWriter(typeMsg, `NextGenProtocol$TypeMsg`.AuthorizeWithDeviceModuleCodeResponseInEccModeTypeMsg, typeMsg.number)
        addr.writeBytes(command.toByteArray())
        respond(ac, 0, addr)
    }

    override fun completeSession(callback: StepCallback) {
        try { callback.onStepComplete(0) } catch (_: Exception) {}
    }

    override fun parseResponse(json: ByteArray?, delegate: BrokerMessageResponseDelegate) {
        if (json == null || json.size < 2) {
            delegate.onComplete(toErrorCode(39441), null)
            return
        }

        // Skip the first 2 bytes before reading the protobuf payload
        val protoBytes = ByteArray(json.size - 2)
        System.arraycopy(json, 2, protoBytes, 0, protoBytes.size)

        val command = sessionData.config.initialType

        var parsedMessage: Any? = null
        try {
            parsedMessage = when (command) {
                0x81 -> `NextGenProtocol$ConnectResponseInEccMode`.parseFrom(protoBytes)
                0x83 -> `NextGenProtocol$AuthorizeWithUserPinCodeResponseInEccMode`.parseFrom(protoBytes)
                0x85 -> `NextGenProtocol$AuthorizeWithDeviceModuleCodeResponseInEccMode`.parseFrom(protoBytes)
                0x87 -> `NextGenProtocol$UpdateEnvironmentPublicKeyResponseInEccMode`.parseFrom(protoBytes)
                0x89 -> `NextGenProtocol$ProcessLegacyDeviceResponseInEccMode`.parseFrom(protoBytes)
                0x93 -> `NextGenProtocol$RequestDevicePublicInfoResponse`.parseFrom(protoBytes)
                0x95 -> `NextGenProtocol$ProvisionDeviceWithNewPayloadResponse`.parseFrom(protoBytes)
                else -> null
            }
        } catch (_: Exception) {}

        delegate.onComplete(0, parsedMessage)
    }

    override fun sendLegacyCommand(
        message: ByteArrayWriter?,
        delegate: LegacyCommandDelegate
    ) {
        if (message == null) {
            respond(delegate, 39679, null)
            return
        }

        val legacyCommand = `NextGenProtocol$ProcessLegacyDeviceCommandInEccMode`.newBuilder()
        legacyCommand.setLegacyCommand(ByteString.copyFrom(message.toByteArray()))
        val command = legacyCommand.build()
        val addr = ByteArrayWriter(`NextGenProtocol$TypeMsg`.ProcessLegacyDeviceCommandTypeMsg, `NextGenProtocol$TypeMsg`.ProcessLegacyDeviceResponseTypeMsg, message.messageType)
        addr.writeBytes(command.toByteArray())
        sendCommand(addr, BrokerMessageResponseDelegate { cStr, rawData ->
            if (cStr != 0) {
                respond(delegate, cStr, null)
                return@BrokerMessageResponseDelegate
            }

            if (rawData !is `NextGenProtocol$ProcessLegacyDeviceResponseInEccMode`) {
                respond(delegate, 39426, null)
                return@BrokerMessageResponseDelegate
            }

            val pm = rawData

            respond(delegate, 0, pm.legacyResponse.toByteArray())
        })
    }
}

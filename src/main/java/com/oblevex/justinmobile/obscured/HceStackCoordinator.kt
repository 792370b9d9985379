/*
 * Wraps an SSP protocol layer, which is created only for STACK_0100 or STACK_0200, and hands raw
 * packets to it through forwardToStack. The coordinator passes itself to that layer as both event
 * listener and key provider, so key lookups made while packets are handled come back to matchKey.
 * matchKey drops the first byte of the data, parses installation info in the format for the stack
 * version, asks keyRetriever for the key, caches it in digitalKey and builds its hex data.
 * keyRetriever must be set before matchKey runs.
 */
package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

/**
 * Class to coordinate the Command Processor and protocol layers.
 * It works as the intermediate object to make both interact without
 * knowing each other.
 */
open class HceStackCoordinator(private val stackVersion: StackType) : DigitalKeyProvider, GattEventListener {

    var keyRetriever: DigitalKeyRetriever? = null
    private var digitalKey: DigitalKey? = null

    private val logger: StackLogger
    private var stack: SspProtocolLayer? = null

    init {
        logger = LoggerFactory.getLogger(HceStackCoordinator::class.java)
        when(stackVersion) {
            // Any other stack type leaves stack null, so every forwardToStack call then throws.
            StackType.STACK_0100, StackType.STACK_0200 -> stack = SspProtocolLayer(this, this)
            else -> {}
        }
    }

    fun forwardToStack(input: ByteArray): ByteArray {
        if (stack == null)
            throw(BleParseException("HceStackCoordinator error: NO stack initialized"))
        val result = stack!!.processPacket(input)
        return result
    }

    final override fun getDigitalKey(): DigitalKey {
        throw UnsupportedOperationException("This version only supports rw keys")
    }

    final override fun matchKey(data: ByteArray): Pair<DigitalKey, Boolean> {

        val parsed = runCatching {
            when(stackVersion) {
                StackType.STACK_0100 -> {
                    // The first byte is skipped, so installation info is parsed from the remaining
                    // bytes only.
                    val info = InstallationInfo(data.drop(1).toByteArray(), InstallationVersion.SINGLE_BYTE)
                    DigitalKeyRetrieveParams(info.installationId)
                }
                StackType.STACK_0200 -> {
                    val info = InstallationInfo(data.drop(1).toByteArray(), InstallationVersion.TYPE_LENGTH_VALUE)
                    DigitalKeyRetrieveParams(info.installationId, info.unitId)
                }
                else -> null
            }
        }
        // Any parse failure is reported as an UnsupportedOperationException, not as a parse error.
        if (parsed.exceptionOrNull() != null) {
            throw UnsupportedOperationException("This version only supports rw keys")
        }
        val params: DigitalKeyRetrieveParams? = parsed.getOrNull()

        // A null keyRetriever, or null params from an unhandled stack version, makes this fail and
        // ends in the BleParseException below.
        val retrieved = runCatching { keyRetriever!!.retrieve(params!!) }
        if (retrieved.exceptionOrNull() != null) {
            throw BleParseException("Cannot retrieve Key: KeyRetriever returned null")
        }
        this@HceStackCoordinator.digitalKey = retrieved.getOrNull()
        this@HceStackCoordinator.digitalKey!!.buildHexData()
        return Pair(this@HceStackCoordinator.digitalKey!!, false)
    }
}

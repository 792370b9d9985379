package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory
import java.security.SecureRandom

/**
 * The state of one SSP session: the key in use (the key's kN until the handshake ends, then the
 * session key), the IV that chains every encrypted packet, the handshake randoms, and where the
 * handshake stands (READY, AUTH_STEP_1 after step 1, IN_SESSION once completed).
 */
internal class SspSession(val secureChannel: SecureChannel) {

    enum class SessionState {
        READY,
        AUTH_STEP_1,
        IN_SESSION
    }

    enum class SessionEvent {
        OpenSessStep1,
        OpenSessCompleted
    }

    class StateHolder {
        @Volatile
        private var state = SessionState.READY

        fun getState(): SessionState = state

        internal fun setState(state: SessionState) {
            this.state = state
        }
    }

    /**
     * Moves the session on: step 1 only from READY, completion only from AUTH_STEP_1; any other
     * event throws IllegalStateException.
     */
    class Events {
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(event: SessionEvent, async: Boolean, holder: StateHolder?) {
            val stateHolder = holder ?: throw IllegalStateException("No session")
            when {
                event == SessionEvent.OpenSessStep1 && stateHolder.getState() == SessionState.READY ->
                    stateHolder.setState(SessionState.AUTH_STEP_1)
                event == SessionEvent.OpenSessCompleted && stateHolder.getState() == SessionState.AUTH_STEP_1 ->
                    stateHolder.setState(SessionState.IN_SESSION)
                else -> throw IllegalStateException("$event not allowed in ${stateHolder.getState()}")
            }
        }
    }

    val logger: StackLogger = LoggerFactory.getLogger(SspSession::class.java)
    var key: ByteArray? = null
    val iv = ByteArray(16)
    var randomA: ByteArray? = null
    var randomB: ByteArray? = null
    val random = SecureRandom()
    var stateHolder: StateHolder? = StateHolder()
    var events: Events? = Events()

    /**
     * Encrypts with the current key and IV; the caller then chains the IV on.
     */
    fun encrypt(data: ByteArray): ByteArray = AesCbcCipher.encrypt(data, key!!, iv, AesCbcCipher.CipherPadding.NoPadding)

    companion object {
        /**
         * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF), high byte first.
         */
        fun calculateCrc(data: ByteArray): ByteArray {
            var crc = 0xFFFF
            for (b in data) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                }
                crc = crc and 0xFFFF
            }
            return byteArrayOf((crc shr 8).toByte(), crc.toByte())
        }

        /**
         * Appends the 0x80 marker and zeros up to a whole number of 16-byte blocks.
         */
        fun pad(data: ByteArray): ByteArray {
            val padded = ByteArray((data.size / 16 + 1) * 16)
            data.copyInto(padded)
            padded[data.size] = 0x80.toByte()
            return padded
        }
    }
}

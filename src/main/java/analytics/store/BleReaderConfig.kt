/*
 * Supplies a fixed set of BLE transport and reader settings through constant getters and
 * overridden functions, and builds reader sessions from some of them. The only stored state is
 * serviceCodes. createSession packs the tx power, sensitivity, RSSI bounds and opening types into
 * a SessionConfig under a fresh random UUID. The advertisedName, manufacturer and model strings
 * are rebuilt by StringDecoder on every read from characters derived from key provider values.
 */
package analytics.store

import com.assaabloy.mobilekeys.api.ble.OpeningType
import java.util.UUID

class BleReaderConfig(override val serviceCodes: List<Int>) : BleTransportConfig, ReaderSettings {

    /**
     * Each call returns a new session with a new random UUID, an empty string and 0. The
     * SessionConfig arguments are positional, so swapping two of them silently changes which
     * setting each value fills.
     */
    fun createSession(): ReaderSession =
            ReaderSession(
                    UUID.randomUUID(),
                    SessionConfig(
                            1,
                            minTxPower,
                            sensitivity,
                            maxRssi,
                            minRssi,
                            false,
                            false,
                            false,
                            null,
                            null,
                            openingTypes
                    ),
                    "",
                    0
            )

    override val secondaryName: String?
        get() = null
    override val isBackgroundScan: Boolean
        get() = false
    override val isEncrypted: Boolean
        get() = true
    override val maxRetries: Int
        get() = 2
    override val password: String?
        get() = null
    override val hardwareId: String?
        get() = null
    override val isActive: Boolean
        get() = true
    override val protocolId: Int
        get() = 302
    override val priority: Int
        get() = 0
    override val advertisedName: String
        get() = StringDecoder.decodeWithThreeKeys("",
                (XorKeyProviderC.getKeyC() xor 0xe746d228.toInt()).toChar(),
                (XorKeyProviderD.getKeyD() xor 0x7f185e45).toChar(),
                (XorKeyProviderB.getKeyB() xor 0x9c699732.toInt()).toChar())
    override val maxAttempts: Int
        get() = 2
    override val isLegacyMode: Boolean
        get() = false
    override val manufacturer: String
        get() = StringDecoder.decodeWithTwoKeys("",
                (XorKeyProvider.getKey() xor 0x756b0).toChar(),
                (XorKeyProviderC.getKeyC() xor 0xe746d24c.toInt()).toChar())
    override val model: String
        get() = StringDecoder.decodeWithTwoKeys("",
                (XorKeyProviderD.getKeyD() xor 0x7f185e52).toChar(),
                (XorKeyProviderC.getKeyC() xor 0xe746d24c.toInt()).toChar())

    override val options: Int
        get() = 0
    override val apduFragmentTimeout: Int
        get() = 100
    override val apduTimeout: Int
        get() = 500
    override val connectionPriority: Int
        get() = 0
    override val connectionTimeout: Int
        get() = 2000
    override val disconnectionTimeout: Int
        get() = 5000
    /**
     * A new empty array is created on each read, so no caller shares or mutates a common instance.
     */
    override val eotPayload: ByteArray
        get() = ByteArray(0)
    override val isPairingEnabled: Boolean
        get() = false

    override val scanPeriodMillis: Long
        get() = 1000

    /**
     * Same value as maxRssi, so createSession passes -65 twice.
     */
    override val sensitivity: Int
        get() = -65

    /**
     * With maxRssi at -65, the RSSI bounds given to SessionConfig span 10 dB, from -75 up to -65.
     */
    override val minRssi: Int
        get() = -75


    override val maxRssi: Int
        get() = -65

    override val minTxPower: Int
        get() = -39
    /**
     * PROXIMITY is the only opening type, and it goes unchanged into every session's config.
     */
    override val openingTypes: Set<OpeningType>
        get() = setOf(OpeningType.PROXIMITY)

    override fun autoConnect(): Boolean {
        return false
    }

    override fun physicalFlags(): Int {
        return 0
    }

    override fun shouldNegotiateMtu(): Boolean {
        return true
    }

    override fun transportFlags(): Int {
        return 0
    }
}

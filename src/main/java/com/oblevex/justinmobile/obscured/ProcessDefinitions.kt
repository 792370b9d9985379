package com.oblevex.justinmobile.obscured

/**
 * The states and events of the BLE connection flows and of the legacy key process.
 */
object ProcessDefinitions {

    enum class ProcessState(val code: Int) {
        IDLE(0),
        CONNECTING(1),
        CONNECTED_WITH_SERVICES(2),
        WRITE_APP_PROTOCOL(3),
        READ_PROTOCOL_INFO(4),
        HANDLE_PROTOCOL_VERSION(5),
        ENABLE_INDICATION(6),
        WRITE_IDD_AND_AT(7),
        READ_RANDOM_NONCE(8),
        WRITE_SIGNED_RANDOM(9),
        PROCESS_OK(10);

        fun label(): String = "$name($code)"
    }

    @Suppress("EnumEntryName")
    enum class ProcessEvent {
        connectedWithServices,
        writeAppProtocol,
        readProtocolInfo,
        receivedProtocolInfo,
        unexpectedResponse,
        enableIndication,
        writeIddAndAt,
        writeIddAndAtAck,
        writeRandomSignedAck,
        disconnect
    }

    /**
     * The legacy key process's context: setting event moves the machine on; data holds the
     * nonce read from the lock and result the lock's answer.
     */
    class ProcessContext : FlowContext() {
        var event: ProcessEvent? = null
            set(value) {
                field = value
                if (value != null) {
                    trigger(value)
                }
            }
        var data: String? = null
        var result: OpResultReport? = null

        fun clear() {
            event = null
            data = null
            result = null
            error = null
        }
    }
}

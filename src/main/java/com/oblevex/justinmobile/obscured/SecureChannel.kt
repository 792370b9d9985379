package com.oblevex.justinmobile.obscured

/**
 * The commands the lock sends through the SSP layer, each one instruction byte then its data,
 * answered with the result and an ISO status word: 0xA4 selects the key (answered with its key
 * id), 0xB0 reads a key tag (data: the tag id), 0xD6 writes one (data: id length, id, content).
 * A tag is read or written without a session only when its conditions allow it without
 * security, and secured tags (the key material) never.
 */
internal class SecureChannel(
    private val coordinator: GattEventListener,
    private val output: DigitalKeyProvider
) {
    var keyTagStore: KeyTagStore? = null

    fun process(encrypted: Boolean, data: ByteArray): ByteArray {
        if (data.isEmpty()) {
            return WRONG_LENGTH
        }
        val body = data.copyOfRange(1, data.size)
        return when (data[0]) {
            SELECT -> select(body)
            READ -> keyTagStore?.let { read(it, encrypted, body) } ?: NOT_ALLOWED
            UPDATE -> keyTagStore?.let { update(it, encrypted, body) } ?: NOT_ALLOWED
            else -> NOT_SUPPORTED
        }
    }

    private fun select(body: ByteArray): ByteArray {
        val key = runCatching { output.getDigitalKey() }.getOrNull()
            ?: runCatching { output.matchKey(body).first }.getOrNull()
            ?: return NOT_FOUND
        keyTagStore = key
        val keyId = key.getKeyTag(ByteKey(Codes.codeOne)) ?: return NOT_FOUND
        return keyId.rawData + OK
    }

    private fun read(store: KeyTagStore, encrypted: Boolean, id: ByteArray): ByteArray {
        val record = store.getKeyTag(ByteKey(id)) ?: return FILE_NOT_FOUND
        val conditions = record.accessConditions.orEmpty()
        val allowed = !record.secured && (FileRecord.AccessCondition.READ_WITHOUT_SECURITY in conditions ||
            (encrypted && FileRecord.AccessCondition.READABLE in conditions))
        return if (allowed) record.rawData + OK else NOT_ALLOWED
    }

    private fun update(store: KeyTagStore, encrypted: Boolean, body: ByteArray): ByteArray {
        if (body.isEmpty() || body.size < 1 + body[0]) {
            return WRONG_LENGTH
        }
        val id = ByteKey(body.copyOfRange(1, 1 + body[0]))
        val record = store.getKeyTag(id) ?: return FILE_NOT_FOUND
        val conditions = record.accessConditions.orEmpty()
        val allowed = !record.secured && (FileRecord.AccessCondition.WRITE_WITHOUT_SECURITY in conditions ||
            (encrypted && FileRecord.AccessCondition.WRITABLE in conditions))
        if (!allowed) {
            return NOT_ALLOWED
        }
        store.updateKeyTag(FileRecord(id, body.copyOfRange(1 + body[0], body.size), record.accessConditions, false))
        return OK
    }

    private companion object {
        const val SELECT = 0xA4.toByte()
        const val READ = 0xB0.toByte()
        const val UPDATE = 0xD6.toByte()
        val OK = byteArrayOf(0x90.toByte(), 0x00)
        val WRONG_LENGTH = byteArrayOf(0x67, 0x00)
        val NOT_ALLOWED = byteArrayOf(0x69, 0x82.toByte())
        val FILE_NOT_FOUND = byteArrayOf(0x6A, 0x82.toByte())
        val NOT_FOUND = byteArrayOf(0x6A, 0x88.toByte())
        val NOT_SUPPORTED = byteArrayOf(0x6D, 0x00)
    }
}

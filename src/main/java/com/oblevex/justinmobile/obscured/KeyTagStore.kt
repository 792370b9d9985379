/*
 * Parses a hex string of TLV records into a map of FileRecord entries keyed by tag bytes, lets
 * callers read and replace entries, and encodes the map back to hex. The init block decodes the
 * outer TLVs and seeds codeEleven and codeTen as writable placeholders. It then stores codeZero,
 * codeOne and codeTwo as secured raw entries, and unpacks each codeThree record into a permission
 * byte plus one nested TLV. buildHexData reverses this, writing secured entries directly and
 * wrapping the rest back into codeThree records. Equality and hashing compare only the set of
 * keys.
 */
package com.oblevex.justinmobile.obscured

import android.text.TextUtils
import com.oblevex.justinmobile.obscured.FileRecord.AccessCondition
import com.oblevex.justinmobile.obscured.Codes.codeEleven
import com.oblevex.justinmobile.obscured.Codes.codeOne
import com.oblevex.justinmobile.obscured.Codes.codeTen
import com.oblevex.justinmobile.obscured.Codes.codeThree
import com.oblevex.justinmobile.obscured.Codes.codeTwo
import com.oblevex.justinmobile.obscured.Codes.codeZero
import com.oblevex.justinmobile.sdk.common.OpenForTesting
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.experimental.and
import kotlin.experimental.or

/**
 * Construction does all the parsing and throws JustinException(402) if hexData is not hex, fails
 * to decode, or lacks any of codeZero, codeOne or codeTwo.
 */
@OpenForTesting
abstract class KeyTagStore(hexData: String) {
    /**
     * Written only by init and updateKeyTag; keys hold tag bytes with leading zeros removed, so
     * lookups must use that same stripped form.
     */
    private val keyTags: MutableMap<ByteKey, FileRecord>

    init {
        // Malformed hex is reported with the same JustinException(402) as a failed outer decode or
        // a missing required tag.
        val keyTagsBuffer = try {
            hexData.hexToBytes()
        } catch (e: IllegalArgumentException) {
            throw JustinException(402)
        }
        // Get the tags in this store, and put them in a map
        // 1. parse the hex data as TLVs
        val observedTags = ConcurrentHashMap<ByteKey, FileRecord>()
        var tlvs: List<Tlv> = listOf()
        try {
            // Any exception from the decoder is turned into JustinException(402), so callers see a
            // single error code for a bad buffer.
            tlvs = AuditEncoder.decode(tag = 0, maxTimes = -1, buffer = keyTagsBuffer)
        } catch (e: Exception) {
            throw JustinException(402)
        }
        // 2. Add the codeEleven entry
        observedTags[ByteKey(codeEleven)] = FileRecord(
            ByteKey(codeEleven),
            byteArrayOf(),
            listOf(AccessCondition.WRITABLE, AccessCondition.WRITE_WITHOUT_SECURITY),
            false
        )
        // 3. Add the codeTen entry
        observedTags[ByteKey(codeTen)] = FileRecord(
            ByteKey(codeTen),
            byteArrayOf(),
            listOf(AccessCondition.WRITABLE, AccessCondition.WRITE_WITHOUT_SECURITY),
            false
        )
        // 4. Parse each TLV
        tlvs.forEach { tlv ->
            val accessConditions = mutableListOf<AccessCondition>()
            // Leading zeros are stripped so that contentEquals can compare the tag with the code
            // arrays byte for byte.
            val tagId = tlv.tag.toBytes().stripLeadingZeros()
            // Known AIDs are dropped here and are skipped again in buildHexData, so they are
            // neither stored on read nor written on output.
            if (KnownAids.containsAid(tagId)) {
                // Skip known aids
                return@forEach
            }

            val tagContent = tlv.value
            // A tag that matches none of these branches is not stored, so buildHexData does not
            // write it back.
            when {
                // A repeated secured tag overwrites the earlier one; accessConditions stays empty
                // for secured entries.
                tagId.contentEquals(codeZero) -> {
                    // Put in the map as a secured entry with its raw content
                    observedTags[ByteKey(codeZero)] = FileRecord(
                        ByteKey(codeZero),
                        tagContent,
                        accessConditions,
                        true
                    )
                }
                tagId.contentEquals(codeOne) -> {
                    // Put in the map as a secured entry with its raw content
                    observedTags[ByteKey(codeOne)] =
                        FileRecord(ByteKey(codeOne), tagContent, accessConditions, true)
                }
                tagId.contentEquals(codeTwo) -> {
                    // Put in the map as a secured entry with its raw content
                    observedTags[ByteKey(codeTwo)] =
                        FileRecord(ByteKey(codeTwo), tagContent, accessConditions, true)
                }
                tagId.contentEquals(codeThree) -> {
                    try {
                        // Empty content throws here; the outer catch logs the error and skips the
                        // record instead of failing construction.
                        val idByte = tagContent[0]

                        // A condition is added only when every bit of its bitmask is set in
                        // idByte, so a byte of 0x00 produces an empty list.
                        if (idByte.and(AccessCondition.WRITE_WITHOUT_SECURITY.bitmask) == AccessCondition.WRITE_WITHOUT_SECURITY.bitmask)
                            accessConditions.add(AccessCondition.WRITE_WITHOUT_SECURITY)
                        if (idByte.and(AccessCondition.READ_WITHOUT_SECURITY.bitmask) == AccessCondition.READ_WITHOUT_SECURITY.bitmask)
                            accessConditions.add(AccessCondition.READ_WITHOUT_SECURITY)
                        if (idByte.and(AccessCondition.WRITABLE.bitmask) == AccessCondition.WRITABLE.bitmask)
                            accessConditions.add(AccessCondition.WRITABLE)
                        if (idByte.and(AccessCondition.READABLE.bitmask) == AccessCondition.READABLE.bitmask)
                            accessConditions.add(AccessCondition.READABLE)
                        if (idByte.and(AccessCondition.REMOVE_IF_ABSENT.bitmask) == AccessCondition.REMOVE_IF_ABSENT.bitmask)
                            accessConditions.add(AccessCondition.REMOVE_IF_ABSENT)
                        if (idByte.and(AccessCondition.OVERWRITE_IF_PRESENT.bitmask) == AccessCondition.OVERWRITE_IF_PRESENT.bitmask)
                            accessConditions.add(AccessCondition.OVERWRITE_IF_PRESENT)

                        // Decode the nested TLV that follows the permission byte
                        val tags = try {
                            // This JustinException is caught by the enclosing catch, so a nested
                            // record that fails to decode is logged and skipped.
                            AuditEncoder.decode(tag = 1, maxTimes = -1, buffer = tagContent)
                        } catch (e: Exception) {
                            throw JustinException(402)
                        }
                        // If decoding yields zero nested TLVs or more than one, nothing is stored.
                        if (tags.size == 1) {
                            val newTag = tags[0]
                            val efId = ByteKey(newTag.tag.toBytes().stripLeadingZeros())

                            // Don't add known aids, and don't overwrite FileRecords already in the map
                            if (!KnownAids.containsAid(newTag.tag.toBytes().stripLeadingZeros()) &&
                                !observedTags.keys.contains(efId) &&
                                !Arrays.equals(efId.bytes, codeZero) &&
                                !Arrays.equals(efId.bytes, codeOne) &&
                                !Arrays.equals(efId.bytes, codeTwo)
                            ) {
                                // The first codeThree record for a given nested tag wins, and the
                                // codeEleven and codeTen placeholders are never replaced because
                                // their keys are already present.
                                observedTags[efId] =
                                    FileRecord(
                                        efId,
                                        newTag.value,
                                        accessConditions,
                                        false
                                    )
                            }
                        }
                    } catch (e: Exception) {
                        KnownAids.log.error("Error adding general purpose tags", e)
                    }
                }
            }
        }
        // Ensure that the resulting map contains codeZero, codeOne and codeTwo
        if (!(observedTags.containsKey(ByteKey(codeZero)) &&
                    observedTags.containsKey(ByteKey(codeOne)) &&
                    observedTags.containsKey(ByteKey(codeTwo)))
        ) {
            throw JustinException(402)
        }

        keyTags = observedTags.toMutableMap()
    }

    fun buildHexData(): String {
        // Sorting requires ByteKey to be Comparable and makes the output order independent of the
        // input order.
        val sortedKeys = keyTags.keys.sorted()

        val tlvs = mutableListOf<Tlv>()
        sortedKeys.forEach { element ->
            val keyTagFile = keyTags[element]!!
            if (KnownAids.containsAid(keyTagFile.identifier.bytes)) {
                // don't write known aids
                return@forEach
            }
            if (keyTagFile.secured) {
                // A secured entry is written back exactly as read: its identifier bytes become the
                // tag and rawData becomes the value.
                tlvs += Tlv(keyTagFile.identifier.bytes.toLong(), keyTagFile.rawData)
            } else {
                // A non-secured entry, including the seeded placeholders, is encoded as a single
                // inner TLV and then prefixed with its permission byte.
                val idFile = arrayListOf(Tlv(keyTagFile.identifier.bytes.toLong(), keyTagFile.rawData))
                val encodedFile = AuditEncoder.encode(idFile)
                var permissionByte = 0x00.toByte()
                // Relies on accessConditions being non-null for non-secured records; OR-ing the
                // masks reverses the bit tests done in init.
                keyTagFile.accessConditions!!.forEach { accessCond ->
                    permissionByte = permissionByte.or(accessCond.bitmask)
                }
                val prependedFile = encodedFile.prependByte(permissionByte)
                tlvs += Tlv(codeThree.toLong(), prependedFile)
            }
        }
        return AuditEncoder.encode(tlvs).toHexString()
    }

    /**
     * Returns true only when codeTwo holds a non-empty hex string of exactly 32 characters and
     * codeOne holds a non-empty hex string of any length.
     */
    fun isValid(): Boolean {
        val locationIdTag = ByteKey(codeTwo)
        val dlIdTag = ByteKey(codeOne)
        return if (keyTags.containsKey(locationIdTag)) {
            val locationIdTagContents = keyTags[locationIdTag]
            if (!TextUtils.isEmpty(locationIdTagContents!!.rawDataHex)) {
                if (locationIdTagContents.rawDataHex.isHexString()) {
                    if (locationIdTagContents.rawDataHex.length == 32 && keyTags.containsKey(dlIdTag)) {
                        val dlIdTagContents = keyTags[dlIdTag]
                        if (!TextUtils.isEmpty(dlIdTagContents!!.rawDataHex)) {
                            if (dlIdTagContents.rawDataHex.isHexString()) {
                                return true
                            }
                        }
                    }
                }
            }

            // Every failed check inside the codeTwo branch falls through to this false.
            false
        } else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }
        other as KeyTagStore
        // Record contents are ignored, so two stores with the same keys but different data compare
        // equal.
        return this.keyTags.keys == other.keyTags.keys
    }

    override fun hashCode(): Int {
        // Sums the key hashes to stay consistent with key-only equals; reduce would throw on an
        // empty map, but init always seeds two entries and nothing here removes any.
        return keyTags.keys.map { key ->
            key.hashCode()
        }.reduce { accumulator, item -> accumulator + item }
    }

    internal fun getKeyTag(tagId: ByteKey): FileRecord? {
        return keyTags[tagId]
    }

    /**
     * Inserts or replaces by identifier without the known-AID or required-tag checks from init, so
     * the result of isValid can change afterwards.
     */
    internal fun updateKeyTag(tag: FileRecord) {
        keyTags[tag.identifier] = tag
    }
}

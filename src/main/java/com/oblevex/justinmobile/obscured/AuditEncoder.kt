package com.oblevex.justinmobile.obscured

import java.io.ByteArrayOutputStream

/**
 * BER-TLV coding of key tags and audit records: the first tag byte holds the class (2 bits), the
 * constructed flag and a tag number below 31 (31 announces a base-128 number in the bytes that
 * follow), then a short or long form length and the value.
 */
internal class AuditEncoder {

    fun encode(tlvs: List<Tlv>): ByteArray = Companion.encode(tlvs)

    companion object {

        fun encode(tlvs: List<Tlv>): ByteArray {
            val out = ByteArrayOutputStream()
            for (tlv in tlvs) {
                val head = (tlv.tlvClass.bits.toInt() shl 6) or (tlv.contentType.code.toInt() shl 5)
                if (tlv.tag < 31) {
                    out.write(head or tlv.tag.toInt())
                } else {
                    out.write(head or 0x1F)
                    var shift = (63 - java.lang.Long.numberOfLeadingZeros(tlv.tag)) / 7 * 7
                    while (shift > 0) {
                        out.write(((tlv.tag shr shift) and 0x7F).toInt() or 0x80)
                        shift -= 7
                    }
                    out.write((tlv.tag and 0x7F).toInt())
                }
                val length = tlv.value.size
                if (length < 0x80) {
                    out.write(length)
                } else {
                    val lengthBytes = length.toLong().toBytes().stripLeadingZeros()
                    out.write(0x80 or lengthBytes.size)
                    out.write(lengthBytes)
                }
                out.write(tlv.value)
            }
            return out.toByteArray()
        }

        /**
         * Reads TLVs from buffer starting at the index tag, at most maxTimes of them (all when
         * negative). Truncated or malformed data throws IllegalArgumentException.
         */
        fun decode(tag: Int, maxTimes: Int, buffer: ByteArray): List<Tlv> {
            val tlvs = mutableListOf<Tlv>()
            var index = tag
            while (index < buffer.size && (maxTimes < 0 || tlvs.size < maxTimes)) {
                val head = buffer[index++].toInt() and 0xFF
                val tlvClass = AsnTagClass.entries.first { it.bits.toInt() == head shr 6 }
                val contentType = if (head and 0x20 != 0) TagType.Constructed else TagType.Primitive
                var number = (head and 0x1F).toLong()
                if (number == 0x1FL) {
                    number = 0
                    do {
                        require(index < buffer.size) { "Truncated tag" }
                        val part = buffer[index++].toInt() and 0xFF
                        number = (number shl 7) or (part and 0x7F).toLong()
                    } while (part and 0x80 != 0)
                }
                require(index < buffer.size) { "Missing length" }
                var length = buffer[index++].toInt() and 0xFF
                if (length >= 0x80) {
                    val count = length and 0x7F
                    require(count in 1..3 && index + count <= buffer.size) { "Invalid length" }
                    length = 0
                    repeat(count) { length = (length shl 8) or (buffer[index++].toInt() and 0xFF) }
                }
                require(index + length <= buffer.size) { "Truncated value" }
                tlvs += Tlv(tlvClass, contentType, number, buffer.copyOfRange(index, index + length))
                index += length
            }
            return tlvs
        }
    }
}

/*
 * Parses a raw operation result and turns it into a JustinResult. The first byte is the status.
 * For inputs of four or more bytes, the rest is parsed as TLV records, where tag 1 fills data and
 * tag 2 fills key. toResult joins key and data, Base64-encodes them into a versioned JSON object,
 * and Base64-encodes that JSON again.
 */
package com.oblevex.justinmobile.obscured

import android.util.Base64

import com.oblevex.justinmobile.sdk.model.JustinResult
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

import java.nio.charset.Charset

import org.json.JSONObject

class OpResultReport(rawData: ByteArray) {
    val logger: StackLogger = LoggerFactory.getLogger(OpResultReport::class.java)
    val status: Byte
    val rawData: ByteArray
    var key: ByteArray? = null
    var `data`: ByteArray? = null

    init {
        when {
            rawData.isEmpty() -> {
                status = 0.toByte()
                this.rawData = byteArrayOf(status, 0x00.toByte())
            }
            // Inputs of one to three bytes keep only the status; for example, [5, 7, 9] becomes
            // status 5 with rawData [5, 0] and no data or key.
            rawData.size < 4 -> {
                status = rawData[0]
                this.rawData = byteArrayOf(status, 0x00.toByte())
            }
            else -> {
                this.rawData = rawData
                status = rawData[0]
                val tlvs = TlvParser.parse(rawData.copyOfRange(1, rawData.size))
                // Other tags are ignored, and a repeated tag keeps its last value.
                for (tlv in tlvs) {
                    if (tlv.tag == 1L) {
                        `data` = tlv.value
                    } else if (tlv.tag == 2L) {
                        key = tlv.value
                    }
                }
            }
        }
    }

    fun toResult(): JustinResult {
        var dataEncoded: String? = null
        try {
            // Both key and data are needed, with the key bytes first; if either is null,
            // dataEncoded stays null.
            val unencoded = this.key?.let { key ->
                this.data?.let { data ->
                    return@let ByteUtils.concat(key, data)
                } ?: null
            } ?: null

            unencoded?.let {
                val jsonObject = JSONObject()
                jsonObject.put("data", Base64.encodeToString(it, Base64.NO_WRAP))
                jsonObject.put("version", "v1")
                dataEncoded = Base64.encodeToString(
                    jsonObject.toString().toByteArray(charset("UTF-8")),
                    Base64.NO_WRAP
                )
            }

        } catch (e: Exception) {
            // A failure here still returns a result, with dataEncoded left null.
            logger.error("Error parsing audit trail information")
        }
        // The mask reads the status as unsigned; for example, byte -1 becomes 255.
        return JustinResult(status.toInt() and 0xFF, dataEncoded)
    }
}

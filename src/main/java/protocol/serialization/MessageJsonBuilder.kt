/*
 * Builds the Base64-encoded JSON result report for a transaction and maps ACS error code strings
 * to ResultCode values. encodeResultJson gathers platform details into a DeviceInfo, passes them
 * with the result code, error field, identifiers and message version to buildResultObject,
 * releases the DeviceInfo, then encodes the JSON text. Null values are left out rather than
 * written as JSON null.
 */
package protocol.serialization

import android.os.Build
import protocol.identifiers.DeviceInfo
import protocol.identifiers.TransactionIdentifiers
import app.xor.Base64Codec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Adds the pair only when value is non-null and otherwise does nothing, so absent fields are
 * omitted.
 */
private fun putIfNotNull(builder: JsonObjectBuilder, key: JsonKey, value: String?) =
    value?.let { builder.put(key.jsonName(), it) }

private fun putIfNotNullValue(builder: JsonObjectBuilder, key: JsonKey, value: String?) =
    value?.let { builder.put(key.jsonName(), it) }

/**
 * Matches the exact string, so "203" gives ERROR_FROM_ACS_DATA_ELEMENT_INVALID_FORMAT while an
 * unlisted code such as "401" or a padded " 203" falls to ERROR_MESSAGE_FROM_ACS_OTHER.
 */
fun String.parseAcsErrorCode(): ResultCode = when (this) {
    "101" -> ResultCode.ERROR_FROM_ACS_MESSAGE_RECEIVED_INVALID
    "102" -> ResultCode.ERROR_FROM_ACS_MESSAGE_VERSION_NOT_SUPPORTED
    "201" -> ResultCode.ERROR_FROM_ACS_DATA_ELEMENT_MISSING
    "202" -> ResultCode.ERROR_FROM_ACS_MESSAGE_EXTENSION_MISSING
    "203" -> ResultCode.ERROR_FROM_ACS_DATA_ELEMENT_INVALID_FORMAT
    "204" -> ResultCode.ERROR_FROM_ACS_DUPLICATE_DATA_ELEMENT
    "301" -> ResultCode.ERROR_FROM_ACS_TRANSACTION_ID_NOT_RECOGNIZED
    "302" -> ResultCode.ERROR_FROM_ACS_DATA_DECRYPTION_FAILURE
    "303" -> ResultCode.ERROR_FROM_ACS_ACCESS_DENIED
    "304" -> ResultCode.ERROR_FROM_ACS_ISO_CODE_INVALID
    "305" -> ResultCode.ERROR_FROM_ACS_TRANSACTION_DATA_INVALID
    "402" -> ResultCode.ERROR_FROM_ACS_TRANSACTION_TIMED_OUT
    "403" -> ResultCode.ERROR_FROM_ACS_TRANSIENT_SYSTEM_FAILURE
    "404" -> ResultCode.ERROR_FROM_ACS_PERMANENT_SYSTEM_FAILURE
    "405" -> ResultCode.ERROR_FROM_ACS_SYSTEM_CONNECTION_FAILURE
    else -> ResultCode.ERROR_MESSAGE_FROM_ACS_OTHER
}

fun encodeResultJson(
    resultCode: ResultCode,
    errorField: ErrorField? = null,
    transactionIdentifiers: TransactionIdentifiers,
    messageVersion: String?
): String {
    // The platform version falls back to "UNKNOWN" when RELEASE is null, and the model joins
    // manufacturer and model with one space, so manufacturer "M" and model "X1" give "M X1".
    val deviceInfo = DeviceInfo(
        platform = "Android",
        platformVersion = Build.VERSION.RELEASE ?: "UNKNOWN",
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL
    )
    val resultJson: JsonObject = buildResultObject(
        resultCode = resultCode,
        errorField = errorField,
        transactionIdentifiers = transactionIdentifiers,
        deviceInfo = deviceInfo,
        messageVersion = messageVersion
    )
    // release is called only after buildResultObject has read platform, version and model from
    // deviceInfo.
    deviceInfo.release()

    // The caller gets the Base64Codec singleton's encoding of the compact JSON text, not raw JSON.
    return Base64Codec.getInstance().encode(resultJson.toString())
}

internal fun buildResultObject(
    resultCode: ResultCode,
    errorField: ErrorField?,
    transactionIdentifiers: TransactionIdentifiers,
    deviceInfo: DeviceInfo,
    messageVersion: String?
) = buildJsonObject {
    putIfNotNull(this, JsonKey.ERROR_CODE, resultCode.code())
    putIfNotNullValue(this, JsonKey.ERROR_FIELD, errorField?.code())

    // The nested details object is always written, even when every identifier and the message
    // version are null, because the SDK version literal is always added.
    putJsonObject(JsonKey.ADDITIONAL_DETAILS.jsonName()) {
        putIfNotNullValue(this, JsonKey.SDK_TRANSACTION_IDENTIFIER, transactionIdentifiers.getSdkTransactionId())
        putIfNotNullValue(this, JsonKey.SERVER_TRANSACTION_IDENTIFIER, transactionIdentifiers.getServerTransactionId())
        putIfNotNullValue(this, JsonKey.ACS_TRANSACTION_IDENTIFIER, transactionIdentifiers.getAcsTransactionId())
        putIfNotNullValue(this, JsonKey.ACS_REFERENCE_NUMBER, transactionIdentifiers.getAcsReferenceNumber())

        putIfNotNullValue(this, JsonKey.MESSAGE_VERSION, messageVersion)
        putIfNotNull(this, JsonKey.SDK_VERSION, "2.2.15")
        putIfNotNull(this, JsonKey.PLATFORM, deviceInfo.platform())
        putIfNotNull(this, JsonKey.PLATFORM_VERSION, deviceInfo.platformVersion())
        putIfNotNull(this, JsonKey.DEVICE_MODEL, deviceInfo.deviceModel())
    }
    putIfNotNull(this, JsonKey.VERSION, "1.0")
}

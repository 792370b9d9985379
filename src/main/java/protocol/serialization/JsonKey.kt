package protocol.serialization

/**
 * The member names of the result object.
 */
enum class JsonKey(private val jsonName: String) {
    ERROR_CODE("errorCode"),
    ERROR_FIELD("errorField"),
    ADDITIONAL_DETAILS("additionalDetails"),
    SDK_TRANSACTION_IDENTIFIER("sdkTransID"),
    SERVER_TRANSACTION_IDENTIFIER("threeDSServerTransID"),
    ACS_TRANSACTION_IDENTIFIER("acsTransID"),
    ACS_REFERENCE_NUMBER("acsReferenceNumber"),
    MESSAGE_VERSION("messageVersion"),
    SDK_VERSION("sdkVersion"),
    PLATFORM("platform"),
    PLATFORM_VERSION("platformVersion"),
    DEVICE_MODEL("deviceModel"),
    VERSION("version");

    fun jsonName(): String = jsonName
}

package protocol.identifiers

/**
 * The device description of a result object. Once released, it holds nothing.
 */
class DeviceInfo(platform: String, platformVersion: String, deviceModel: String) {
    private var platform: String? = platform
    private var platformVersion: String? = platformVersion
    private var deviceModel: String? = deviceModel

    fun platform(): String? = platform

    fun platformVersion(): String? = platformVersion

    fun deviceModel(): String? = deviceModel

    fun release() {
        platform = null
        platformVersion = null
        deviceModel = null
    }
}

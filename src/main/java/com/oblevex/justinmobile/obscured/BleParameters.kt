package com.oblevex.justinmobile.obscured

internal class BleParameters(data: String, bleVersion: BleVersion) {

    var decodedId: String = ""
    val header: String
    var parsedData: InstallationInfo? = null

    init {
        if (bleVersion == BleVersion.VERSION_BLE_1 && data.length != 6) {
            throw IllegalArgumentException("Invalid BLE parameters size, expected 6 bytes and got ${data.length}")
        }
        if (bleVersion == BleVersion.VERSION_BLE_2 && data.length < 6) {
            throw IllegalArgumentException("Invalid BLE parameters size, expected 6 or more bytes and got ${data.length}")
        }

        header = data.substring(0, 2)
        // 4-character installation id following the 2-character header
        val oldDecodedId = data.substring(2, 6)
        val installationData = data.substring(6)

        runCatching {
            val reversedOldDecodedId = oldDecodedId.hexToBytes().apply {
                reverse()
            }
            decodedId = reversedOldDecodedId.toHexString()

            if (installationData.isNotEmpty()) {
                val installationDataBytes = if (installationData.isEmpty()) byteArrayOf(0x00) else installationData.hexToBytes()

                val installationVersion = if (bleVersion == BleVersion.VERSION_BLE_1) {
                    InstallationVersion.NONE
                } else {
                    InstallationVersion.TYPE_LENGTH_VALUE_ZERO_INDEXED
                }
                parsedData = InstallationInfo(installationDataBytes, installationVersion)
            }
        }.getOrElse { e ->
            throw if (e is IllegalArgumentException) {
                e
            } else {
                IllegalArgumentException(e)
            }
        }
    }
}

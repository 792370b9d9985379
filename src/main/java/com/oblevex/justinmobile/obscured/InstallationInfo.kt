/*
 * Decodes raw bytes into an optional installation id and unit id, picking the layout from the
 * given InstallationVersion. SINGLE_BYTE takes the whole array as the installation id, while the
 * two TLV layouts read the first entry with a given tag and differ only in whether tags start at 1
 * or 0. NONE reads nothing. All checks run inside runCatching, so any error from a size check or
 * from TLV parsing leaves the constructor as an IllegalArgumentException.
 */
package com.oblevex.justinmobile.obscured

/**
 * Parse installation info from a variety of installation versions.
 */
class InstallationInfo(bytes: ByteArray, version: InstallationVersion) {
    /** Installation id as a hex string, or null if not present. */
    @JvmField
    var installationId: String? = null

    /** Unit id as a hex string, or null if not present. */
    @JvmField
    var unitId: String? = null

    init {
        // Any throw here is caught and rethrown below, so no instance with partly set fields ever
        // escapes the constructor.
        runCatching {
            when (version) {
                InstallationVersion.SINGLE_BYTE -> {
                    // The array must be exactly 8 bytes, and unitId stays null in this layout.
                    bytes.also { bytes ->
                        if (bytes.size != 8) {
                            throw IllegalArgumentException("Invalid installationId size, got ${bytes.size} bytes")
                        }
                        installationId = bytes.toHexString()
                    }
                }
                InstallationVersion.TYPE_LENGTH_VALUE -> {
                    bytes.toTlvs().also { tlvs ->
                        // Tag 1 holds the installation id, tag 2 the unit id
                        val installationIdBytes = tlvs.firstOrNull { it.tag == 1L }?.value
                        // A missing tag is allowed and leaves the field null; only a present value
                        // of the wrong length fails, e.g. a 7-byte tag-1 value throws.
                        if (installationIdBytes != null && installationIdBytes.size != 8) {
                            throw IllegalArgumentException("Invalid installationId size, got ${installationIdBytes.size} bytes")
                        }
                        installationId = installationIdBytes?.toHexString()
                        // Duplicate tags are not rejected: only the first entry with the tag is
                        // used.
                        val unitIdBytes = tlvs.firstOrNull { it.tag == 2L }?.value
                        if (unitIdBytes != null && unitIdBytes.size != 4) {
                            throw IllegalArgumentException("Invalid unitId size, got ${unitIdBytes.size} bytes")
                        }
                        unitId = unitIdBytes?.toHexString()
                    }
                }
                // Both fields stay null.
                InstallationVersion.NONE -> Unit
                // Same checks as TYPE_LENGTH_VALUE, with each tag number one lower.
                InstallationVersion.TYPE_LENGTH_VALUE_ZERO_INDEXED -> {
                    bytes.toTlvs().also { tlvs ->
                        // Tag 0 holds the installation id, tag 1 the unit id
                        val installationIdBytes = tlvs.firstOrNull { it.tag == 0L }?.value
                        if (installationIdBytes != null && installationIdBytes.size != 8) {
                            throw IllegalArgumentException("Invalid installationId size, got ${installationIdBytes.size} bytes")
                        }
                        installationId = installationIdBytes?.toHexString()
                        val unitIdBytes = tlvs.firstOrNull { it.tag == 1L }?.value
                        if (unitIdBytes != null && unitIdBytes.size != 4) {
                            throw IllegalArgumentException("Invalid unitId size, got ${unitIdBytes.size} bytes")
                        }
                        unitId = unitIdBytes?.toHexString()
                    }
                }
            }
        }.exceptionOrNull()?.let { error ->
            // Every failure surfaces as an IllegalArgumentException
            throw error as? IllegalArgumentException ?: IllegalArgumentException(error)
        }
    }
}

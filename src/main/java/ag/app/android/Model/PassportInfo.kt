/*
 * Holds passport fields, all nullable, and can be serialized by both kotlinx.serialization and
 * Java serialization.
 */
package ag.app.android.Model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset may be passed; only nationality and bottomMRZLine
 * can change after construction.
 */
@Serializable
data class PassportInfo(
    val surname: String? = null,
    val birthDate: String? = null,
    val type: String? = null,
    val countryCode: String? = null,
    val givenName: String? = null,
    var nationality: String? = null,
    val expiryDate: String? = null,
    val sex: Char? = null,
    val passportNo: String? = null,
    val image: String? = null,
    val topMRZLine: String? = null,
    var bottomMRZLine: String? = null
): java.io.Serializable

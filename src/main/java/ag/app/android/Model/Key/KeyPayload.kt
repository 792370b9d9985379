/*
 * Key data whose fields are all optional; it is annotated for both kotlinx.serialization and Gson,
 * and each SerializedName matches its property name, so both use the same JSON keys.
 */
package ag.app.android.Model.Key

import com.google.gson.annotations.SerializedName

@kotlinx.serialization.Serializable
data class KeyPayload(
    @SerializedName("endpointId")
    var endpointId: String? = null,
    @SerializedName("invitationCode")
    var invitationCode: String? = null,
    @SerializedName("credentialId")
    var credentialId: String? = null,
    @SerializedName("status")
    var status: String? = null,
)

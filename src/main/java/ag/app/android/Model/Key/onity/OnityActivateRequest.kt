/*
 * Request body of three nullable identifiers; Gson maps each to a capitalized JSON key, and both
 * serialization interfaces let it be encoded or passed between components.
 */
package ag.app.android.Model.Key.onity

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OnityActivateRequest(
    @SerializedName("Context") var context: String? = null,
    @SerializedName("DeviceId") var deviceId: String? = null,
    @SerializedName("UserId") var userId: String? = null,
)  : java.io.Serializable {

}

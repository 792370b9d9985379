/*
 * Pairs a device id with an agId; neither has a default, so callers must pass both, even as null.
 */
package ag.app.android.Model.Key

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KeyWebSocketAuthRequest(
    @SerializedName("deviceId")
    var deviceId: String?,
    @SerializedName("agId")
    var agId: String?,
)

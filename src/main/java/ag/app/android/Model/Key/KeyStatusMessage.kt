/*
 * Holds one key status message as a mutable data class that Gson and kotlinx.serialization can
 * both map; every field is nullable.
 */
package ag.app.android.Model.Key

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KeyStatusMessage(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("hotelId")
    var hotelId: String? = null,
    @SerializedName("bookingId")
    var bookingId: String? = null,
    @SerializedName("pmsBookingNumber")
    var pmsBookingNumber: String? = null,
    @SerializedName("reservationNumber")
    var reservationNumber: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("lockProvider")
    var lockProvider: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("payload")
    var payload: KeyPayload? = KeyPayload()
)

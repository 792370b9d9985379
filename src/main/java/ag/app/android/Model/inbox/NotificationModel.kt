/*
 * Describes one notification tied to a booking and hotel, filled from JSON by Gson through the
 * field names given in SerializedName. It implements Serializable, so the whole object can be
 * passed through Java serialization.
 */
package ag.app.android.Model.inbox

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also creates a no-argument constructor that Gson can
 * use: a JSON object without isRead gives true, not false.
 */
data class NotificationModel (
    @SerializedName("userId")
    var userId : String? = null,

    @SerializedName("timestamp")
    var timestamp : String? = null,

    @SerializedName("id")
    var id : String? = null,

    @SerializedName("bookingId")
    var bookingId : String? = null,

    @SerializedName("pmsBookingNumber")
    var pmsBookingNumber : String? = null,

    @SerializedName("reservationNumber")
    var reservationNumber : String? = null,

    @SerializedName("hotelName")
    var hotelName : String? = null,

    @SerializedName("messageType")
    var messageType : String? = null,

    @SerializedName("requestMessage")
    var requestMessage : String? = null,

    @SerializedName("hotelId")
    var hotelId : String? = null,

    @SerializedName("imageUrl")
    var imageUrl : String? = null,

    @SerializedName("isRead")
    var isRead : Boolean = true

) : Serializable

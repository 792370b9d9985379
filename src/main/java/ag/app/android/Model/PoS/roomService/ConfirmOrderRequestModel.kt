/*
 * Bundles what confirming a room-service order needs; Gson maps each nullable property to the
 * capitalized JSON key in its annotation.
 */
package ag.app.android.Model.PoS.roomService

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmOrderRequestModel(
    @SerializedName("OrderId")
    var orderId: String? = null,
    @SerializedName("PaymentDueType")
    var paymentDueType: String? = null,
    @SerializedName("GuestNote")
    var guestNote: String? = null,
    @SerializedName("ReservationNumber")
    var reservationNumber: String? = null
) : Serializable

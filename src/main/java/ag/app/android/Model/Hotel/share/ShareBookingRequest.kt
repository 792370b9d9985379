/*
 * Identifies a reservation by hotel, PMS booking and reservation numbers, plus sender and
 * receiver.
 */
package ag.app.android.Model.Hotel.share

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so it can be filled in later.
 */
data class ShareBookingRequest(
    @SerializedName("HotelId") var hotelId: String? = null,
    @SerializedName("PmsBookingNumber") var pmsBookingNumber: String? = null,
    @SerializedName("ReservationNumber") var reservationNumber: String? = null,
    @SerializedName("ReceiverPhoneNumber") var receiverPhoneNumber: String? = null,
    @SerializedName("SenderUserId") var senderUserId: String? = null,
)

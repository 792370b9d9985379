/*
 * Carries a reservation's hotel, booking numbers and dates, with sender details and receiver
 * contact.
 */
package ag.app.android.Model.Hotel

import java.io.Serializable

/**
 * Serializable, so it can be passed in an Android Bundle; with no SerializedName, Gson keys match
 * the property names.
 */
data class HandOverRequest(
    var HotelId: String? = null,
    var PMSBookingNumber: String? = null,
    var ReservationNumber: String? = null,
    var StartDate: String? = null,
    var EndDate: String? = null,
    var SenderFirstName: String? = null,
    var SenderLastName: String? = null,
    var SenderIdentifier: String? = null,
    var ReceiverByPhone: String? = null,
    var ReceiverByEmail: String? = null
) : Serializable

/*
 * Request data with a required device id and hotel id and optional booking fields; it implements
 * java.io.Serializable so instances can be Java-serialized.
 */
package ag.app.android.Model.Key

import java.io.Serializable

data class KeyChainInitiationRequest (
    val DeviceId : String,
    val HotelId : String,
    var UserId : String? = null,
    var PMSBookingNumber : String? = null,
    var ReservationNumber : String? = null,
    var LockProvider : String? = null
):Serializable

/*
 * Carries the hotel id, room and guest counts, stay dates and country code for an availability
 * request serialized through Gson; both counts default to zero.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

data class BookAvailabilityRequest(
    @SerializedName("HotelId")
    var hotelId: String? = null,

    @SerializedName("NumberOfRooms")
    var numberOfRooms: Int = 0,

    @SerializedName("NumberOfGuests")
    var numberOfGuests: Int = 0,

    @SerializedName("CheckIn")
    var checkIn: String ? = null,

    @SerializedName("CheckOut")
    var checkOut: String? = null,

    @SerializedName("CountryCode")
    var countryCode: String? = null
)

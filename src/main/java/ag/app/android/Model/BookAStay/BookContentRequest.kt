/*
 * Requests booking content for a hotel and country, sending room configurations under the
 * RoomAvailabilityList key and LocalDate stay dates; no field is nullable.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

data class BookContentRequest(
    @SerializedName("RoomAvailabilityList")
    var roomConfigurations: List<RoomConfiguration>,

    @SerializedName("CheckIn")
    var checkInDate: LocalDate,

    @SerializedName("CheckOut")
    var checkOutDate: LocalDate,

    @SerializedName("HotelId")
    var hotelId: String,

    @SerializedName("CountryCode")
    var countryCode: String
)

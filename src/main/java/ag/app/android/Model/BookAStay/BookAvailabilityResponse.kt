/*
 * Gson-mapped availability reply: hotel availability plus room configurations read from the
 * GuestAssignments key.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

data class BookAvailabilityResponse (
    @SerializedName("HotelAvailability")
    var hotelAvailability: HotelAvailability? = null,

    @SerializedName("GuestAssignments")
    val roomConfigurations: MutableList<RoomConfiguration>
)

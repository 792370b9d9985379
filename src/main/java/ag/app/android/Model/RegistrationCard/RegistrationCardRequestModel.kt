package ag.app.android.Model.RegistrationCard

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each field under its SerializedName key. The lists default to empty, so they are
 * sent as [] rather than null.
 */
data class RegistrationCardRequestModel (
    @SerializedName("HotelId")
    var hotelId: String? = null,
    @SerializedName("PmsBookingNumber")
    var pmsBookingNumber: String? = null,
    @SerializedName("ReservationNumber")
    var reservationNumber: String? = null,
    @SerializedName("NumberOfAdults")
    var numberOfAdults: Int? = null,
    @SerializedName("NumberOfChildren")
    var numberOfChildren: Int? = null,
    @SerializedName("StartDate")
    var startDate: String? = null,
    @SerializedName("EndDate")
    var endDate: String? = null,
    @SerializedName("GuestRegistrations")
    var guestRegistrations: ArrayList<GuestRegistrationModel> = ArrayList(),
    @SerializedName("CheckedCheckboxes")
    var checkedCheckboxes: ArrayList<String> = ArrayList()
)

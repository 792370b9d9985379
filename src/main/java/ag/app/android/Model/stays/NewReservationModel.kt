/*
 * Holds one stay reservation as read from JSON, with each property bound to its key through Gson's
 * @SerializedName, and implements Serializable so a whole instance can be written with Java object
 * serialization.
 */
package ag.app.android.Model.stays

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, so
 * a key missing from the JSON leaves strings null, flags false and DaysToCheckInOpen zero. Dates,
 * times, colour and status stay raw strings with no parsing or checking here, and the generated
 * equals and hashCode compare every field, including the mutable ones.
 */
data class NewReservationModel(
    @SerializedName("BookingId")
    var bookingId: String? = null,
    @SerializedName("PmsBookingNumber")
    var pmsBookingNumber: String? = null,
    @SerializedName("ReservationNumber")
    var reservationNumber: String? = null,
    @SerializedName("StartDate")
    var startDate: String? = null,
    @SerializedName("EndDate")
    var endDate: String? = null,
    @SerializedName("BookingStatus")
    var bookingStatus: String? = null,
    @SerializedName("RoomTypeName")
    var roomTypeName: String? = null,
    @SerializedName("RoomNumber")
    var roomNumber: String? = null,
    @SerializedName("HotelId")
    var hotelId: String? = null,
    @SerializedName("HotelName")
    var hotelName: String? = null,
    @SerializedName("HotelColor")
    var hotelColor: String? = null,
    @SerializedName("CheckInTime")
    var checkInTime: String? = null,
    @SerializedName("CheckOutTime")
    var checkOutTime: String? = null,
    @SerializedName("KeyEnabled")
    var keyEnabled: Boolean = false,
    @SerializedName("ShareEnabled")
    var shareEnabled: Boolean = false,
    @SerializedName("RateStayEnabled")
    var rateStayEnabled: Boolean = false,
    @SerializedName("CheckInOpen")
    var checkInOpen: Boolean = false,
    @SerializedName("CheckInEnabled")
    var checkInEnabled: Boolean = false,
    @SerializedName("CheckOutOpen")
    var checkOutOpen: Boolean = false,
    @SerializedName("CheckOutEnabled")
    var checkOutEnabled: Boolean = false,
    @SerializedName("CheckInExceeded")
    var checkInExceeded: Boolean = false,
    @SerializedName("CheckOutExceeded")
    var checkOutExceeded: Boolean = false,
    @SerializedName("DirectBookingEnabled")
    var directBookingEnabled: Boolean = false,
    @SerializedName("ImageUrl")
    var imageUrl: String? = null,
    @SerializedName("CardStatus")
    var cardStatus: String? = null,
    @SerializedName("DaysToCheckInOpen")
    var daysToCheckInOpen: Int = 0,
    @SerializedName("IsPreviousStay")
    var isPreviousStay: Boolean = false
):Serializable

/*
 * Carries a room-service order between the app and a JSON service, with each Kotlin property
 * mapped by Gson to the capitalized key in its SerializedName annotation. Being Serializable lets
 * the whole order be written with Java serialization, which also requires the RoomServiceItem and
 * ModificationGroup elements to be Serializable, or writing throws NotSerializableException.
 */
package ag.app.android.Model.PoS.roomService

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, and keys missing from the JSON keep the defaults shown here.
 */
data class RoomServiceOrderRequestModel(
    @SerializedName("HotelId") var hotelId: String? = null,
    @SerializedName("BookingId") var bookingId: String? = null,
    @SerializedName("GuestId") var guestId: String? = null,
    @SerializedName("UserId") var userId: String? = null,
    @SerializedName("Id") var orderId: String? = null,
    @SerializedName("ChatId") var chatId: String? = "00000000-0000-0000-0000-000000000000",
    @SerializedName("ScheduledTime") var scheduledTime: String? = null,
    @SerializedName("EstimatedDeliveryTime") var estimatedDeliveryTime: String? = null,
    @SerializedName("Items") var items: MutableList<RoomServiceItem>? = null,
    @SerializedName("DeliverRightAway") var deliverRightAway: Boolean? = false,
    @SerializedName("VatAmount") var vatAmount: Double? = 0.0,
    @SerializedName("TotalAmount") var totalAmount: Double? = 0.0,
    @SerializedName("GuestName") var guestName: String? = null,
    @SerializedName("RoomNumber") var roomNumber: String? = null,
    @SerializedName("DeliveryPoint") var deliveryPoint: String? = null,
    @SerializedName("GuestNote") var guestNote: String? = null,
    @SerializedName("MinimumPreparationTime") var minimumPreparationTime: String? = null,
    @SerializedName("MaximumPreparationTime") var maximumPreparationTime: String? = null,
    @SerializedName("ModificationGroups") var modificationGroup: MutableList<ModificationGroup> = mutableListOf(),
    @SerializedName("Status") var status: String? = null,
) : Serializable

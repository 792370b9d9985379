/*
 * Holds one room service order as Gson maps it to and from JSON, with each property bound to the
 * capitalized key in its SerializedName annotation. Times and preparation bounds stay raw strings
 * and are never parsed here. Because every constructor parameter has a default, missing keys keep
 * those defaults, while an explicit JSON null still sets a field to null.
 */
package ag.app.android.Model.PoS.roomService

import ag.app.android.Model.Payment.SubClasses.BillItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * listItemType has no SerializedName, so Gson uses the key "listItemType", and -1 remains when
 * that key is absent. Java serialization of an order succeeds only if RoomServiceItem and BillItem
 * are serializable too.
 */
data class RoomServiceOrderModel (
    @SerializedName("Id")
var id: String? = null,
    @SerializedName("HotelId")
var hotelId: String? = null,
    @SerializedName("BookingId")
var bookingId: String? = null,
    @SerializedName("GuestId")
var guestId: String? = null,
    @SerializedName("ChatId")
var chatId: String? = null,
    @SerializedName("Sequence")
var sequence: Int? = null,
    @SerializedName("Timestamp")
var timestamp: String? = null,
    @SerializedName("ScheduledTime")
var scheduledTime: String? = null,
    @SerializedName("OrderPlacedTime")
var orderPlacedTime: String? = null,
    @SerializedName("OrderReadyTime")
var orderReadyTime: String? = null,
    @SerializedName("EstimatedDeliveryTime")
var estimatedDeliveryTime: String? = null,
    @SerializedName("Items")
var items: ArrayList<RoomServiceItem>? = arrayListOf(),
    @SerializedName("DeliverRightAway")
var deliverRightAway: Boolean? = null,
    @SerializedName("Status")
var status: String? = null,
    @SerializedName("TotalAmount")
var totalAmount: Double? = null,
    @SerializedName("VatAmount")
var vatAmount: Double? = null,
    @SerializedName("CurrencyCode")
var currencyCode: String? = null,
    @SerializedName("AddedToProfileTap")
var addedToProfileTap: Boolean? = null,
    @SerializedName("GuestName")
var guestName: String? = null,
    @SerializedName("RoomNumber")
var roomNumber: String? = null,
    @SerializedName("DeliveryPoint")
var deliveryPoint: String? = null,
    @SerializedName("GuestNote")
var guestNote: String? = null,
    @SerializedName("EmployeeId")
var employeeId: String? = null,
    @SerializedName("BillItems")
var billItems: ArrayList<BillItem>? = arrayListOf(),
    @SerializedName("MinimumPreparationTime")
var minimumPreparationTime: String? = null,
    @SerializedName("MaximumPreparationTime")
var maximumPreparationTime: String? = null,
    var listItemType : Int = -1
) : Serializable

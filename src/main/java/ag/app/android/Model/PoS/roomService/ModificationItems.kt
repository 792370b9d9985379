/*
 * Describes one modification option within a group, mapped to JSON by Gson.
 */
package ag.app.android.Model.PoS.roomService

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Quantity and maxQuantity start at 1 and price at 0.0 when not supplied.
 */
data class ModificationItems (
    @SerializedName("ItemId")
    var itemId: String? = null,
    @SerializedName("Header")
    var header: String? = null,
    @SerializedName("MaxQuantity")
    var maxQuantity: Int = 1,
    @SerializedName("Price")
    var price: Double = 0.0,
    @SerializedName("Quantity")
    var quantity: Int= 1,
    @SerializedName("GroupName")
    var groupName: String? =null
):Serializable

/*
 * Holds one room's occupancy for a stay booking, mapped by Gson to capitalised JSON keys.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only roomCode is mutable; the other fields are fixed at construction.
 */
data class RoomConfiguration(
    @SerializedName("Adults")
    val adults: Int = 0,

    @SerializedName("Children")
    val children: Int = 0,

    @SerializedName("ChildrenAges")
    val childrenAges: ArrayList<Int> = arrayListOf(),

    @SerializedName("RoomCode")
    var roomCode: String? = null
)

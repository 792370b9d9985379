/*
 * Room type and name, both nullable, which Gson reads from the JSON keys Type and Name.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

data class RecommendedRooms (
    @SerializedName("Type")
    var type: String? = null,
    @SerializedName("Name")
    var name: String? = null
)

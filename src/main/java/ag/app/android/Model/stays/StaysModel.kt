/*
 * Holds one page of reservations parsed by Gson from "Reservations" and "PagingState", plus a
 * local lastPage flag for paging.
 */
package ag.app.android.Model.stays

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StaysModel(
        @SerializedName("Reservations")
        var list: MutableList<NewReservationModel>? = mutableListOf(),
        @SerializedName("PagingState")
        var pagingState: String? = null,
        var lastPage: Boolean = false
) : Serializable

/*
 * Gson-mapped reply listing a reservation's shared guests and the maximum number of shares.
 */
package ag.app.android.Model.Hotel.share

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ReservationSharesResponse(
    @SerializedName("SharedGuests")
    var sharedGuests: List<SharedGuest> = ArrayList(),

    @SerializedName("MaxNumberOfShares")
    var maxNumberOfShares: Int = 0,
)

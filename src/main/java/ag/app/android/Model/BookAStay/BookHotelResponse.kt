/*
 * Recently visited and partner hotel lists parsed by Gson, each defaulting to an empty list.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

data class BookHotelResponse(
    @SerializedName("RecentlyVisitedPartnerHotels")
    var recentlyVisited: List<BookModel>? = arrayListOf(),

    @SerializedName("PartnerHotels")
    var partnerHotels: List<BookModel> ?= arrayListOf(),
)

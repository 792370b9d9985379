/*
 * Holds one hotel's availability result as a Gson-mapped data class, with each annotated field
 * read from the capitalised JSON key named in its annotation. Rates come in two sets, the original
 * minRate/maxRate with currency and the converted pair with convertedCurrency. The two derived
 * getters at the end pick one set by testing whether convertedMinRate is above zero, so the rate
 * and currency they return come from the same test. For example, convertedMinRate 95.5 with
 * convertedCurrency "USD" yields 95.5 and "USD".
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a Kotlin caller can build an instance with no
 * arguments, getting empty benefit and room lists and a fresh Provider rather than null.
 * headerType, headerAmount and itemType carry no SerializedName, so Gson's default naming looks
 * them up under their own field names, and itemType starts at 1 unless set. Most fields are var,
 * so callers can change them after parsing.
 */
data class HotelAvailability(

    @SerializedName("MinRate")
    var minRate: Double = 0.0,

    @SerializedName("MinDiscountRate")
    var minDiscountRate: Int? = null,

    @SerializedName("ConvertedMinDiscountRate")
    var convertedMinDiscountRate: Int? = null,

    @SerializedName("MaxRate")
    var maxRate: Double = 0.0,

    @SerializedName("Currency")
    var currency: String? = null,

    @SerializedName("ConvertedMinRate")
    var convertedMinRate: Double = 0.0,

    @SerializedName("ConvertedMaxRate")
    var convertedMaxRate: Double = 0.0,

    @SerializedName("ConvertedCurrency")
    var convertedCurrency: String? = null,

    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("HotelImageUrl")
    var hotelImageUrl: String? = null,

    @SerializedName("Type")
    var type: String? = null,

    @SerializedName("Rating")
    var rating: String? = null,

    @SerializedName("Latitude")
    var latitude: String? = null,

    @SerializedName("Longitude")
    var longitude: String? = null,

    @SerializedName("DistanceFromCentreInMeters")
    var distanceFromCentreInMeters: Int? = null,

    @SerializedName("DistanceFromLocation")
    var distanceFromLocation: Int? = null,

    @SerializedName("StartDate")
    var startDate: String? = null,

    @SerializedName("EndDate")
    var endDate: String? = null,

    @SerializedName("Provider")
    var provider: Provider? = Provider(),

    @SerializedName("LoyaltyProgram")
    var loyaltyProgram: String? = null,

    @SerializedName("AeroGuestBenefits")
    var aeroGuestBenefits: ArrayList<String> = ArrayList(),

    @SerializedName("RecommendedRooms")
    var recommendedRooms: List<RecommendedRooms> = ArrayList(),

    @SerializedName("SoldOut")
    var soldOut: Boolean? = null,

    @SerializedName("OrganizationName")
    var organizationName: String? = null,

    @SerializedName("DistanceFromHotelToCompare")
    var distanceFromHotelToCompare: Int? = null,

    @SerializedName("AeroGuestReadyHotel")
    var aeroGuestReadyHotel: Boolean? = null,

    @SerializedName("CountryCode")
    var countryCode: String? = null,

    @SerializedName("CityCode")
    var cityCode: String? = null,

    @SerializedName("DistrictCode")
    var districtCode: String? = null,

    @SerializedName("RegionCode")
    var regionCode: String? = null,

    @SerializedName("HotelNameCode")
    var hotelNameCode: String? = null,

    val headerType: String? = null,

    val headerAmount: Int = 0,


    var itemType: Int = 1

) {
    // Converted currency wins over the original one when the converted min rate is used
    val prioritizedCurrency: String
        get() = if (convertedMinRate > 0) convertedCurrency ?: currency!! else currency ?: convertedCurrency!!

    // Falls back to minRate when convertedMinRate is zero or negative: convertedMinRate 0.0 and
    // minRate 120.0 give 120.0. prioritizedCurrency checks the same rate, and that getter
    // throws when both currencies are null.
    val prioritizedMinRate: Double
        get() = if (convertedMinRate > 0) convertedMinRate else minRate
}

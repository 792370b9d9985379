/*
 * Describes a hotel for booking: Gson fills each field from the JSON key in its SerializedName,
 * and Serializable lets the object go through Java serialization. All fields are nullable strings
 * defaulting to null, except type, an Int defaulting to 0 that Gson matches by its own field name.
 */
package ag.app.android.Model.BookAStay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookModel(
    @SerializedName("HotelId")
    var hotelId: String? = null,
    @SerializedName("Provider")
    var provider: String? = null,
    @SerializedName("HotelName")
    var hotelName: String? = null,
    @SerializedName("OrganizationName")
    var organizationName: String? = null,
    @SerializedName("OrganizationId")
    var organizationId: String? = null,
    @SerializedName("ChainCode")
    var chainCode: String? = null,
    @SerializedName("InvoiceImageUrl")
    var invoiceImageUrl: String? = null,
    @SerializedName("RateCode")
    var rateCode: String? = null,
    @SerializedName("SiteCode")
    var siteCode: String? = null,
    @SerializedName("StreetName")
    var streetName: String? = null,
    @SerializedName("StreetNumber")
    var streetNumber: String? = null,
    @SerializedName("PostCode")
    var postCode: String? = null,
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("Country")
    var country: String? = null,
    @SerializedName("CountryCode")
    var countryCode: String? = null,
    var type: Int = 0,
    @SerializedName("PrimaryHotelImage")
    var primaryHotelImage: String? = null) : Serializable {
    /**
     * Starts from the all-default primary constructor and sets only the name and type, so every
     * other field stays null.
     */
    constructor(hotelName: String, type: Int) : this() {
        this.hotelName = hotelName
        this.type = type
    }
}

/*
 * Holds one guest's registration-card details as nullable strings, a guest type and a nested
 * company record. Gson maps each camelCase property to the PascalCase JSON key named in its
 * annotation. Renaming a property keeps the JSON unchanged, but editing an annotation string
 * changes the keys. Dates stay as raw strings and are not parsed here.
 */
package ag.app.android.Model.RegistrationCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor for Gson to use. A missing
 * JSON key keeps its default, which is null or, for company, a fresh CompanyInformationModel.
 */
data class GuestRegistrationModel(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("FirstName")
    var firstName: String? = null,
    @SerializedName("LastName")
    var lastName: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("Gender")
    var gender: String? = null,
    @SerializedName("NationalityCode")
    var nationalityCode: String? = null,
    @SerializedName("PurposeOfStay")
    var purposeOfStay: String? = null,
    @SerializedName("StreetName")
    var streetName: String? = null,
    @SerializedName("StreetNumber")
    var streetNumber: String? = null,
    @SerializedName("ZipCode")
    var zipCode: String? = null,
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("CountryCode")
    var countryCode: String? = null,
    @SerializedName("State")
    var state: String? = null,
    @SerializedName("Signature")
    var signature: String? = null,
    @SerializedName("Type")
    var type: GuestRegistrationType? = null,
    @SerializedName("IdentityDocumentType")
    var identityDocumentType: String? = null,
    @SerializedName("IdentityDocumentNumber")
    var identityDocumentNumber: String? = null,
    @SerializedName("IdentityDocumentExpirationDate")
    var identityDocumentExpirationDate: String? = null,
    @SerializedName("IdentityDocumentIssuedDate")
    var identityDocumentIssuedDate: String? = null,
    @SerializedName("IdentityDocumentIssuedPlace")
    var identityDocumentIssuedPlace: String? = null,
    @SerializedName("BirthDate")
    var birthDate: String? = null,
    @SerializedName("Company")
    var company: CompanyInformationModel? = CompanyInformationModel()
) : Serializable

/*
 * Lists twelve constants, one for each pairing of document (driver's license, passport, national
 * card) with detail (number, expiration date, issued date, issued place), each named as that
 * detail being required.
 */
package ag.app.android.Model.RegistrationCard

enum class IdentityCardBooleans {
    DriversLicenseNumberRequired,
    DriversLicenseExpirationDateRequired,
    DriversLicenseIssuedDateRequired,
    DriversLicenseIssuedPlaceRequired,
    PassportNumberRequired,
    PassportExpirationDateRequired,
    PassportIssuedDateRequired,
    PassportIssuedPlaceRequired,
    NationalCardNumberRequired,
    NationalCardExpirationDateRequired,
    NationalCardIssuedDateRequired,
    NationalCardIssuedPlaceRequired
}

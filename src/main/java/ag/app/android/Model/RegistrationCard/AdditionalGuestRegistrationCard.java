/*
 * Describes which fields and identity documents the form for an additional guest must collect. It
 * inherits every flag from BaseRegistrationCard and adds its own date-of-birth flag. The full
 * constructor writes the inherited fields directly, and callers read them back through the base
 * class accessors, including getIdentityCardBooleans for the per-document flags.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.Model.RegistrationCard.verification.IdVerification;

import java.io.Serializable;
import java.util.ArrayList;

public class AdditionalGuestRegistrationCard extends BaseRegistrationCard implements Serializable {

    /**
     * This field is separate from the inherited DateOfBirthIsRequired. The base
     * personalInfoRequired reads only the inherited one, so setting this flag does not change that
     * result.
     */
    private boolean DateOfBirthRequired;

    public AdditionalGuestRegistrationCard() {
    }

    public boolean isDateOfBirthRequired() {
        return this.DateOfBirthRequired;
    }

    public void setDateOfBirthRequired(boolean param) {
        this.DateOfBirthRequired = param;
    }

    /**
     * Runs the base no-arg constructor first, then assigns the fields. It never sets
     * CompanyNameRequired, CompanyAddressRequired, CompanyStateRequired, CVRRequired,
     * PurposeRequired or DateOfBirthIsRequired, so those stay false. Many adjacent parameters are
     * booleans, so arguments passed in the wrong position still compile.
     */
    public AdditionalGuestRegistrationCard(
            boolean titleRequired,
            boolean firstNameRequired,
            boolean lastNameRequired,
            boolean addressRequired,
            boolean cityRequired,
            boolean zipCodeRequired,
            boolean countryRequired,
            boolean nationalityRequired,
            boolean passportRequired,
            boolean phoneNumberRequired,
            boolean stateRequired,
            boolean emailRequired,
            boolean genderRequired,
            boolean dateOfBirthRequired,
            boolean identityDocumentRequired,
            ArrayList<String> documentTypes,
            boolean optionalPassportScanning,
            String passportScanningAvailability,
            ArrayList<String> exemptNationalities,
            IdVerification idVerification,
            boolean covidPassRequired,
            boolean additionalGuestMandatory,
            boolean driversLicenseNumberRequired,
            boolean driversLicenseExpirationDateRequired,
            boolean driversLicenseIssuedDateRequired,
            boolean driversLicenseIssuedPlaceRequired,
            boolean passportNumberRequired,
            boolean passportExpirationDateRequired,
            boolean passportIssuedDateRequired,
            boolean passportIssuedPlaceRequired,
            boolean nationalCardNumberRequired,
            boolean nationalCardExpirationDateRequired,
            boolean nationalCardIssuedDateRequired,
            boolean nationalCardIssuedPlaceRequired
    ) {
        // These writes reach the inherited fields directly because they are public or
        // package-private and this class shares their package.
        this.TitleRequired = titleRequired;
        this.FirstNameRequired = firstNameRequired;
        this.LastNameRequired = lastNameRequired;
        this.AddressRequired = addressRequired;
        this.CityRequired = cityRequired;
        this.ZipCodeRequired = zipCodeRequired;
        this.CountryRequired = countryRequired;
        this.NationalityRequired = nationalityRequired;
        this.PassportRequired = passportRequired;
        this.PhoneNumberRequired = phoneNumberRequired;
        this.StateRequired = stateRequired;
        this.EmailRequired = emailRequired;
        this.GenderRequired = genderRequired;
        // Goes into this class's own field, not into the inherited DateOfBirthIsRequired.
        this.DateOfBirthRequired = dateOfBirthRequired;
        this.IdentityDocumentRequired = identityDocumentRequired;
        this.DocumentTypes = documentTypes;
        this.OptionalPassportScanning = optionalPassportScanning;
        this.PassportScanningAvailability = passportScanningAvailability;
        this.ExemptNationalities = exemptNationalities;
        this.IdVerification = idVerification;
        this.CovidPassRequired = covidPassRequired;
        this.AdditionalGuestMandatory = additionalGuestMandatory;

        // The per-document flags are package-private in the base class. Outside the package they
        // are read only through their is-getters or getIdentityCardBooleans.
        this.DriversLicenseNumberRequired = driversLicenseNumberRequired;
        this.DriversLicenseExpirationDateRequired = driversLicenseExpirationDateRequired;
        this.DriversLicenseIssuedDateRequired = driversLicenseIssuedDateRequired;
        this.DriversLicenseIssuedPlaceRequired = driversLicenseIssuedPlaceRequired;
        this.PassportNumberRequired = passportNumberRequired;
        this.PassportExpirationDateRequired = passportExpirationDateRequired;
        this.PassportIssuedDateRequired = passportIssuedDateRequired;
        this.PassportIssuedPlaceRequired = passportIssuedPlaceRequired;
        this.NationalCardNumberRequired = nationalCardNumberRequired;
        this.NationalCardExpirationDateRequired = nationalCardExpirationDateRequired;
        this.NationalCardIssuedDateRequired = nationalCardIssuedDateRequired;
        this.NationalCardIssuedPlaceRequired = nationalCardIssuedPlaceRequired;
    }
}

/*
 * Base type for registration cards. It stores the server-driven flags that say which guest,
 * company and identity-document fields a form must ask for. Most flags are public fields with
 * getter and setter pairs, and several fields have two accessor names that read or write the same
 * value. Three grouping methods combine flags with logical OR so a screen can decide whether to
 * show a whole section. The twelve per-document flags are also exposed as a fresh map keyed by
 * IdentityCardBooleans.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.Model.RegistrationCard.verification.IdVerification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRegistrationCard implements Serializable {
    /**
     * Public fields can be written directly as well as through the setters, and both routes have
     * the same effect.
     */
    public boolean TitleRequired;
    public boolean FirstNameRequired;
    public boolean LastNameRequired;
    public boolean AddressRequired;
    public boolean CityRequired;
    public boolean ZipCodeRequired;
    public boolean CountryRequired;
    public boolean NationalityRequired;
    public boolean StateRequired;
    public boolean PassportRequired;
    public boolean PhoneNumberRequired;
    public boolean EmailRequired;
    public boolean GenderRequired;
    public boolean CompanyNameRequired;
    public boolean CompanyAddressRequired;
    public boolean CompanyStateRequired;
    public boolean CVRRequired;
    public boolean IdentityDocumentRequired;
    /**
     * Kept by reference. The getter hands back this same list, so changes a caller makes to it
     * show up on the card.
     */
    public ArrayList<String> DocumentTypes;
    public boolean PurposeRequired;
    public boolean CovidPassRequired;
    public IdVerification IdVerification;
    /**
     * The only date-of-birth flag read by personalInfoRequired.
     */
    public boolean DateOfBirthIsRequired;
    /**
     * Shared by two accessor pairs, getExemptNationalities and
     * getCountriesExcludedFromPassportNumber, which read and write this one list.
     */
    public ArrayList<String> ExemptNationalities;
    public boolean OptionalPassportScanning;
    public String PassportScanningAvailability;
    public boolean AdditionalGuestMandatory;

    /**
     * Package-private, unlike the flags above, so code outside this package must use the accessors
     * to reach them.
     */
    boolean DriversLicenseNumberRequired;
    boolean DriversLicenseExpirationDateRequired;
    boolean DriversLicenseIssuedDateRequired;
    boolean DriversLicenseIssuedPlaceRequired;
    boolean PassportNumberRequired;
    boolean PassportExpirationDateRequired;
    boolean PassportIssuedDateRequired;
    boolean PassportIssuedPlaceRequired;
    boolean NationalCardNumberRequired;
    boolean NationalCardExpirationDateRequired;
    boolean NationalCardIssuedDateRequired;
    boolean NationalCardIssuedPlaceRequired;

    /**
     * True when at least one of the five address flags is set. Example: only ZipCodeRequired true
     * gives true, and all five false gives false.
     */
    public boolean addressInfoRequired() {
        return isCountryRequired() || isAddressRequired() || isCityRequired() || isZipCodeRequired() || isStateRequired();
    }

    /**
     * True when email, phone number, or both are required.
     */
    public boolean contactInfoRequired() {
        return isEmailRequired() || isPhoneNumberRequired();
    }

    /**
     * Same field as isAdditionalGuestMandatory; both names return identical values.
     */
    public boolean getAdditionalGuestMandatory() {
        return this.AdditionalGuestMandatory;
    }

    /**
     * Returns the ExemptNationalities list itself, not a copy.
     */
    public ArrayList<String> getCountriesExcludedFromPassportNumber() {
        return this.ExemptNationalities;
    }

    public ArrayList<String> getDocumentTypes() {
        return this.DocumentTypes;
    }

    public ArrayList<String> getExemptNationalities() {
        return this.ExemptNationalities;
    }

    public IdVerification getIdVerification() {
        return this.IdVerification;
    }

    /**
     * Builds a new HashMap on each call with one entry for each of the twelve per-document flags,
     * so editing the map leaves the card unchanged. Example: if only PassportNumberRequired is
     * true, that key maps to true and the other eleven map to false.
     */
    public Map<IdentityCardBooleans, Boolean> getIdentityCardBooleans(){
        Map<IdentityCardBooleans, Boolean> requirements = new HashMap<>();
        requirements.put(IdentityCardBooleans.DriversLicenseNumberRequired, DriversLicenseNumberRequired);
        requirements.put(IdentityCardBooleans.DriversLicenseExpirationDateRequired, DriversLicenseExpirationDateRequired);
        requirements.put(IdentityCardBooleans.DriversLicenseIssuedDateRequired, DriversLicenseIssuedDateRequired);
        requirements.put(IdentityCardBooleans.DriversLicenseIssuedPlaceRequired, DriversLicenseIssuedPlaceRequired);
        requirements.put(IdentityCardBooleans.PassportNumberRequired, PassportNumberRequired);
        requirements.put(IdentityCardBooleans.PassportExpirationDateRequired, PassportExpirationDateRequired);
        requirements.put(IdentityCardBooleans.PassportIssuedDateRequired, PassportIssuedDateRequired);
        requirements.put(IdentityCardBooleans.PassportIssuedPlaceRequired, PassportIssuedPlaceRequired);
        requirements.put(IdentityCardBooleans.NationalCardNumberRequired, NationalCardNumberRequired);
        requirements.put(IdentityCardBooleans.NationalCardExpirationDateRequired, NationalCardExpirationDateRequired);
        requirements.put(IdentityCardBooleans.NationalCardIssuedDateRequired, NationalCardIssuedDateRequired);
        requirements.put(IdentityCardBooleans.NationalCardIssuedPlaceRequired, NationalCardIssuedPlaceRequired);
        return requirements;
    }

    public String getPassportScanningAvailability() {
        return this.PassportScanningAvailability;
    }

    public boolean isAdditionalGuestMandatory() {
        return this.AdditionalGuestMandatory;
    }

    /**
     * Alias of isAddressRequired, reading the same field.
     */
    public boolean isAddressIsRequired() {
        return this.AddressRequired;
    }

    public boolean isAddressRequired() {
        return this.AddressRequired;
    }

    public boolean isCVRRequired() {
        return this.CVRRequired;
    }

    public boolean isCityRequired() {
        return this.CityRequired;
    }

    public boolean isCompanyAddressRequired() {
        return this.CompanyAddressRequired;
    }

    public boolean isCompanyNameRequired() {
        return this.CompanyNameRequired;
    }

    public boolean isCompanyStateRequired() {
        return this.CompanyStateRequired;
    }

    public boolean isCountryRequired() {
        return this.CountryRequired;
    }

    public boolean isCovidPassRequired() {
        return this.CovidPassRequired;
    }

    /**
     * Reads DateOfBirthIsRequired, which the subclass constructor leaves false.
     */
    public boolean isDateOfBirthIsRequired() {
        return this.DateOfBirthIsRequired;
    }

    public boolean isDriversLicenseExpirationDateRequired() {
        return DriversLicenseExpirationDateRequired;
    }

    public boolean isDriversLicenseIssuedDateRequired() {
        return DriversLicenseIssuedDateRequired;
    }

    public boolean isDriversLicenseIssuedPlaceRequired() {
        return DriversLicenseIssuedPlaceRequired;
    }

    public boolean isDriversLicenseNumberRequired() {
        return DriversLicenseNumberRequired;
    }

    public boolean isEmailRequired() {
        return this.EmailRequired;
    }

    /**
     * Alias of isFirstNameRequired; both read FirstNameRequired.
     */
    public boolean isFirstNameIsRequired() {
        return this.FirstNameRequired;
    }

    public boolean isFirstNameRequired() {
        return this.FirstNameRequired;
    }

    public boolean isGenderRequired() {
        return this.GenderRequired;
    }

    public boolean isIdentityDocumentRequired() {
        return this.IdentityDocumentRequired;
    }

    /**
     * Alias of isLastNameRequired; both read LastNameRequired.
     */
    public boolean isLastNameIsRequired() {
        return this.LastNameRequired;
    }

    public boolean isLastNameRequired() {
        return this.LastNameRequired;
    }

    public boolean isNationalCardExpirationDateRequired() {
        return NationalCardExpirationDateRequired;
    }

    public boolean isNationalCardIssuedDateRequired() {
        return NationalCardIssuedDateRequired;
    }

    public boolean isNationalCardIssuedPlaceRequired() {
        return NationalCardIssuedPlaceRequired;
    }

    public boolean isNationalCardNumberRequired() {
        return NationalCardNumberRequired;
    }

    public boolean isNationalityRequired() {
        return this.NationalityRequired;
    }

    public boolean isOptionalPassportScanning() {
        return this.OptionalPassportScanning;
    }

    public boolean isPassportExpirationDateRequired() {
        return PassportExpirationDateRequired;
    }

    public boolean isPassportIssuedDateRequired() {
        return PassportIssuedDateRequired;
    }

    public boolean isPassportIssuedPlaceRequired() {
        return PassportIssuedPlaceRequired;
    }

    public boolean isPassportNumberRequired() {
        return PassportNumberRequired;
    }

    public boolean isPassportRequired() {
        return this.PassportRequired;
    }

    public boolean isPhoneNumberRequired() {
        return this.PhoneNumberRequired;
    }

    public boolean isPurposeRequired() {
        return this.PurposeRequired;
    }

    public boolean isStateRequired() {
        return this.StateRequired;
    }

    /**
     * Alias of isTitleRequired; both read TitleRequired.
     */
    public boolean isTitleIsRequired() {
        return this.TitleRequired;
    }

    public boolean isTitleRequired() {
        return this.TitleRequired;
    }

    public boolean isZipCodeRequired() {
        return this.ZipCodeRequired;
    }

    /**
     * True when any of eight flags is set. PassportRequired counts here, but
     * IdentityDocumentRequired and the per-document flags do not. Example: only GenderRequired
     * true gives true.
     */
    public boolean personalInfoRequired() {
        return isFirstNameIsRequired() || isLastNameIsRequired() || isDateOfBirthIsRequired() || isNationalityRequired()
                || isPurposeRequired() || isGenderRequired() || isTitleIsRequired() || isPassportRequired();
    }

    public void setAdditionalGuestMandatory(boolean param) {
        this.AdditionalGuestMandatory = param;
    }

    /**
     * Writes the same field as setAddressRequired, so whichever runs last decides the value.
     */
    public void setAddressIsRequired(boolean param) {
        this.AddressRequired = param;
    }

    public void setAddressRequired(boolean param) {
        this.AddressRequired = param;
    }

    public void setCVRRequired(boolean param) {
        this.CVRRequired = param;
    }

    public void setCityRequired(boolean param) {
        this.CityRequired = param;
    }

    public void setCompanyAddressRequired(boolean param) {
        this.CompanyAddressRequired = param;
    }

    public void setCompanyNameRequired(boolean param) {
        this.CompanyNameRequired = param;
    }

    public void setCompanyStateRequired(boolean param) {
        this.CompanyStateRequired = param;
    }

    /**
     * Writes ExemptNationalities, as setExemptNationalities does; the later call replaces the
     * earlier list.
     */
    public void setCountriesExcludedFromPassportNumber(ArrayList<String> param) {
        this.ExemptNationalities = param;
    }

    public void setCountryRequired(boolean param) {
        this.CountryRequired = param;
    }

    public void setCovidPassRequired(boolean param) {
        this.CovidPassRequired = param;
    }

    public void setDateOfBirthIsRequired(boolean param) {
        this.DateOfBirthIsRequired = param;
    }

    public void setDocumentTypes(ArrayList<String> param) {
        this.DocumentTypes = param;
    }

    public void setDriversLicenseExpirationDateRequired(boolean driversLicenseExpirationDateRequired) {
        DriversLicenseExpirationDateRequired = driversLicenseExpirationDateRequired;
    }

    public void setDriversLicenseIssuedDateRequired(boolean driversLicenseIssuedDateRequired) {
        DriversLicenseIssuedDateRequired = driversLicenseIssuedDateRequired;
    }

    public void setDriversLicenseIssuedPlaceRequired(boolean driversLicenseIssuedPlaceRequired) {
        DriversLicenseIssuedPlaceRequired = driversLicenseIssuedPlaceRequired;
    }

    public void setDriversLicenseNumberRequired(boolean driversLicenseNumberRequired) {
        DriversLicenseNumberRequired = driversLicenseNumberRequired;
    }

    public void setEmailRequired(boolean param) {
        this.EmailRequired = param;
    }

    public void setExemptNationalities(ArrayList<String> param) {
        this.ExemptNationalities = param;
    }

    /**
     * Alias of setFirstNameRequired, writing FirstNameRequired.
     */
    public void setFirstNameIsRequired(boolean param) {
        this.FirstNameRequired = param;
    }

    public void setFirstNameRequired(boolean param) {
        this.FirstNameRequired = param;
    }

    public void setGenderRequired(boolean param) {
        this.GenderRequired = param;
    }

    public void setIdVerification(IdVerification param) {
        this.IdVerification = param;
    }

    public void setIdentityDocumentRequired(boolean param) {
        this.IdentityDocumentRequired = param;
    }

    /**
     * Alias of setLastNameRequired, writing LastNameRequired.
     */
    public void setLastNameIsRequired(boolean param) {
        this.LastNameRequired = param;
    }

    public void setLastNameRequired(boolean param) {
        this.LastNameRequired = param;
    }

    public void setNationalCardExpirationDateRequired(boolean nationalCardExpirationDateRequired) {
        NationalCardExpirationDateRequired = nationalCardExpirationDateRequired;
    }

    public void setNationalCardIssuedDateRequired(boolean nationalCardIssuedDateRequired) {
        NationalCardIssuedDateRequired = nationalCardIssuedDateRequired;
    }

    public void setNationalCardIssuedPlaceRequired(boolean nationalCardIssuedPlaceRequired) {
        NationalCardIssuedPlaceRequired = nationalCardIssuedPlaceRequired;
    }

    public void setNationalCardNumberRequired(boolean nationalCardNumberRequired) {
        NationalCardNumberRequired = nationalCardNumberRequired;
    }

    public void setNationalityRequired(boolean param) {
        this.NationalityRequired = param;
    }

    public void setOptionalPassportScanning(boolean param) {
        this.OptionalPassportScanning = param;
    }

    public void setPassportExpirationDateRequired(boolean passportExpirationDateRequired) {
        PassportExpirationDateRequired = passportExpirationDateRequired;
    }

    public void setPassportIssuedDateRequired(boolean passportIssuedDateRequired) {
        PassportIssuedDateRequired = passportIssuedDateRequired;
    }

    public void setPassportIssuedPlaceRequired(boolean passportIssuedPlaceRequired) {
        PassportIssuedPlaceRequired = passportIssuedPlaceRequired;
    }

    public void setPassportNumberRequired(boolean passportNumberRequired) {
        PassportNumberRequired = passportNumberRequired;
    }

    public void setPassportRequired(boolean param) {
        this.PassportRequired = param;
    }

    public void setPassportScanningAvailability(String param) {
        this.PassportScanningAvailability = param;
    }

    public void setPhoneNumberRequired(boolean param) {
        this.PhoneNumberRequired = param;
    }

    public void setPurposeRequired(boolean param) {
        this.PurposeRequired = param;
    }

    public void setStateRequired(boolean param) {
        this.StateRequired = param;
    }

    /**
     * Alias of setTitleRequired, writing TitleRequired.
     */
    public void setTitleIsRequired(boolean param) {
        this.TitleRequired = param;
    }

    public void setTitleRequired(boolean param) {
        this.TitleRequired = param;
    }

    public void setZipCodeRequired(boolean param) {
        this.ZipCodeRequired = param;
    }

    /**
     * Leaves every boolean false and DocumentTypes, ExemptNationalities, IdVerification and
     * PassportScanningAvailability null until they are set.
     */
    public BaseRegistrationCard() {
    }

    /**
     * The parameter order differs from the subclass constructor: passportScanningAvailability
     * comes first, and stateRequired comes before passportRequired. Most parameters are booleans,
     * so a swapped argument compiles without error.
     */
    public BaseRegistrationCard(
            String passportScanningAvailability,
            boolean titleRequired,
            boolean firstNameRequired,
            boolean lastNameRequired,
            boolean addressRequired,
            boolean cityRequired,
            boolean zipCodeRequired,
            boolean countryRequired,
            boolean nationalityRequired,
            boolean stateRequired,
            boolean passportRequired,
            boolean phoneNumberRequired,
            boolean emailRequired,
            boolean genderRequired,
            boolean companyNameRequired,
            boolean companyAddressRequired,
            boolean companyStateRequired,
            boolean cvrRequired,
            boolean identityDocumentRequired,
            ArrayList<String> documentTypes,
            boolean purposeRequired,
            boolean covidPassRequired,
            IdVerification idVerification,
            boolean dateOfBirthIsRequired,
            ArrayList<String> exemptNationalities,
            boolean optionalPassportScanning,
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
            boolean nationalCardIssuedPlaceRequired) {
        // Each parameter is assigned to its field of the same name. The lists and IdVerification
        // are stored as the references passed in.
        this.PassportScanningAvailability = passportScanningAvailability;
        this.TitleRequired = titleRequired;
        this.FirstNameRequired = firstNameRequired;
        this.LastNameRequired = lastNameRequired;
        this.AddressRequired = addressRequired;
        this.CityRequired = cityRequired;
        this.ZipCodeRequired = zipCodeRequired;
        this.CountryRequired = countryRequired;
        this.NationalityRequired = nationalityRequired;
        this.StateRequired = stateRequired;
        this.PassportRequired = passportRequired;
        this.PhoneNumberRequired = phoneNumberRequired;
        this.EmailRequired = emailRequired;
        this.GenderRequired = genderRequired;
        this.CompanyNameRequired = companyNameRequired;
        this.CompanyAddressRequired = companyAddressRequired;
        this.CompanyStateRequired = companyStateRequired;
        this.CVRRequired = cvrRequired;
        this.IdentityDocumentRequired = identityDocumentRequired;
        this.DocumentTypes = documentTypes;
        this.PurposeRequired = purposeRequired;
        this.CovidPassRequired = covidPassRequired;
        this.IdVerification = idVerification;
        this.DateOfBirthIsRequired = dateOfBirthIsRequired;
        this.ExemptNationalities = exemptNationalities;
        this.OptionalPassportScanning = optionalPassportScanning;
        this.AdditionalGuestMandatory = additionalGuestMandatory;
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

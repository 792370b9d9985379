/*
 * Describes a hotel's registration-card setup: hotel identity and contact details, the card text
 * in plain and HTML form, a logo URL, and the flags and limits that say which guest and company
 * details a form must collect. Fields declared here cover the hotel data, checkboxes and
 * additional-guest rules. The per-field Required flags, ID verification, document types and exempt
 * nationalities come from BaseRegistrationCard, and this class sets them only in the long
 * constructor. Callers either use that constructor or build an empty card and fill it through
 * setters that reach only the fields declared here.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.Model.Hotel.Address;
import ag.app.android.Model.RegistrationCard.verification.IdVerification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelRegistrationCard extends BaseRegistrationCard implements Serializable {

    private String HotelId;

    private String HotelName;

    /**
     * Hotel-package Address, a different type from the User-package Address that
     * CompanyInformationModel and RegistrationCardCreateRequest hold.
     */
    private Address HotelAddress;

    private String HotelPhoneNumber;

    private String HotelEmail;

    private String Text;

    /**
     * Kept apart from Text; setting one does not update the other, so both must be set when the
     * card text changes.
     */
    private String TextAsHTML;

    private String LogoImageUrl;

    private boolean IsEnabled;

    /**
     * Read through isDateOfBirthIsRequired and written through setBirthDateRequired, so the getter
     * and setter names do not match.
     */
    private boolean BirthDateRequired;

    private AdditionalGuestRegistrationCard AdditionalGuestRequirements;

    private boolean AdditionalGuestRequired;

    /**
     * Plain int with no bounds check; a card built with the no-argument constructor reports 0.
     */
    private int MaxAdditionalGuests;

    /**
     * Null until set; the getter returns this same list, so a caller's edits change the card's own
     * list.
     */
    private List<CheckBoxRules> CheckBoxes ;


    /**
     * Locker and Booking are bare constants; their declaration order fixes ordinal(), so adding a
     * value anywhere but the end shifts existing ordinals.
     */
    public enum Types {
        Locker,
        Booking
    }

    /**
     * Passport-handling levels as bare constants; the constructor takes passport scanning
     * availability as a String, and nothing in this class converts between that String and these
     * values.
     */
    public enum PassPortStates {
        Disabled,
        Convenience,
        EnforcedMRZ,
        StrictlyEnforcedMRZAndNFC,
        PassportScanningAvailability
    }

    public AdditionalGuestRegistrationCard getAdditionalGuestRequirements() {
        return AdditionalGuestRequirements;
    }

    public List<CheckBoxRules> getCheckBoxes() {
        return CheckBoxes;
    }

    public Address getHotelAddress() {
        return HotelAddress;
    }

    public String getHotelEmail() {
        return HotelEmail;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getHotelPhoneNumber() {
        return HotelPhoneNumber;
    }

    public String getLogoImageUrl() {
        return LogoImageUrl;
    }


    public int getMaxAdditionalGuests() {
        return MaxAdditionalGuests;
    }

    public String getText() {
        return Text;
    }

    public String getTextAsHTML() {
        return TextAsHTML;
    }

    public boolean isAdditionalGuestRequired() {
        return AdditionalGuestRequired;
    }

    /**
     * Overrides the base-class check with the BirthDateRequired flag declared here, so only that
     * field decides the answer for this card type.
     */
    @Override
    public boolean isDateOfBirthIsRequired() {
        return BirthDateRequired;
    }

    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setAdditionalGuestRequired(boolean additionalGuestRequired) {
        AdditionalGuestRequired = additionalGuestRequired;
    }

    public void setAdditionalGuestRequirements(AdditionalGuestRegistrationCard additionalGuestRequirements) {
        AdditionalGuestRequirements = additionalGuestRequirements;
    }

    public void setBirthDateRequired(boolean birthDateRequired) {
        BirthDateRequired = birthDateRequired;
    }

    public void setCheckBoxes(List<CheckBoxRules> checkBoxes) {
        CheckBoxes = checkBoxes;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    public void setHotelAddress(Address hotelAddress) {
        HotelAddress = hotelAddress;
    }

    public void setHotelEmail(String hotelEmail) {
        HotelEmail = hotelEmail;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setHotelPhoneNumber(String hotelPhoneNumber) {
        HotelPhoneNumber = hotelPhoneNumber;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        LogoImageUrl = logoImageUrl;
    }

    public void setMaxAdditionalGuests(int maxAdditionalGuests) {
        MaxAdditionalGuests = maxAdditionalGuests;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTextAsHTML(String textAsHTML) {
        TextAsHTML = textAsHTML;
    }
    /**
     * Leaves the fields declared here at their Java defaults: null references, false flags and 0
     * for MaxAdditionalGuests.
     */
    public HotelRegistrationCard() {
    }

    /**
     * Positional constructor taking 52 values: 14 land in fields declared here and the other 38 go
     * straight into fields inherited through BaseRegistrationCard. Most parameters are adjacent
     * booleans, so shifting one, for example passing companyStateRequired where
     * companyAddressRequired belongs, compiles and silently changes which form fields are
     * required.
     */
    public HotelRegistrationCard(String hotelId, String hotelName, Address hotelAddress, String hotelPhoneNumber, String hotelEmail, String text, String textAsHTML, String logoImageUrl, String passportScanningAvailability, boolean isEnabled, boolean titleRequired, boolean firstNameRequired, boolean lastNameRequired, boolean addressRequired, boolean stateRequired, boolean cityRequired, boolean zipCodeRequired, boolean countryRequired, boolean nationalityRequired, boolean passportRequired, boolean phoneNumberRequired, boolean emailRequired, boolean genderRequired, boolean birthDateRequired, IdVerification idVerification, AdditionalGuestRegistrationCard additionalGuestRequirements, boolean additionalGuestRequired, boolean identityDocumentRequired, ArrayList<String> documentTypes, int maxAdditionalGuests, boolean companyNameRequired, boolean companyAddressRequired, boolean companyStateRequired, boolean cvrRequired, boolean purposeRequired, ArrayList<String> exemptNationalities, List<CheckBoxRules> checkBoxes, boolean optionalPassportScanning, boolean covidPassRequired, boolean additionalGuestMandatory, boolean driversLicenseNumberRequired, boolean driversLicenseExpirationDateRequired, boolean driversLicenseIssuedDateRequired, boolean driversLicenseIssuedPlaceRequired, boolean passportNumberRequired, boolean passportExpirationDateRequired, boolean passportIssuedDateRequired, boolean passportIssuedPlaceRequired, boolean nationalCardNumberRequired, boolean nationalCardExpirationDateRequired, boolean nationalCardIssuedDateRequired, boolean nationalCardIssuedPlaceRequired) {
        HotelId = hotelId;
        HotelName = hotelName;
        HotelAddress = hotelAddress;
        HotelPhoneNumber = hotelPhoneNumber;
        HotelEmail = hotelEmail;
        Text = text;
        TextAsHTML = textAsHTML;
        LogoImageUrl = logoImageUrl;
        PassportScanningAvailability = passportScanningAvailability;
        IsEnabled = isEnabled;
        TitleRequired = titleRequired;
        FirstNameRequired = firstNameRequired;
        LastNameRequired = lastNameRequired;
        AddressRequired = addressRequired;
        StateRequired = stateRequired;
        CityRequired = cityRequired;
        ZipCodeRequired = zipCodeRequired;
        CountryRequired = countryRequired;
        NationalityRequired = nationalityRequired;
        PassportRequired = passportRequired;
        PhoneNumberRequired = phoneNumberRequired;
        EmailRequired = emailRequired;
        GenderRequired = genderRequired;
        BirthDateRequired = birthDateRequired;
        // IdVerification names both the parameter's type and the inherited field; in an expression
        // Java resolves the simple name to the field first.
        IdVerification = idVerification;
        AdditionalGuestRequirements = additionalGuestRequirements;
        AdditionalGuestRequired = additionalGuestRequired;
        IdentityDocumentRequired = identityDocumentRequired;
        // DocumentTypes, ExemptNationalities and CheckBoxes keep the caller's list objects, so
        // later changes to those lists show through the card.
        DocumentTypes = documentTypes;
        MaxAdditionalGuests = maxAdditionalGuests;
        CompanyNameRequired = companyNameRequired;
        CompanyAddressRequired = companyAddressRequired;
        CompanyStateRequired = companyStateRequired;
        CVRRequired = cvrRequired;
        PurposeRequired = purposeRequired;
        ExemptNationalities = exemptNationalities;
        CheckBoxes = checkBoxes;
        OptionalPassportScanning = optionalPassportScanning;
        CovidPassRequired = covidPassRequired;
        AdditionalGuestMandatory = additionalGuestMandatory;
        DriversLicenseNumberRequired = driversLicenseNumberRequired;
        DriversLicenseExpirationDateRequired = driversLicenseExpirationDateRequired;
        DriversLicenseIssuedDateRequired = driversLicenseIssuedDateRequired;
        DriversLicenseIssuedPlaceRequired = driversLicenseIssuedPlaceRequired;
        PassportNumberRequired = passportNumberRequired;
        PassportExpirationDateRequired = passportExpirationDateRequired;
        PassportIssuedDateRequired = passportIssuedDateRequired;
        PassportIssuedPlaceRequired = passportIssuedPlaceRequired;
        NationalCardNumberRequired = nationalCardNumberRequired;
        NationalCardExpirationDateRequired = nationalCardExpirationDateRequired;
        NationalCardIssuedDateRequired = nationalCardIssuedDateRequired;
        NationalCardIssuedPlaceRequired = nationalCardIssuedPlaceRequired;
    }
}

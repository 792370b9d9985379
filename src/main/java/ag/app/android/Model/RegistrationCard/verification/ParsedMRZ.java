/*
 * Carries the fields read from a document's MRZ: a validity flag plus document type, number,
 * issuing country, expiry date, first and last name, gender, nationality and date of birth. Every
 * field is a public String except the boolean flag. Callers can use the fields directly or the
 * getters and setters, which read and write the same fields with no checks or formatting.
 */
package ag.app.android.Model.RegistrationCard.verification;

import java.io.Serializable;

public class ParsedMRZ implements Serializable {
    /**
     * Parsed Document
     */
    public boolean isValid;
    /**
     * Parsed TYPE
     */
    public String DocumentType;

    /**
     * Parsed DOCUMENT NUMBER
     */
    public String DocumentNumber;

    /**
     * Parsed ISSUING COUNTRY
     */
    public String IssuingCountryISO;

    /**
     * Parsed EXPIRE DATE
     */
    public String ExpireDate;

    /**
     * Parsed FIRST NAME
     */
    public String FirstName;

    /**
     * Parsed LAST NAME
     */
    public String LastName;

    /**
     * Parsed GENDER
     */
    public String Gender;

    /**
     * Parsed NATIONALITY
     */
    public String NationalityISO;

    /**
     * Parsed DATE OF BIRTH
     */
    public String DateOfBirth;

    /**
     * Leaves every String null and isValid false. Deserialization or a caller filling fields one
     * by one starts from this state.
     */
    public ParsedMRZ() {

    }

    /**
     * Arguments map in order onto the fields. issuingCountry is stored in IssuingCountryISO and
     * nationality in NationalityISO. Nine of the ten arguments are Strings, so swapped positions
     * compile without error.
     */
    public ParsedMRZ(boolean isValid, String documentType, String documentNumber, String issuingCountry, String expireDate, String firstName, String lastName, String gender, String nationality, String dateOfBirth) {
        this.isValid = isValid;
        DocumentType = documentType;
        DocumentNumber = documentNumber;
        IssuingCountryISO = issuingCountry;
        ExpireDate = expireDate;
        FirstName = firstName;
        LastName = lastName;
        Gender = gender;
        NationalityISO = nationality;
        DateOfBirth = dateOfBirth;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getDocumentType() {
        return DocumentType;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGender() {
        return Gender;
    }

    public String getIssuingCountryISO() {
        return IssuingCountryISO;
    }

    public String getLastName() {
        return LastName;
    }

    public String getNationalityISO() {
        return NationalityISO;
    }

    /**
     * Shares its name with the public field isValid. Java keeps method and field names apart, so
     * both stay reachable.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        DocumentType = documentType;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setIssuingCountryISO(String issuingCountry) {
        IssuingCountryISO = issuingCountry;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setNationalityISO(String nationality) {
        NationalityISO = nationality;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}

/*
 * Holds the outcome of checking a phone number: a validity flag, the number in cleaned, E164 and
 * international forms, and its country code. Values are set all at once by the constructor or one
 * by one through setters, and nothing is computed here.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class PhoneNumberValidation implements Serializable
{
    /**
     * Defaults to false, so an object made with the no-argument constructor reads as invalid until
     * setValid(true) is called.
     */
    private boolean IsValid;
    private String CleanedNumber, E164Number, InternationalNumber, CountryCode;

    public PhoneNumberValidation() {}

    public String getCleanedNumber() {
        return CleanedNumber;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getE164Number() {
        return E164Number;
    }

    public String getInternationalNumber() {
        return InternationalNumber;
    }

    public boolean isValid() {
        return IsValid;
    }

    public void setCleanedNumber(String cleanedNumber) {
        CleanedNumber = cleanedNumber;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setE164Number(String e164Number) {
        E164Number = e164Number;
    }

    public void setInternationalNumber(String internationalNumber) {
        InternationalNumber = internationalNumber;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    /**
     * The flag comes last in the argument list, after the three number forms and the country code.
     */
    public PhoneNumberValidation(String cleanedNumber, String e164Number, String internationalNumber, String countryCode, boolean isValid) {
        CleanedNumber = cleanedNumber;
        E164Number = e164Number;
        InternationalNumber = internationalNumber;
        CountryCode = countryCode;
        IsValid = isValid;
    }
}

/*
 * Holds a billing address plus contact details for a payment, filled field by field, through the
 * full constructor, or copied from a User and its Address. anyNull checks that the fields needed
 * for billing are present. equals and hashCode compare addresses on name, street, city and
 * postcode only. Email, phone, state and country code carry no weight in equality, so two
 * addresses that differ only there are equal and hash alike.
 */
package ag.app.android.Model.Payment.SubClasses;

import ag.app.android.Model.User.Address;
import ag.app.android.Model.User.User;

import java.io.Serializable;

import ag.app.android.Utils.StringUtils;

public class BillingAddress implements Serializable {

    private String City;
    private String CountryCode;
    private String Email;
    private String FirstName;
    private String LastName;
    private String Phone;
    private String PostalCode;
    private String State;
    private String StreetName;
    private String StreetNumber;

    public BillingAddress() {
    }

    /**
     * Returns true when any of first name, last name, street name, street number, city, country
     * code or postal code is blank per StringUtils.isBlank. Email, phone and state are not
     * checked, so they may be empty.
     */
    public boolean anyNull() {
        return StringUtils.isBlank(FirstName) || StringUtils.isBlank(LastName)
                || StringUtils.isBlank(StreetName) || StringUtils.isBlank(City)
                || StringUtils.isBlank(CountryCode) || StringUtils.isBlank(PostalCode)
                || StringUtils.isBlank(StreetNumber);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BillingAddress that = (BillingAddress) o;

        // Each comparison treats two nulls as equal and a null against a value as different, and
        // the method returns at the first mismatch.
        if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null)
            return false;
        if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null)
            return false;
        if (getStreetName() != null ? !getStreetName().equals(that.getStreetName()) : that.getStreetName() != null)
            return false;
        if (getStreetNumber() != null ? !getStreetNumber().equals(that.getStreetNumber()) : that.getStreetNumber() != null)
            return false;
        if (getCity() != null ? !getCity().equals(that.getCity()) : that.getCity() != null)
            return false;
        return getPostalCode() != null ? getPostalCode().equals(that.getPostalCode()) : that.getPostalCode() == null;
    }

    public String getCity() {
        return City;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getState() {
        return State;
    }

    public String getStreetName() {
        return StreetName;
    }

    public String getStreetNumber() {
        return StreetNumber;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals, in the same order, using the usual multiply-by-31
        // step and 0 for null, so equal addresses hash alike. Any field added to equals must be
        // added here too, or equal objects could land in different hash buckets.
        int result = getFirstName() != null ? getFirstName().hashCode() : 0;
        result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
        result = 31 * result + (getStreetName() != null ? getStreetName().hashCode() : 0);
        result = 31 * result + (getStreetNumber() != null ? getStreetNumber().hashCode() : 0);
        result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
        result = 31 * result + (getPostalCode() != null ? getPostalCode().hashCode() : 0);
        return result;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        StreetNumber = streetNumber;
    }

    /**
     * The arguments take street number before street name, unlike the field order, so swapping
     * them at a call site silently swaps the two values.
     */
    public BillingAddress(String firstName, String lastName, String streetNumber, String streetName, String city, String state, String postalCode, String countryCode, String email, String phone) {
        FirstName = firstName;
        LastName = lastName;
        StreetName = streetName;
        StreetNumber = streetNumber;
        City = city;
        State = state;
        PostalCode = postalCode;
        CountryCode = countryCode;
        Email = email;
        Phone = phone;
    }

    /**
     * With a null user every field stays null. With a user but no address, only name, email and
     * phone are copied, and the street, city and postcode fields stay null for anyNull to inspect.
     */
    public BillingAddress(User user) {
        if (user == null)
            return;

        FirstName = user.getFirstName();
        LastName = user.getLastName();
        Email = user.getEmail();
        Phone = user.getPhoneNumber();

        if (user.getAddress() == null)
            return;

        Address address = user.getAddress();
        StreetName = address.getStreetName();
        StreetNumber = address.getStreetNumber();
        City = address.getCity();
        State = address.getState();
        PostalCode = address.getPostcode();
        State = address.getState();
    }
}

/*
 * Holds one additional guest's personal details as plain strings and offers two small derived
 * values: a language-independent gender constant and the phone number without its country prefix.
 * Fields are filled through the setters or the full constructor, and the getters return them
 * unchanged. Nothing here validates or formats the stored values. The class is Serializable, so a
 * whole instance can be written and read with Java serialization.
 */
package ag.app.android.Model.RegistrationCard;

import ag.app.android.R;

import android.content.Context;

import java.io.Serializable;

public class AdditionalGuest implements Serializable {

    private String Title;
    /**
     * Name is kept apart from FirstName and LastName, and nothing here joins or splits them, so
     * each must be set on its own.
     */
    private String Name;
    private String FirstName;
    private String LastName;
    private String Address;
    private String City;
    private String ZipCode;
    private String Country;
    private String PassportNumber;
    private String PhoneNumber;
    private String Email;
    private String DateOfBirth;
    private String Nationality;
    private String Gender;
    /**
     * Read only by getPhoneNumberNoCountryCode, which removes this prefix from PhoneNumber.
     */
    private String CountryCodePrefix;

    public AdditionalGuest() {
    }

    // Maps a localized gender label to its language-independent constant
    public static String getGenderConstant(Context context, String gender) {
        // A null label gives the same empty result as a label that matches none of the three
        // strings.
        if (gender == null) return "";
        // Matching is exact and case-sensitive against the strings for the current locale, so a
        // label saved under another language gives "".
        try {
            // Example: if common_gender_male resolves to "Male" and gender is "Male", the result
            // is "MALE".
            if (gender.equals(context.getString(R.string.common_gender_male))) {
                return "MALE";
            } else if (gender.equals(context.getString(R.string.common_gender_female))) {
                return "FEMALE";
            } else if (gender.equals(context.getString(R.string.common_gender_nonBinary))) {
                return "NON-BINARY";
            }
        } catch (Exception exception) {
            // A failing getString call, such as one on a null context, is printed and the method
            // falls through to "".
            exception.printStackTrace();
        }

        return "";
    }

    public String getAddress() {
        return this.Address;
    }

    public String getCity() {
        return this.City;
    }

    public String getCountry() {
        return this.Country;
    }

    public String getCountryCodePrefix() {
        return this.CountryCodePrefix;
    }

    public String getDateOfBirth() {
        return this.DateOfBirth;
    }

    public String getEmail() {
        return this.Email;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public String getGender() {
        return this.Gender;
    }

    public String getLastName() {
        return this.LastName;
    }

    public String getName() {
        return this.Name;
    }

    public String getNationality() {
        return this.Nationality;
    }

    public String getPassportNumber() {
        return this.PassportNumber;
    }

    public String getPhoneNumber() {
        return this.PhoneNumber;
    }

    /**
     * Works from the stored PhoneNumber and CountryCodePrefix. Example: "+4512345678" with prefix
     * "+45" gives "12345678".
     */
    public String getPhoneNumberNoCountryCode() {
        String phoneNumberNoCode = "";

        try {
            // String.replace removes every occurrence of the prefix, not only a leading one, and
            // throws if either field is null.
            phoneNumberNoCode = PhoneNumber.replace(CountryCodePrefix, "");
        } catch (Exception e) {
        }

        // Stays "" when the replace threw, so callers get an empty string rather than null.
        return phoneNumberNoCode;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getZipCode() {
        return this.ZipCode;
    }

    public void setAddress(String param) {
        this.Address = param;
    }

    public void setCity(String param) {
        this.City = param;
    }

    public void setCountry(String param) {
        this.Country = param;
    }

    public void setCountryCodePrefix(String param) {
        this.CountryCodePrefix = param;
    }

    public void setDateOfBirth(String param) {
        this.DateOfBirth = param;
    }

    public void setEmail(String param) {
        this.Email = param;
    }

    public void setFirstName(String param) {
        this.FirstName = param;
    }

    public void setGender(String param) {
        this.Gender = param;
    }

    public void setLastName(String param) {
        this.LastName = param;
    }

    public void setName(String param) {
        this.Name = param;
    }

    public void setNationality(String param) {
        this.Nationality = param;
    }

    public void setPassportNumber(String param) {
        this.PassportNumber = param;
    }

    public void setPhoneNumber(String param) {
        this.PhoneNumber = param;
    }

    public void setTitle(String param) {
        this.Title = param;
    }

    public void setZipCode(String param) {
        this.ZipCode = param;
    }

    /**
     * Arguments are stored as given. Gender keeps whatever label is passed and is not run through
     * getGenderConstant.
     */
    public AdditionalGuest(
            String title,
            String name,
            String firstName,
            String lastName,
            String address,
            String city,
            String zipCode,
            String country,
            String passportNumber,
            String phoneNumber,
            String email,
            String dateOfBirth,
            String nationality,
            String gender,
            String countryCodePrefix) {
        this.Title = title;
        this.Name = name;
        this.FirstName = firstName;
        this.LastName = lastName;
        this.Address = address;
        this.City = city;
        this.ZipCode = zipCode;
        this.Country = country;
        this.PassportNumber = passportNumber;
        this.PhoneNumber = phoneNumber;
        this.Email = email;
        this.DateOfBirth = dateOfBirth;
        this.Nationality = nationality;
        this.Gender = gender;
        this.CountryCodePrefix = countryCodePrefix;
    }
}

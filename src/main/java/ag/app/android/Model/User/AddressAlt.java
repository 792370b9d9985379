/*
 * Holds a postal address in six string fields, with a zip code in place of a postcode and no
 * country code. Values are set through the six-argument constructor or through setters. It does
 * not override equals or hashCode, so two instances compare equal only when they are the same
 * object.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class AddressAlt implements Serializable
{
    private String StreetName, StreetNumber, ZipCode, City, Country, State;

    public AddressAlt() {}

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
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

    public String getZipCode() {
        return ZipCode;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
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

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    /**
     * Argument order is street name, street number, zip code, city, country, state. This differs
     * from Address, whose constructor puts city before postcode.
     */
    public AddressAlt(String streetName, String streetNumber, String zipCode, String city, String country, String state) {
        StreetName = streetName;
        StreetNumber = streetNumber;
        ZipCode = zipCode;
        City = city;
        Country = country;
        State = state;
    }
}

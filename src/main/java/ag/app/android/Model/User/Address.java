/*
 * Holds a postal address as seven string fields and defines equality over five of them. equals
 * treats a null field and an empty one as the same value before comparing. hashCode combines the
 * same five fields, so State and CountryCode play no part in either method.
 */
package ag.app.android.Model.User;

import java.io.Serializable;
import java.util.Objects;

public class Address implements Serializable
{
    /**
     * Every field starts null, and neither constructor sets CountryCode, so it is filled only
     * through setCountryCode.
     */
    private String StreetName, Postcode, City, Country, StreetNumber, State, CountryCode;

    public Address() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Address.
        if (o == null || getClass() != o.getClass()) return false;
        // Example: two addresses that are alike except for City, which is null in one and "" in
        // the other, are equal. "Main St" and "main st" differ, because the comparison is
        // case-sensitive.
        Address address = (Address) o;

        // null and empty fields count as equal; State and CountryCode are not compared
        return (
                Objects.equals(StreetName == null ? "" : StreetName, address.StreetName == null ? "" : address.StreetName)
                && Objects.equals(Postcode == null ? "" : Postcode, address.Postcode == null ? "" : address.Postcode)
                && Objects.equals(City == null ? "" : City, address.City == null ? "" : address.City)
                && Objects.equals(Country == null ? "" : Country, address.Country == null ? "" : address.Country)
                && Objects.equals(StreetNumber == null ? "" : StreetNumber, address.StreetNumber == null ? "" : address.StreetNumber)
        );
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getPostcode() {
        return Postcode;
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
        return Objects.hash(StreetName,
                Postcode,
                City,
                Country,
                StreetNumber);
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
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
     * Argument order is street name, street number, city, postcode, country, state, with city
     * before postcode. AddressAlt's constructor takes its zip code before city.
     */
    public Address(String streetName, String streetNumber, String city, String postcode, String country, String state) {
        StreetName = streetName;
        City = city;
        Postcode = postcode;
        Country = country;
        StreetNumber = streetNumber;
        State = state;
    }
}

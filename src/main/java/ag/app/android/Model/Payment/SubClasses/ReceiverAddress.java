/*
 * Holds a delivery address of street name, street number, postcode, city and country as a
 * Serializable bean, with no validation or equality rules of its own. Unlike BillingAddress, it
 * names the country field Country rather than CountryCode and the postcode Postcode.
 */
package ag.app.android.Model.Payment.SubClasses;

import java.io.Serializable;

public class ReceiverAddress implements Serializable {

    private String City;
    private String Country;
    private String Postcode;
    private String StreetName;
    private String StreetNumber;

    public ReceiverAddress() {
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getPostcode() {
        return Postcode;
    }

    public String getStreetName() {
        return StreetName;
    }

    public String getStreetNumber() {
        return StreetNumber;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        StreetNumber = streetNumber;
    }

    /**
     * The arguments run street name, then number, postcode, city and country, which differs from
     * BillingAddress's constructor that puts the number first.
     */
    public ReceiverAddress(String streetName, String streetNumber, String postcode, String city, String country) {
        StreetName = streetName;
        StreetNumber = streetNumber;
        Postcode = postcode;
        City = city;
        Country = country;
    }
}

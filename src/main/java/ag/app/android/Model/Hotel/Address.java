/*
 * Holds a postal address as five nullable strings and turns parts of it into display text. Both
 * formatting methods pass the country-code list and Country to User.getCountryCodeFromCountry, and
 * switch to US ordering only when the returned entry's alpha-2 code is "US".
 */
package ag.app.android.Model.Hotel;

import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.Model.User.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Address implements Serializable{
    private String StreetName;
    private String StreetNumber;
    private String Postcode;
    private String City;
    private String Country;

    public Address(){}

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * Returns "" when City is null and City alone when Postcode is null, so the lookup runs only
     * when both are set. Example: City "Springfield", Postcode "12345" gives "Springfield, 12345"
     * for a US match, else "12345 Springfield", also when Country is null or no entry comes back.
     */
    public String getLocalizedCity(ArrayList<CountryCode> countryCodesList){
        if (City==null){
            return "";
        }
        if (Postcode==null){
            return City;
        }
        if (Country!=null && User.getCountryCodeFromCountry(countryCodesList,Country)!=null && User.getCountryCodeFromCountry(countryCodesList,Country).getAlpha2Code().equals("US")) {
            return City + ", " + Postcode;
        }else {
            return Postcode+" "+City;
        }
    }

    /**
     * Same shape as getLocalizedCity. Example: "Main Street" and "7" give "7 Main Street" for a US
     * match, otherwise "Main Street 7".
     */
    public String getLocalizedStreet(List<CountryCode> countryCodesList){
        if (StreetName==null ){
            return "";
        }
        if (StreetNumber==null){
            return StreetName;
        }
        if (Country!=null && User.getCountryCodeFromCountry(countryCodesList,Country)!=null && User.getCountryCodeFromCountry(countryCodesList,Country).getAlpha2Code().equals("US")){
            return StreetNumber+" "+StreetName;
        }
        return StreetName+" "+StreetNumber;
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
     * Stores each argument as given, nulls included; the formatting methods treat null parts as
     * absent.
     */
    public Address(String streetName, String streetNumber, String postcode, String city, String country) {
        StreetName = streetName;
        StreetNumber = streetNumber;
        Postcode = postcode;
        City = city;
        Country = country;
    }
}

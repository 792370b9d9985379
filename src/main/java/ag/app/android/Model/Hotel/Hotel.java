/*
 * Holds a hotel's name, Address, coordinates, description, contact details, website, a list of
 * Service objects and an IntegrationRules object. It is a plain container with a no-argument
 * constructor, a full constructor and accessors. Unlike most classes in this package it does not
 * implement Serializable.
 */
package ag.app.android.Model.Hotel;

import java.util.List;

public class Hotel {

    private String Name;
    private Address Address;
    /**
     * Longitude and Latitude are boxed Doubles, so they stay null until set, unlike the primitive
     * coordinates in IntegrationRules that default to 0.0.
     */
    private Double Longitude;
    private Double Latitude;
    private String Description;
    private String Email;
    private String Phonenumber;
    private String Website;
    /**
     * The getter returns and the setter stores this list reference itself, so changes made through
     * either side are shared.
     */
    private List<Service> Services;
    private IntegrationRules IntegrationRules;

    public Hotel() {
    }

    public ag.app.android.Model.Hotel.Address getAddress() {
        return Address;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmail() {
        return Email;
    }

    public ag.app.android.Model.Hotel.IntegrationRules getIntegrationRules() {
        return IntegrationRules;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public String getName() {
        return Name;
    }

    public String getPhonenumber() {
        return Phonenumber;
    }

    public List<Service> getServices() {
        return Services;
    }

    public String getWebsite() {
        return Website;
    }

    public void setAddress(ag.app.android.Model.Hotel.Address address) {
        Address = address;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setIntegrationRules(ag.app.android.Model.Hotel.IntegrationRules integrationRules) {
        IntegrationRules = integrationRules;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhonenumber(String phonenumber) {
        Phonenumber = phonenumber;
    }

    public void setServices(List<Service> services) {
        Services = services;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    /**
     * Longitude comes before latitude here; passing them the other way round swaps the coordinates
     * without any error.
     */
    public Hotel(String name, ag.app.android.Model.Hotel.Address address, Double longitude, Double latitude, String description, String email, String phonenumber, String website, List<Service> services, ag.app.android.Model.Hotel.IntegrationRules integrationRules) {
        Name = name;
        Address = address;
        Longitude = longitude;
        Latitude = latitude;
        Description = description;
        Email = email;
        Phonenumber = phonenumber;
        Website = website;
        Services = services;
        IntegrationRules = integrationRules;
    }
}

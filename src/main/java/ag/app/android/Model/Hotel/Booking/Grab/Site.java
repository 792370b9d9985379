/*
 * Describes one site's contact details, location, primary image, colour and check-in target
 * settings as a serializable bean. Each getter and setter returns or stores its field unchanged.
 * The fourteen-argument constructor fills every field, while the empty one leaves strings and
 * objects null, numbers 0 and CheckInTargetEnabled false. Site shares the Address and
 * PrimaryHotelImage types with GrabHotelModel, so both types must stay serializable for a Site to
 * serialize.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import ag.app.android.Model.Hotel.Address;
import ag.app.android.Model.Hotel.PrimaryHotelImage;

import java.io.Serializable;

public class Site implements Serializable {
    /**
     * Defaults to false, and CheckInTarget defaults to 0. Nothing in this class ties the two
     * together, so a target can be stored while the flag is off.
     */
    private boolean CheckInTargetEnabled;
    private int CheckInTarget;
    private int HotelBedsCode;
    /**
     * This field is named PrimaryImage here, while GrabHotelModel calls a field of the same type
     * PrimaryHotelImage. Code that copies between the two classes has to map the names itself.
     */
    private PrimaryHotelImage PrimaryImage;
    private String HotelColor;
    private String Website;
    private String Phonenumber;
    private String Email;
    private Address Address;
    /**
     * Latitude comes before Longitude in both field and constructor order here, which is the
     * reverse of GrabHotelModel's constructor. Mixing up the two orders swaps the coordinates.
     */
    private double Latitude;
    private double Longitude;
    private String Name;
    private String OrganizationId;
    private String Id;

    public Address getAddress() {
        return Address;
    }

    public int getCheckInTarget() {
        return CheckInTarget;
    }

    public boolean getCheckInTargetEnabled() {
        return CheckInTargetEnabled;
    }

    public String getEmail() {
        return Email;
    }

    public int getHotelBedsCode() {
        return HotelBedsCode;
    }

    public String getHotelColor() {
        return HotelColor;
    }

    public String getId() {
        return Id;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getName() {
        return Name;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public String getPhonenumber() {
        return Phonenumber;
    }

    public PrimaryHotelImage getPrimaryImage() {
        return PrimaryImage;
    }

    public String getWebsite() {
        return Website;
    }

    public void setAddress(ag.app.android.Model.Hotel.Address address) {
        Address = address;
    }

    public void setCheckInTarget(int checkInTarget) {
        CheckInTarget = checkInTarget;
    }

    public void setCheckInTargetEnabled(boolean checkInTargetEnabled) {
        CheckInTargetEnabled = checkInTargetEnabled;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setHotelBedsCode(int hotelBedsCode) {
        HotelBedsCode = hotelBedsCode;
    }

    public void setHotelColor(String hotelColor) {
        HotelColor = hotelColor;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public void setPhonenumber(String phonenumber) {
        Phonenumber = phonenumber;
    }

    public void setPrimaryImage(PrimaryHotelImage primaryImage) {
        PrimaryImage = primaryImage;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    /**
     * Takes all fourteen fields in declaration order, starting with the two check-in target values
     * and ending with name, organization Id and Id.
     */
    public Site(boolean checkInTargetEnabled, int checkInTarget, int hotelBedsCode, PrimaryHotelImage primaryImage,
                String hotelColor, String website, String phonenumber, String email, Address address, double latitude,
                double longitude, String name, String organizationId, String id) {
        CheckInTargetEnabled = checkInTargetEnabled;
        CheckInTarget = checkInTarget;
        HotelBedsCode = hotelBedsCode;
        PrimaryImage = primaryImage;
        HotelColor = hotelColor;
        Website = website;
        Phonenumber = phonenumber;
        Email = email;
        Address = address;
        Latitude = latitude;
        Longitude = longitude;
        Name = name;
        OrganizationId = organizationId;
        Id = id;
    }

    /**
     * Leaves every field at its default, so getCheckInTargetEnabled() returns false and
     * getAddress() returns null.
     */
    public Site() {
    }


}

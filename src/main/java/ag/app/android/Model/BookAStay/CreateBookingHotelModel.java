/*
 * Collects the data for a hotel booking: stay dates, hotel and rate identifiers, the chosen room
 * availability, guest contact details, a location and a session id. Two constructors fill it. The
 * full one takes all sixteen fields. The short one sets only location, hotel code, dates, room
 * list, guarantee type and rate key. It leaves currency, guest names, email, phone, profile image,
 * user and session null for setters to fill later. Field names are capitalized, so a
 * field-name-based serializer would emit those capitalized names.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class CreateBookingHotelModel implements Serializable{

    /**
     * Check-in and check-out are plain strings; no date format or ordering is checked here.
     */
    private String CheckIn;
    private String CheckOut;
    private String Currency;
    private String Email;
    private String FirstName;
    private String GuaranteeType;
    private String HotelCode;
    private String LastName;
    /**
     * Latitude and longitude are boxed Doubles, so they stay null unless a constructor or setter
     * assigns them.
     */
    private Double Latitude;
    private Double Longitude;
    private String PhoneNumber;
    private String ProfileImageUrl;
    private String RateKey;
    private List<RoomAvailability> RoomAvailabilityList;
    private String SessionId;
    private String UserId;

    public CreateBookingHotelModel() {
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    /**
     * The accessor pair uses a lowercase "type" (getGuaranteetype/setGuaranteetype), so bean
     * tooling that derives property names from accessors sees "guaranteetype", not
     * "guaranteeType".
     */
    public String getGuaranteetype() {
        return GuaranteeType;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public String getLastName() {
        return LastName;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public String getRateKey() {
        return RateKey;
    }

    public List<RoomAvailability> getRoomAvailabilityList() {
        return RoomAvailabilityList;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        CheckOut = checkOut;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGuaranteetype(String guaranteeType) {
        GuaranteeType = guaranteeType;
    }

    public void setHotelCode(String hotelCode) {
        HotelCode = hotelCode;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }

    public void setRateKey(String rateKey) {
        RateKey = rateKey;
    }

    public void setRoomAvailabilityList(List<RoomAvailability> roomAvailabilityList) {
        RoomAvailabilityList = roomAvailabilityList;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Nine String parameters in a row follow the room list. A call that swaps two of them still
     * compiles and stores the values in the wrong fields. Longitude is assigned before latitude,
     * but the assignments are independent, so the order has no effect.
     */
    public CreateBookingHotelModel(Double latitude,Double longitude,String hotelCode, String checkIn, String checkOut, String guaranteeType, List<RoomAvailability> roomAvailabilityList,
                                  String currency, String rateKey , String userId, String firstName, String lastName, String email, String phoneNumber, String profileImageUrl,String sessionId) {
        Longitude = longitude;
        Latitude = latitude;
        HotelCode = hotelCode;
        CheckIn = checkIn;
        CheckOut = checkOut;
        GuaranteeType = guaranteeType;
        RoomAvailabilityList = roomAvailabilityList;
        Currency = currency;
        RateKey = rateKey;
        UserId=userId;
        FirstName = firstName;
        LastName = lastName;
        Email = email;
        PhoneNumber = phoneNumber;
        ProfileImageUrl = profileImageUrl;
        SessionId = sessionId;
    }

    /**
     * Here the room list comes before guaranteeType, the reverse of the full constructor. The
     * types differ, so a call written in the other constructor's order fails to compile instead of
     * storing wrong values.
     */
    public CreateBookingHotelModel(Double latitude, Double longitude,String hotelCode, String checkIn, String checkOut, List<RoomAvailability> roomAvailabilityList, String guaranteeType, String rateKey) {
        Longitude = longitude;
        Latitude = latitude;
        HotelCode = hotelCode;
        CheckIn = checkIn;
        CheckOut = checkOut;
        RoomAvailabilityList = roomAvailabilityList;
        GuaranteeType = guaranteeType;
        RateKey = rateKey;
    }
}

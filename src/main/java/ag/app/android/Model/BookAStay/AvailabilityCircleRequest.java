/*
 * Describes an availability search in one of two shapes that share the check-in and check-out
 * dates and the room list. The point shapes set Latitude, Longitude and HotelCode, with Provider
 * in the longer one; the prediction shapes set Id, the two prediction types, the session token,
 * the two geohashes, UserId and the radius, with user coordinates in the longer one. Whatever a
 * constructor leaves out keeps the Java default, null for objects and zero for numbers, and
 * setters can fill any field afterwards.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class AvailabilityCircleRequest implements Serializable {
    /**
     * Set only by the point constructors; these are primitives, so after a prediction constructor
     * they read 0.0 rather than null.
     */
    private double Latitude;
    private double Longitude;
    private String HotelCode;
    private String CheckIn;
    private String CheckOut;
    private String Provider;
    /**
     * The constructors and setter store the caller's list reference, and the getter returns that
     * same list, so later changes through either side are shared.
     */
    private List<RoomConfiguration> RoomAvailabilityList;

    /**
     * From Id through RadiusInKilometers, only the prediction constructors assign these; the point
     * constructors leave them at their defaults.
     */
    private String Id;
    private String PredictionGroupType;
    private String PredictionType;
    private String SearchSessionToken;
    private String GeoHash;
    private String GeoHashExtended;
    private String UserId;
    /**
     * Left at 0.0 by the eleven-argument prediction constructor, which gives no way to tell them
     * apart from coordinates that were really set to zero.
     */
    private double UserLatitude;
    private double UserLongitude;
    /**
     * Whole kilometres only; 0 when unset.
     */
    private int RadiusInKilometers;

    // getters & setters
    public String getCheckIn() {
        return CheckIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public String getGeoHashExtended() {
        return GeoHashExtended;
    }

    public String getHotelCode() {
        return HotelCode;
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

    public String getPredictionGroupType() {
        return PredictionGroupType;
    }

    public String getPredictionType() {
        return PredictionType;
    }

    public String getProvider() {
        return Provider;
    }

    public int getRadiusInKilometers() {
        return RadiusInKilometers;
    }

    /**
     * Returns the stored list itself, or null if none was given.
     */
    public List<RoomConfiguration> getRoomAvailabilityList() {
        return RoomAvailabilityList;
    }

    public String getSearchSessionToken() {
        return SearchSessionToken;
    }

    public String getUserId() {
        return UserId;
    }

    public double getUserLatitude() {
        return UserLatitude;
    }

    public double getUserLongitude() {
        return UserLongitude;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        CheckOut = checkOut;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public void setGeoHashExtended(String geoHashExtended) {
        GeoHashExtended = geoHashExtended;
    }

    public void setHotelCode(String hotelCode) {
        HotelCode = hotelCode;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * No range check: any double, including values outside -90 to 90, is stored as given.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setPredictionGroupType(String predictionGroupType) {
        PredictionGroupType = predictionGroupType;
    }

    public void setPredictionType(String predictionType) {
        PredictionType = predictionType;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setRadiusInKilometers(int radiusInKilometers) {
        RadiusInKilometers = radiusInKilometers;
    }

    public void setRoomAvailabilityList(List<RoomConfiguration> roomAvailabilityList) {
        RoomAvailabilityList = roomAvailabilityList;
    }

    public void setSearchSessionToken(String searchSessionToken) {
        SearchSessionToken = searchSessionToken;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserLatitude(double userLatitude) {
        UserLatitude = userLatitude;
    }

    public void setUserLongitude(double userLongitude) {
        UserLongitude = userLongitude;
    }

    // constructors
    public AvailabilityCircleRequest(double latitude, double longitude, String checkIn, String checkOut, String hotelCode, List<RoomConfiguration> roomAvailabilityList) {
        Latitude = latitude;
        Longitude = longitude;
        HotelCode = hotelCode;
        CheckIn = checkIn;
        CheckOut = checkOut;
        RoomAvailabilityList = roomAvailabilityList;
    }

    /**
     * Same as the six-argument form plus provider, which sits just before the list.
     */
    public AvailabilityCircleRequest(double latitude, double longitude, String checkIn, String checkOut, String hotelCode, String provider, List<RoomConfiguration> roomAvailabilityList) {
        Latitude = latitude;
        Longitude = longitude;
        HotelCode = hotelCode;
        CheckIn = checkIn;
        CheckOut = checkOut;
        Provider = provider;
        RoomAvailabilityList = roomAvailabilityList;
    }

    /**
     * The thirteen-argument prediction form; Latitude, Longitude, HotelCode and Provider keep
     * their defaults.
     */
    public AvailabilityCircleRequest(String id, String predictionGroupType, String predictionType, String searchSessionToken, String geoHash, String geoHashExtended, String userId, double userLatitude, double userLongitude, int radiusInKilometers, String checkIn, String checkOut, List<RoomConfiguration> roomAvailabilityList) {
        Id = id;
        PredictionGroupType = predictionGroupType;
        PredictionType = predictionType;
        SearchSessionToken = searchSessionToken;
        GeoHash = geoHash;
        GeoHashExtended = geoHashExtended;
        UserId = userId;
        UserLatitude = userLatitude;
        UserLongitude = userLongitude;
        RadiusInKilometers = radiusInKilometers;
        CheckIn = checkIn;
        CheckOut = checkOut;
        RoomAvailabilityList = roomAvailabilityList;
    }

    /**
     * Matches the thirteen-argument form without userLatitude and userLongitude, which stay 0.0.
     */
    public AvailabilityCircleRequest(String id, String predictionGroupType, String predictionType, String searchSessionToken, String geoHash, String geoHashExtended, String userId, int radiusInKilometers, String checkIn, String checkOut, List<RoomConfiguration> roomAvailabilityList) {
        Id = id;
        PredictionGroupType = predictionGroupType;
        PredictionType = predictionType;
        SearchSessionToken = searchSessionToken;
        GeoHash = geoHash;
        GeoHashExtended = geoHashExtended;
        UserId = userId;
        RadiusInKilometers = radiusInKilometers;
        CheckIn = checkIn;
        CheckOut = checkOut;
        RoomAvailabilityList = roomAvailabilityList;
    }

    /**
     * Every field at its default, for building the request entirely through setters.
     */
    public AvailabilityCircleRequest() {
    }

}

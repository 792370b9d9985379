/*
 * Holds one hotel entry as a serializable bean whose getters and setters return or store each
 * field unchanged, with no checks or copies. Three constructors fill different subsets: one sets
 * only HotelId, one sets only ListType and HeaderText, and the long one sets every hotel field but
 * leaves ListType at 0 and HeaderText null. Because the class implements Serializable, the
 * referenced types HotelImage, PrimaryHotelImage and Address must also be serializable for an
 * instance to pass through Java serialization.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import ag.app.android.Model.Hotel.Address;
import ag.app.android.Model.Hotel.HotelImage;
import ag.app.android.Model.Hotel.PrimaryHotelImage;

import java.io.Serializable;
import java.util.List;

public class GrabHotelModel implements Serializable{
    private String Provider;
    /**
     * The list is stored by reference from the setter or constructor, so later changes to the
     * caller's list show through the getter. It stays null if it is never set.
     */
    private List<HotelImage> HotelImages;
    private List<String> AeroGuestBenefits;
    private PrimaryHotelImage PrimaryHotelImage;
    private String HotelType;
    private String SiteCode;
    private String RateCode;
    private String ProductType;
    private String PMSType;
    /**
     * Longitude and Latitude default to 0.0 unless the long constructor or a setter fills them. An
     * unset position therefore reads as the point 0,0 rather than as missing.
     */
    private double Longitude;
    private double Latitude;
    private int HotelBedsCode;
    /**
     * This holds whole metres only, because the int drops any fraction. DistanceToCoordinate below
     * is a double and keeps fractions.
     */
    private int DistanceFromCentreInMeters;
    private Address Address;
    private String OrganizationId;
    private String HotelName;
    private String State;
    private String HotelId;
    private String GeoHashExtended;
    private String GeoHash;
    private double DistanceToCoordinate;

    /**
     * Starts at 0 and changes only through setListType or the two-argument constructor. The long
     * constructor does not touch it, so a fully populated hotel still reports 0.
     */
    private int ListType = 0;
    /**
     * Null unless setHeaderText or the two-argument constructor sets it.
     */
    private String HeaderText;

    public Address getAddress() {
        return Address;
    }

    public List<String> getAeroGuestBenefits() {
        return AeroGuestBenefits;
    }

    public int getDistanceFromCentreInMeters() {
        return DistanceFromCentreInMeters;
    }

    public double getDistanceToCoordinate() {
        return DistanceToCoordinate;
    }

    public String getGeoHash() {
        return GeoHash;
    }

    public String getGeoHashExtended() {
        return GeoHashExtended;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public int getHotelBedsCode() {
        return HotelBedsCode;
    }

    public String getHotelId() {
        return HotelId;
    }

    public List<HotelImage> getHotelImages() {
        return HotelImages;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getHotelType() {
        return HotelType;
    }

    public double getLatitude() {
        return Latitude;
    }

    public int getListType() {
        return ListType;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public String getPMSType() {
        return PMSType;
    }

    public PrimaryHotelImage getPrimaryHotelImage() {
        return PrimaryHotelImage;
    }

    public String getProductType() {
        return ProductType;
    }

    public String getProvider() {
        return Provider;
    }

    public String getRateCode() {
        return RateCode;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public String getState() {
        return State;
    }

    /**
     * Replaces the whole Address reference; nothing is merged with the previous value.
     */
    public void setAddress(ag.app.android.Model.Hotel.Address address) {
        Address = address;
    }

    public void setAeroGuestBenefits(List<String> aeroGuestBenefits) {
        AeroGuestBenefits = aeroGuestBenefits;
    }

    public void setDistanceFromCentreInMeters(int distanceFromCentreInMeters) {
        DistanceFromCentreInMeters = distanceFromCentreInMeters;
    }

    public void setDistanceToCoordinate(double distanceToCoordinate) {
        DistanceToCoordinate = distanceToCoordinate;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public void setGeoHashExtended(String geoHashExtended) {
        GeoHashExtended = geoHashExtended;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public void setHotelBedsCode(int hotelBedsCode) {
        HotelBedsCode = hotelBedsCode;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelImages(List<HotelImage> hotelImages) {
        HotelImages = hotelImages;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setHotelType(String hotelType) {
        HotelType = hotelType;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setListType(int listType) {
        ListType = listType;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    /**
     * The this. prefix is needed because the parameter has the same name as the field. A bare
     * PMSType = PMSType would assign the parameter to itself and leave the field unchanged.
     */
    public void setPMSType(String PMSType) {
        this.PMSType = PMSType;
    }

    public void setPrimaryHotelImage(PrimaryHotelImage primaryHotelImage) {
        PrimaryHotelImage = primaryHotelImage;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setRateCode(String rateCode) {
        RateCode = rateCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * Sets only HotelId; every other reference field stays null and every number stays 0. For
     * example, getHotelName() returns null on such an instance.
     */
    public GrabHotelModel(String hotelID){
        HotelId = hotelID;
    }

    /**
     * Builds an entry that carries only a list type and header text, with all hotel data left null
     * or 0. For example, new GrabHotelModel(1, text) gives getListType() 1 and getHotelId() null.
     */
    public GrabHotelModel(int listType, String headerText){
        ListType = listType;
        HeaderText = headerText;
    }

    /**
     * Assigns all 21 hotel fields in parameter order. Longitude comes before latitude, and both
     * are doubles, so swapped arguments compile but swap the coordinates.
     */
    public GrabHotelModel(String provider, List<HotelImage> hotelImages, List<String> aeroGuestBenefits,
                          PrimaryHotelImage primaryHotelImage, String hotelType, String siteCode, String rateCode,
                          String productType, String PMSType, double longitude, double latitude, int hotelBedsCode,
                          int distanceFromCentreInMeters, Address address, String organizationId, String hotelName,
                          String state, String hotelId, String geoHashExtended, String geoHash, double distanceToCoordinate) {
        Provider = provider;
        HotelImages = hotelImages;
        AeroGuestBenefits = aeroGuestBenefits;
        PrimaryHotelImage = primaryHotelImage;
        HotelType = hotelType;
        SiteCode = siteCode;
        RateCode = rateCode;
        ProductType = productType;
        // As in setPMSType, the this. prefix is required here because the parameter shadows the
        // field.
        this.PMSType = PMSType;
        Longitude = longitude;
        Latitude = latitude;
        HotelBedsCode = hotelBedsCode;
        DistanceFromCentreInMeters = distanceFromCentreInMeters;
        Address = address;
        OrganizationId = organizationId;
        HotelName = hotelName;
        State = state;
        HotelId = hotelId;
        GeoHashExtended = geoHashExtended;
        GeoHash = geoHash;
        DistanceToCoordinate = distanceToCoordinate;
    }
    /**
     * Every field keeps its Java default (null, 0 or 0.0), including ListType at 0, until setters
     * run.
     */
    public GrabHotelModel() {
    }
}

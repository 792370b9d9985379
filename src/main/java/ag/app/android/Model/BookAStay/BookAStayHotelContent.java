/*
 * Holds the full detail of one hotel: description, check-in and check-out times, images,
 * facilities, nearby places, address, rooms, payment methods, contact details, base availability
 * and rate data. The long constructor sets every field; most fields then have a plain getter and
 * setter. Two methods derive values: containsActivityPictures tests the image list and
 * getPrioritizedMinRate picks the converted rate when it is positive.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class BookAStayHotelContent implements Serializable {

    private String HotelCode;
    private String ProductType;
    private boolean Rewards;
    private boolean SoldOut;
    private String Type;
    private String Name;
    private String Description;
    private double MinRate;
    private double MaxRate;
    /**
     * No method in this class reads this rate; getPrioritizedMinRate considers only
     * ConvertedMinRate and MinRate.
     */
    private double MinPointRate;
    private double ConvertedMinRate;
    private String ConvertedCurrency;
    private String Currency;
    private String StartDate;
    private String EndDate;
    private String RateCode;

    private String CheckInTime;
    private String CheckOutTime;
    private String HotelImageUrl;
    private List<String> Images;
    private List<HotelFacility> Facilities;
    private List<NearbyLocation> NearbyLocations;
    /**
     * A double here, while BookAStayHotel holds its rating as a String.
     */
    private double Rating;
    private String Latitude;
    private String Longitude;
    /**
     * Written fully qualified because the Address type lives in ag.app.android.Model.Hotel and is
     * not imported.
     */
    private ag.app.android.Model.Hotel.Address Address;
    private int DistanceFromCentreInMeters;
    private ContentAvailability BaseAvailability;
    private List<Room> Rooms;
    private List<PaymentMethod> PaymentMethods;

    private String Phone;
    private String Email;
    private String Website;
    private String FaxNumber;

    public BookAStayHotelContent() {
    }

    /**
     * The parameter order differs from the field order, and many neighbouring parameters share a
     * type (double, String, boolean), so a positional call with swapped arguments compiles without
     * error.
     */
    public BookAStayHotelContent(double minRate, double maxRate, double minPointRate, double convertedMinRate,
                                 String convertedCurrency, String currency, String name, String description,
                                 String checkInTime, String checkOutTime, String hotelImageUrl, List<String> images,
                                 List<HotelFacility> facilities, List<NearbyLocation> nearbyLocations, String type, double rating,
                                 String latitude, String longitude, ag.app.android.Model.Hotel.Address address,
                                 int distanceFromCentreInMeters, String productType, boolean rewards,
                                 String startDate, String endDate, String rateCode,
                                 String hotelCode, List<Room> rooms,
                                 String phone, String email, String website, String faxNumber,
                                 List<PaymentMethod> paymentMethods, boolean soldOut, ContentAvailability baseAvailability) {
        MinRate = minRate;
        MaxRate = maxRate;
        MinPointRate = minPointRate;
        ConvertedMinRate = convertedMinRate;
        ConvertedCurrency = convertedCurrency;
        Currency = currency;
        Name = name;
        Description = description;
        CheckInTime = checkInTime;
        CheckOutTime = checkOutTime;
        HotelImageUrl = hotelImageUrl;
        Images = images;
        Facilities = facilities;
        NearbyLocations = nearbyLocations;
        Type = type;
        Rating = rating;
        Latitude = latitude;
        Longitude = longitude;
        Address = address;
        DistanceFromCentreInMeters = distanceFromCentreInMeters;
        BaseAvailability = baseAvailability;
        ProductType = productType;
        Rewards = rewards;
        StartDate = startDate;
        EndDate = endDate;
        RateCode = rateCode;
        HotelCode = hotelCode;
        Rooms = rooms;
        Phone = phone;
        Email = email;
        Website = website;
        FaxNumber = faxNumber;
        PaymentMethods = paymentMethods;
        SoldOut = soldOut;
    }

    /**
     * True only when Images is non-null and has at least one entry; HotelImageUrl is not
     * considered.
     */
    public boolean containsActivityPictures() {
        return Images != null && Images.size() > 0;
    }

    public ag.app.android.Model.Hotel.Address getAddress() {
        return Address;
    }

    public void setAddress(ag.app.android.Model.Hotel.Address address) {
        Address = address;
    }

    public ContentAvailability getBaseAvailability() {
        return BaseAvailability;
    }

    public void setBaseAvailability(ContentAvailability baseAvailability) {
        BaseAvailability = baseAvailability;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public void setCheckInTime(String checkInTime) {
        CheckInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return CheckOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        CheckOutTime = checkOutTime;
    }

    /**
     * Description, DistanceFromCentreInMeters, Facilities, HotelCode, HotelImageUrl, Images and
     * Name have no setter in this class; the long constructor is the only method here that assigns
     * them.
     */
    public String getDescription() {
        return Description;
    }

    public int getDistanceFromCentreInMeters() {
        return DistanceFromCentreInMeters;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public List<HotelFacility> getFacilities() {
        return Facilities;
    }

    public String getFaxNumber() {
        return FaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        FaxNumber = faxNumber;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public String getHotelImageUrl() {
        return HotelImageUrl;
    }

    public List<String> getImages() {
        return Images;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getName() {
        return Name;
    }

    public List<NearbyLocation> getNearbyLocations() {
        return NearbyLocations;
    }

    public void setNearbyLocations(List<NearbyLocation> nearbyLocations) {
        NearbyLocations = nearbyLocations;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return PaymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        PaymentMethods = paymentMethods;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * Same rule as BookAStayHotel: a ConvertedMinRate above zero is returned, otherwise MinRate.
     * This class has no matching currency getter, so callers must choose between ConvertedCurrency
     * and Currency with the same positive-rate test.
     */
    public double getPrioritizedMinRate() {
        if (ConvertedMinRate > 0) {
            return ConvertedMinRate;
        } else {
            return MinRate;
        }
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getRateCode() {
        return RateCode;
    }

    public void setRateCode(String rateCode) {
        RateCode = rateCode;
    }

    public double getRating() {
        return Rating;
    }

    public void setRating(double rating) {
        Rating = rating;
    }

    public List<Room> getRooms() {
        return Rooms;
    }

    public void setRooms(List<Room> rooms) {
        Rooms = rooms;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public boolean isRewards() {
        return Rewards;
    }

    public void setRewards(boolean rewards) {
        Rewards = rewards;
    }

    public boolean isSoldOut() {
        return SoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        SoldOut = soldOut;
    }



}

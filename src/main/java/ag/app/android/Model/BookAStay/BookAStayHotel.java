/*
 * Describes one row of a hotel result list, which is either a hotel or a header. The long
 * constructor fills the hotel data: rates in the hotel and a converted currency, location,
 * provider, loyalty program, recommended rooms and benefit names. The short constructors build
 * header rows from an item type, a header type and optionally a count and an organization name,
 * leaving all hotel data at its defaults. The prioritized getters choose the converted rate and
 * currency when the converted rate is positive, and the static listContainsHotelCode finds a hotel
 * in a list by its provider code.
 */
package ag.app.android.Model.BookAStay;

import ag.app.android.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class BookAStayHotel implements Serializable {

    public static final String HOTEL = "HOTEL";
    public static final String AGREADYHOTEL = "AGREADY";

    //type of the list items
    private int ItemType = 1;
    //type of the header: all hotels, aeroguest ready hotels, etc
    private String HeaderType;
    /**
     * Stays -1 for rows made by the two-argument header constructor or the long hotel constructor;
     * only the three- and four-argument constructors give it a value.
     */
    private int HeaderAmount = -1;

    private String HotelType;
    /**
     * The hotel code is not a field of its own; getHotelCode and listContainsHotelCode read it
     * from this provider.
     */
    private Provider Provider;
    private String Currency;
    private double MinRate;
    private double MaxRate;
    private String ConvertedCurrency;
    private double ConvertedMinRate;
    private String Name;
    private String HotelImageUrl;
    private String City;
    private String Rating;
    private ArrayList<String> AeroGuestBenefits;
    private int DistanceFromLocation;
    private int DistanceFromCentreInMeters;
    private String Latitude;
    private String Longitude;

    private HotelLoyalty LoyaltyProgram;
    private String StartDate;
    private String EndDate;
    private ArrayList<HotelRoom> RecommendedRooms;

    private String Type;
    private String ProductType;
    private boolean SoldOut;
    private boolean AeroGuestReadyHotel;
    private String OrganizationName;

    public BookAStayHotel() {
    }

    /**
     * Sets every hotel field except HotelType, so ItemType stays 1, HeaderType and HotelType stay
     * null and HeaderAmount stays -1.
     */
    public BookAStayHotel(double minRate, double maxRate, double convertedMinRate, String convertedCurrency,
                          String currency, String name, String hotelImageUrl, String type,
                          String rating, String latitude, String longitude, String city,
                          int distanceFromCentreInMeters, String productType,
                          String startDate, String endDate, int distanceFromLocation,
                          Provider provider, HotelLoyalty loyaltyProgram, ArrayList<HotelRoom> recommendedRooms,
                          ArrayList<String> aeroGuestBenefits, boolean soldOut,
                          boolean aeroGuestReadyHotel, String organizationName) {
        MinRate = minRate;
        MaxRate = maxRate;
        ConvertedMinRate = convertedMinRate;
        ConvertedCurrency = convertedCurrency;
        Currency = currency;
        Name = name;
        HotelImageUrl = hotelImageUrl;
        Type = type;
        Rating = rating;
        Latitude = latitude;
        Longitude = longitude;
        City = city;
        DistanceFromCentreInMeters = distanceFromCentreInMeters;
        ProductType = productType;
        StartDate = startDate;
        EndDate = endDate;
        DistanceFromLocation = distanceFromLocation;
        Provider = provider;
        LoyaltyProgram = loyaltyProgram;
        RecommendedRooms = recommendedRooms;
        AeroGuestBenefits = aeroGuestBenefits;
        SoldOut = soldOut;
        AeroGuestReadyHotel = aeroGuestReadyHotel;
        OrganizationName = organizationName;
    }

    /**
     * Header rows leave every hotel field at its default, so rates read 0, getPrioritizedCurrency
     * returns null and getHotelCode returns null.
     */
    public BookAStayHotel(int itemType, String headerType) {
        ItemType = itemType;
        HeaderType = headerType;
    }

    public BookAStayHotel(int itemType, String headerType, int headerAmount) {
        ItemType = itemType;
        HeaderType = headerType;
        HeaderAmount = headerAmount;
    }

    public BookAStayHotel(int itemType, String headerType, int headerAmount, String organizationName) {
        ItemType = itemType;
        HeaderType = headerType;
        HeaderAmount = headerAmount;
        OrganizationName = organizationName;
    }

    /**
     * Scans in list order and stops at the first hotel whose provider code equals hotelCode. Null
     * hotels, null providers and null codes are skipped rather than failing, a null or empty list
     * (as Utils.isCollectionEmpty judges it) gives false, and a null hotelCode never matches
     * because equals(null) is false.
     */
    public static boolean listContainsHotelCode(ArrayList<BookAStayHotel> hotels, String hotelCode) {
        boolean hotelCodeIncluded = false;

        if (!Utils.isCollectionEmpty(hotels)) {

            for (BookAStayHotel hotel : hotels) {
                if (hotel != null) {
                    if (hotel.getProvider() != null && hotel.getProvider().getCode() != null) {
                        if (hotel.getProvider().getCode().equals(hotelCode)) {
                            hotelCodeIncluded = true;
                            break;
                        }
                    }
                }
            }
        }

        return hotelCodeIncluded;
    }

    public ArrayList<String> getAeroGuestBenefits() {
        return AeroGuestBenefits;
    }

    public void setAeroGuestBenefits(ArrayList<String> aeroGuestBenefits) {
        AeroGuestBenefits = aeroGuestBenefits;
    }

    public boolean isAeroGuestReadyHotel() {
        return AeroGuestReadyHotel;
    }

    public void setAeroGuestReadyHotel(boolean aeroGuestReadyHotel) {
        AeroGuestReadyHotel = aeroGuestReadyHotel;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getConvertedCurrency() {
        return ConvertedCurrency;
    }

    public void setConvertedCurrency(String convertedCurrency) {
        ConvertedCurrency = convertedCurrency;
    }

    public double getConvertedMinRate() {
        return ConvertedMinRate;
    }

    public void setConvertedMinRate(double convertedMinRate) {
        ConvertedMinRate = convertedMinRate;
    }

    /**
     * Currency has no getter in this class; it is read back only through getPrioritizedCurrency.
     */
    public void setCurrency(String currency) {
        Currency = currency;
    }

    public int getDistanceFromCentreInMeters() {
        return DistanceFromCentreInMeters;
    }

    public void setDistanceFromCentreInMeters(int distanceFromCentreInMeters) {
        DistanceFromCentreInMeters = distanceFromCentreInMeters;
    }

    public int getDistanceFromLocation() {
        return DistanceFromLocation;
    }

    public void setDistanceFromLocation(int distanceFromLocation) {
        DistanceFromLocation = distanceFromLocation;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getHeaderAmount() {
        return HeaderAmount;
    }

    public void setHeaderAmount(int headerAmount) {
        HeaderAmount = headerAmount;
    }

    public String getHeaderType() {
        return HeaderType;
    }

    public void setHeaderType(String headerType) {
        HeaderType = headerType;
    }

    /**
     * Returns null for header rows and any hotel without a provider.
     */
    public String getHotelCode() {
        return getProvider() != null ? getProvider().getCode() : null;
    }

    public String getHotelImageUrl() {
        return HotelImageUrl;
    }

    public void setHotelImageUrl(String hotelImageUrl) {
        HotelImageUrl = hotelImageUrl;
    }

    public String getHotelType() {
        return HotelType;
    }

    public void setHotelType(String hotelType) {
        HotelType = hotelType;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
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

    public HotelLoyalty getLoyaltyProgram() {
        return LoyaltyProgram;
    }

    public void setLoyaltyProgram(HotelLoyalty loyaltyProgram) {
        LoyaltyProgram = loyaltyProgram;
    }

    public double getMaxRate() {
        return MaxRate;
    }

    public void setMaxRate(double maxRate) {
        MaxRate = maxRate;
    }

    /**
     * MinRate is likewise read back only through getPrioritizedMinRate.
     */
    public void setMinRate(double minRate) {
        MinRate = minRate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    /**
     * A non-null ConvertedCurrency wins only when ConvertedMinRate is above zero, the same test the
     * rate getter uses, so a fallback to MinRate is labelled with Currency.
     */
    public String getPrioritizedCurrency() {
        if (ConvertedCurrency != null && ConvertedMinRate > 0) {
            return ConvertedCurrency;
        } else {
            return Currency;
        }
    }

    public double getPrioritizedMinRate() {
        // Any converted rate above zero wins: a ConvertedMinRate of 120.5 returns 120.5, while 0
        // or a negative value falls back to MinRate, even if MinRate is also 0.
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

    public Provider getProvider() {
        return Provider;
    }

    public void setProvider(Provider provider) {
        Provider = provider;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public ArrayList<HotelRoom> getRecommendedRooms() {
        return RecommendedRooms;
    }

    public void setRecommendedRooms(ArrayList<HotelRoom> recommendedRooms) {
        RecommendedRooms = recommendedRooms;
    }

    public boolean isSoldOut() {
        return SoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        SoldOut = soldOut;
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

    /**
     * The enum shares its name with the benefits field, but that field holds plain strings and
     * nothing in this class converts between the two.
     */
    public enum AeroGuestBenefits {
        CheckIn, ChooseRoom, MobileKey, EarnRewards, RestaurantDiscount, Experiences, AvoidPaperwork, EarlyRoom
    }


}

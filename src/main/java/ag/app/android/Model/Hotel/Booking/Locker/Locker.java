/*
 * Describes one hotel locker: its identifiers and numbering, type, floor, daily and hourly prices
 * with a currency code, an image string and a price type. Getters and setters store values
 * unchanged, and the thirteen-argument constructor fills every field. The nested PriceTypes enum
 * names the two kinds Daily and Hourly, but the PriceType field itself is a String.
 */
package ag.app.android.Model.Hotel.Booking.Locker;

import java.io.Serializable;

public class Locker implements Serializable{
    private String Id;
    private String HotelId;
    /**
     * Number, PrefixNumber and InternalNumber are separate strings. Nothing here derives one from
     * another, so each has to be set on its own.
     */
    private String Number;
    private String PrefixNumber;
    private String InternalNumber;
    private String Description;
    private String LockerType;
    private String Floor;
    /**
     * Both prices are kept side by side. Nothing in this class picks one based on PriceType, so
     * the caller decides which to read.
     */
    private double DailyPrice;
    private double HourlyPrice;
    private String CurrencyCode;
    private String LockerImage;
    /**
     * This is a plain String, not PriceTypes. To compare it with the enum, use name(): for
     * example, PriceTypes.Hourly.name() gives "Hourly", and a differently cased "hourly" does not
     * match by equals.
     */
    private String PriceType;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public double getDailyPrice() {
        return DailyPrice;
    }

    public String getDescription() {
        return Description;
    }

    public String getFloor() {
        return Floor;
    }

    public String getHotelId() {
        return HotelId;
    }

    public double getHourlyPrice() {
        return HourlyPrice;
    }

    public String getId() {
        return Id;
    }

    public String getInternalNumber() {
        return InternalNumber;
    }

    public String getLockerImage() {
        return LockerImage;
    }

    public String getLockerType() {
        return LockerType;
    }

    public String getNumber() {
        return Number;
    }

    public String getPrefixNumber() {
        return PrefixNumber;
    }

    public String getPriceType() {
        return PriceType;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDailyPrice(double dailyPrice) {
        DailyPrice = dailyPrice;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHourlyPrice(double hourlyPrice) {
        HourlyPrice = hourlyPrice;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInternalNumber(String internalNumber) {
        InternalNumber = internalNumber;
    }

    public void setLockerImage(String lockerImage) {
        LockerImage = lockerImage;
    }

    public void setLockerType(String lockerType) {
        LockerType = lockerType;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setPrefixNumber(String prefixNumber) {
        PrefixNumber = prefixNumber;
    }

    public void setPriceType(String priceType) {
        PriceType = priceType;
    }

    /**
     * Arguments follow the field declaration order, with dailyPrice before hourlyPrice. Both are
     * doubles, so swapping them compiles but silently swaps the prices.
     */
    public Locker(String id, String hotelId, String number, String prefixNumber, String internalNumber, String description, String lockerType, String floor, double dailyPrice, double hourlyPrice, String currencyCode, String lockerImage, String priceType) {
        Id = id;
        HotelId = hotelId;
        Number = number;
        PrefixNumber = prefixNumber;
        InternalNumber = internalNumber;
        Description = description;
        LockerType = lockerType;
        Floor = floor;
        DailyPrice = dailyPrice;
        HourlyPrice = hourlyPrice;
        CurrencyCode = currencyCode;
        LockerImage = lockerImage;
        PriceType = priceType;

    }

    /**
     * Prices start at 0.0 and every string starts null.
     */
    public Locker() {
    }

    /**
     * The constants are spelled exactly Daily and Hourly. PriceTypes.valueOf on a stored PriceType
     * string throws IllegalArgumentException for any other text and NullPointerException for null.
     */
    public enum PriceTypes{
        Daily,
        Hourly
    }
}

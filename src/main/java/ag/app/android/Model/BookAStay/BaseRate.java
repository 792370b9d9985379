/*
 * Holds one rate's amounts, currency and flags, and turns a rate into a TotalPrice through two
 * static methods. getNetPriceWithMarkUp branches on hotelMandatory: when true it uses
 * hotelSellingRate rounded to two decimals, labelled with the hotel currency if one is known and
 * the rate is non-zero, or else with the user's currency; when false it hands net and the mark-up
 * to addAGMarginToPrice, which adds the margin as a percentage and rounds half-up to two decimals.
 * Both paths call Currency.getInstance, which throws for a null or unknown code.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BaseRate implements Serializable {

    private String rateClass;
    private String rateKey;
    private String rateType;
    private double net;
    private double sellingRate;
    private double hotelSellingRate;
    private String hotelCurrency;
    private List<DailyRate> dailyRates;
    private boolean hotelMandatory;
    private int allotment;
    public static final String PayAtHotel = "AT_HOTEL";
    public static final String PayAtAeroGuest = "AT_WEB";

    /**
     * Price, code and symbol are final; hotelMandatory is not set by the constructor, so it starts
     * false and is the only field a caller can change.
     */
    public static class TotalPrice {

        public TotalPrice(Double price, String currencyCode, String currencySymbol) {
            this.price = price;
            this.currencyCode = currencyCode;
            this.currencySymbol = currencySymbol;
        }

        public final Double price;
        public final String currencyCode;
        public final String currencySymbol;
        public  boolean hotelMandatory;
    }

    public static TotalPrice getNetPriceWithMarkUp(BaseRate rate, double agMarkUp, String userCurrencyCode ) {
        boolean hotelMandatory = rate.isHotelMandatory();
        if(hotelMandatory){
            // Locale.US keeps a dot as the decimal separator so Double.valueOf can parse the
            // formatted text; %.2f turns 123.456 into 123.46.
            if(rate.getHotelSellingRate() != 0 && rate.getHotelCurrency() != null)
                return new TotalPrice(Double.valueOf(String.format(Locale.US, "%.2f", rate.getHotelSellingRate())),rate.getHotelCurrency(), Currency.getInstance(rate.getHotelCurrency()).getSymbol());
                else {
                  // Same amount, but labelled with the user's currency, also when hotelSellingRate
                  // is 0, which yields 0.0.
                  return new TotalPrice(Double.valueOf(String.format(Locale.US, "%.2f", rate.getHotelSellingRate())),userCurrencyCode, Currency.getInstance(userCurrencyCode).getSymbol());
            }
        }else {
            // agMarkUp is used only on this branch, and only net feeds it.
            return addAGMarginToPrice(rate.getNet(), agMarkUp, userCurrencyCode);// calculate price with margin percent in given user currency
        }
    }
    public static TotalPrice addAGMarginToPrice(double price,double margin, String userCurrencyCode) {
        // Resolved before any arithmetic, so a bad code fails first; getSymbol() follows the
        // default locale, so one code can show different symbols on different devices.
        String userCurrencySymbol = Currency.getInstance(userCurrencyCode).getSymbol();
        // margin is a percentage: price 19.99 with margin 12.5 gives 19.99 + 2.49875 = 22.48875,
        // which rounds half-up to 22.49.
        String agPriceWithMargin = Double.toString(price + ((margin/100) * price));
        // Going through Double.toString means the BigDecimal rounds the short decimal text rather
        // than the exact binary value of the sum.
        Double total = new BigDecimal(agPriceWithMargin).setScale(2, RoundingMode.HALF_UP).doubleValue();
        return new TotalPrice(total, userCurrencyCode, userCurrencySymbol);
    }


    public int getAllotment() {
        return allotment;
    }

    public List<DailyRate> getDailyRates() {
        return dailyRates;
    }

    public String getHotelCurrency() {
        return hotelCurrency;
    }

    public double getHotelSellingRate() {
        return hotelSellingRate;
    }

    public double getNet() {
        return net;
    }

    public String getRateClass() {
        return rateClass;
    }

    public String getRateKey() {
        return rateKey;
    }

    public String getRateType() {
        return rateType;
    }

    public double getSellingRate() {
        return sellingRate;
    }

    public boolean isHotelMandatory() {
        return hotelMandatory;
    }

    public void setAllotment(int allotment) {
        this.allotment = allotment;
    }

    public void setDailyRates(List<DailyRate> dailyRates) {
        this.dailyRates = dailyRates;
    }

    public void setHotelCurrency(String hotelCurrency) {
        this.hotelCurrency = hotelCurrency;
    }

    public void setHotelMandatory(boolean hotelMandatory) {
        this.hotelMandatory = hotelMandatory;
    }

    public void setHotelSellingRate(double hotelSellingRate) {
        this.hotelSellingRate = hotelSellingRate;
    }

    public void setNet(double net) {
        this.net = net;
    }

    public void setRateClass(String rateClass) {
        this.rateClass = rateClass;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    /**
     * Takes a boxed Double that is unboxed into the double field, so passing null throws
     * NullPointerException.
     */
    public void setSellingRate(Double sellingRate) {
        this.sellingRate = sellingRate;
    }



    public BaseRate(String rateClass, String rateKey, String rateType, double net, double sellingRate, double hotelSellingRate, String hotelCurrency, List<DailyRate> dailyRates, boolean hotelMandatory, int allotment) {
        this.rateClass = rateClass;
        this.rateKey = rateKey;
        this.rateType = rateType;
        this.net = net;
        this.sellingRate = sellingRate;
        this.hotelSellingRate = hotelSellingRate;
        this.hotelCurrency = hotelCurrency;
        this.dailyRates = dailyRates;
        this.hotelMandatory = hotelMandatory;
        this.allotment = allotment;
    }
    public BaseRate() {  }
}

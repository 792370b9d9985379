/*
 * Holds one rate option's display details and flags together with an original and a converted
 * minimum rate, each with its currency. MinRate and Currency have no getters of their own; they
 * are read only through getPrioritizedMinRate and getPrioritizedCurrency, which switch to the
 * converted pair when ConvertedMinRate is positive, so a converted amount of 0 means no
 * conversion.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class BaseRateInfo implements Serializable {

    public  static final String ROOM_ONLY = "RO";

    private String RateKey;
    private boolean FreeCancellation;
    private boolean PayLater;
    /**
     * Fallback amount returned when ConvertedMinRate is 0 or negative.
     */
    private double MinRate;
    private double ConvertedMinRate;

    private List<String> Includes;
    private String CancellationPolicy;
    /**
     * Named isSelected while the accessors are isSelected() and setSelected; the constructor
     * parameter shares the field's name, hence this. in that assignment.
     */
    private boolean isSelected;
    private String  Image;
    private String Title;
    private String Description;
    /**
     * A String field named like java.util.Currency; inside this class an unqualified Currency in
     * an expression means this field, so the library class would need its full name here.
     */
    private String Currency;
    private String ConvertedCurrency;

    public String getCancellationPolicy() {
        return CancellationPolicy;
    }

    public String getConvertedCurrency() {
        return ConvertedCurrency;
    }

    public double getConvertedMinRate() {
        return ConvertedMinRate;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<String> getIncludes() {
        return Includes;
    }

    /**
     * The choice follows getPrioritizedMinRate. A non-null ConvertedCurrency with
     * ConvertedMinRate 0 gives the original Currency, matching the original MinRate.
     */
    public String getPrioritizedCurrency() {
        // converted currency if present and the converted amount is positive, otherwise the original one
        return ConvertedCurrency == null || ConvertedMinRate <= 0 ?  Currency : ConvertedCurrency;
    }

    /**
     * ConvertedMinRate 42.5 with MinRate 50 gives 42.5; ConvertedMinRate 0 or -1 gives 50.
     */
    public double getPrioritizedMinRate() {
        // converted amount if positive, otherwise the original one
        return ConvertedMinRate > 0 ?  ConvertedMinRate : MinRate;
    }

    public String getRateKey() {
        return RateKey;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isFreeCancellation() {
        return FreeCancellation;
    }

    public boolean isPayLater() {
        return PayLater;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    public void setConvertedCurrency(String convertedCurrency) {
        ConvertedCurrency = convertedCurrency;
    }

    public void setConvertedMinRate(double convertedMinRate) {
        ConvertedMinRate = convertedMinRate;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFreeCancellation(boolean freeCancellation) {
        FreeCancellation = freeCancellation;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setIncludes(List<String> includes) {
        Includes = includes;
    }

    public void setMinRate(double minRate) {
        MinRate = minRate;
    }

    public void setPayLater(boolean payLater) {
        PayLater = payLater;
    }

    public void setRateKey(String rateKey) {
        RateKey = rateKey;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Thirteen values in field order; the original and converted pairs are split, with the rates
     * early and the currencies last.
     */
    public BaseRateInfo(String rateKey, boolean freeCancellation, boolean payLater, double minRate, double convertedMinRate, List<String> includes, String cancellationPolicy, boolean isSelected, String image, String title, String description, String currency, String convertedCurrency) {
        RateKey = rateKey;
        FreeCancellation = freeCancellation;
        PayLater = payLater;
        MinRate = minRate;
        ConvertedMinRate = convertedMinRate;
        Includes = includes;
        CancellationPolicy = cancellationPolicy;
        this.isSelected = isSelected;
        Image = image;
        Title = title;
        Description = description;
        Currency = currency;
        ConvertedCurrency = convertedCurrency;
    }

    /**
     * All fields at their defaults: null objects, false flags, 0.0 rates, so both prioritized
     * getters fall back to MinRate 0.0 and a null Currency.
     */
    public BaseRateInfo() {
    }
}

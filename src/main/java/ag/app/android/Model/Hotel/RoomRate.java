/*
 * Describes one rate offered for a room: board type code and description, rate key, type and
 * policy id, flags for recheck, breakfast and free cancellation, payment type, cancellation
 * policies as a list and as a single string, a minimum price with its currency, a minimum point
 * price, offers and an image URL. It also holds an isSelected flag that the all-arguments
 * constructor leaves false and only setSelected changes. Every other field is set by the
 * constructor or a setter and returned unchanged; none is derived from another.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;
import java.util.List;

public class RoomRate implements Serializable {



    private String BoardTypeCode;
    private String RateKey;
    private String RateType;
    /**
     * Only stored; nothing in this class acts on RateReCheck.
     */
    private boolean RateReCheck;
    private String RatePolicyId;
    private boolean BreakFastIncluded;
    private boolean FreeCancellation;
    private String PaymentTypeCode;
    /**
     * CancellationPolicies and CancellationPolicy are independent; text placed in one never
     * appears in the other.
     */
    private List<String> CancellationPolicies;
    private String CancellationPolicy;
    /**
     * MinRate is a double amount in Currency while MinPointRate is a separate int, so a rate can
     * carry a money price and a point price at once; unset, both read 0.
     */
    private double MinRate;
    private int MinPointRate;
    private String Currency;
    /**
     * Offers and CancellationPolicies are stored and returned by reference, so caller changes to
     * those lists show up here.
     */
    private List<String> Offers;
    private String ImageUrl;
    private String BoardDescription;

    /**
     * Named isSelected, with isSelected() and setSelected(boolean) following the JavaBean boolean
     * pattern for a property called selected.
     */
    private boolean isSelected;

    public RoomRate() {
    }

    public String getBoardDescription() {
        return BoardDescription;
    }

    public String getBoardTypeCode() {
        return BoardTypeCode;
    }

    public List<String> getCancellationPolicies() {
        return CancellationPolicies;
    }

    public String getCancellationPolicy() {
        return CancellationPolicy;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getMinPointRate() {
        return MinPointRate;
    }

    public double getMinRate() {
        return MinRate;
    }

    public List<String> getOffers() {
        return Offers;
    }

    public String getPaymentTypeCode() {
        return PaymentTypeCode;
    }

    public String getRateKey() {
        return RateKey;
    }

    public String getRatePolicyId() {
        return RatePolicyId;
    }

    public String getRateType() {
        return RateType;
    }

    public boolean isBreakFastIncluded() {
        return BreakFastIncluded;
    }

    public boolean isFreeCancellation() {
        return FreeCancellation;
    }

    public boolean isRateReCheck() {
        return RateReCheck;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBoardDescription(String boardDescription) {
        BoardDescription = boardDescription;
    }

    public void setBoardTypeCode(String boardTypeCode) {
        BoardTypeCode = boardTypeCode;
    }

    public void setBreakFastIncluded(boolean breakFastIncluded) {
        BreakFastIncluded = breakFastIncluded;
    }

    public void setCancellationPolicies(List<String> cancellationPolicies) {
        CancellationPolicies = cancellationPolicies;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setFreeCancellation(boolean freeCancellation) {
        FreeCancellation = freeCancellation;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setMinPointRate(int minPointRate) {
        MinPointRate = minPointRate;
    }

    public void setMinRate(double minRate) {
        MinRate = minRate;
    }

    public void setOffers(List<String> offers) {
        Offers = offers;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        PaymentTypeCode = paymentTypeCode;
    }

    public void setRateKey(String rateKey) {
        RateKey = rateKey;
    }

    public void setRatePolicyId(String ratePolicyId) {
        RatePolicyId = ratePolicyId;
    }

    public void setRateReCheck(boolean rateReCheck) {
        RateReCheck = rateReCheck;
    }

    public void setRateType(String rateType) {
        RateType = rateType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Sixteen parameters with runs of booleans (breakFastIncluded, freeCancellation) and Strings,
     * so swapped arguments compile; isSelected is not among them and starts false.
     */
    public RoomRate(String boardTypeCode, String rateKey, String rateType, boolean rateReCheck, String ratePolicyId, boolean breakFastIncluded, boolean freeCancellation, String paymentTypeCode, List<String> cancellationPolicies, String cancellationPolicy, double minRate, int minPointRate, String currency, List<String> offers, String imageUrl, String boardDescription) {
        BoardTypeCode = boardTypeCode;
        RateKey = rateKey;
        RateType = rateType;
        RateReCheck = rateReCheck;
        RatePolicyId = ratePolicyId;
        BreakFastIncluded = breakFastIncluded;
        FreeCancellation = freeCancellation;
        PaymentTypeCode = paymentTypeCode;
        CancellationPolicies = cancellationPolicies;
        CancellationPolicy = cancellationPolicy;
        MinRate = minRate;
        MinPointRate = minPointRate;
        Currency = currency;
        Offers = offers;
        ImageUrl = imageUrl;
        BoardDescription = boardDescription;
    }

    /**
     * Not linked to the String RateType field or to BreakFastIncluded; RateTypes.BREAKFAST.name()
     * is "BREAKFAST", so any comparison with RateType depends on exact case.
     */
    public enum RateTypes
    {
        BREAKFAST,
        HALFBOARD,
        FULLBOARD
    }
}

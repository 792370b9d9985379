/*
 * Represents a stored payment method such as a card or a MobilePay entry, with its brand, holder,
 * masked number, expiry, fee and primary flag. The brand is kept raw as set but is read back
 * through parseType, which turns lowercase brand codes into display names. parseToCreditCard hands
 * those display values on to a CreditCard. ListType is a separate integer tag that is -1 unless a
 * constructor or setter gives it a value.
 */
package ag.app.android.Model.Payment.SubClasses;

import ag.app.android.Model.Settings.CreditCard;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    /**
     * The constant names match the raw lowercase brand codes exactly, because parseType looks them
     * up with valueOf, which is case-sensitive.
     */
    public enum CardType {
        visa,
        master,
        american_express,
        discover,
        jcb,
        diners_club,
        dankort,
        maestro,
        cernet
    }

    private String Brand;
    private String CardHolderName;
    private String CardId;
    private String Description;
    private String ExpiryMonth, ExpiryYear;
    private Double Fee;
    private String MaskedNumber;
    private String PaymentMethodType;
    private boolean isPrimary;

    /**
     * Shared payment type name for MobilePay entries, for comparison with PaymentMethodType.
     */
    public static final String PaymentTypeMobilePay = "MobilePay";

    private int ListType = -1;

    public PaymentMethod() {
    }

    /**
     * Maps a raw brand code to its display name, for example master to MasterCard and diners_club
     * to DinersClub. Input already in display form, such as Visa, is not a constant name, so
     * valueOf throws. cernet is a constant but hits the default branch, so it also comes back
     * unchanged.
     */
    public static String parseType(String brand) {
        // Unknown brands, including a missing one, are returned unchanged
        if (brand == null) {
            return null;
        }
        try {
            CardType brandType = CardType.valueOf(brand);

            switch (brandType) {
                case visa:
                    brand = "Visa";
                    break;
                case master:
                    brand = "MasterCard";
                    break;
                case american_express:
                    brand = "AmericanExpress";
                    break;
                case discover:
                    brand = "Discover";
                    break;
                case jcb:
                    brand = "JCB";
                    break;
                case diners_club:
                    brand = "DinersClub";
                    break;
                case dankort:
                    brand = "Dankort";
                    break;
                case maestro:
                    brand = "Maestro";
                    break;
                default:
                    break;
            }
            return brand;

        } catch (IllegalArgumentException e) {
            return brand;
        }
    }

    /**
     * Returns the display name, not the stored code: after setBrand("visa") this gives Visa, and
     * no getter here exposes the raw code.
     */
    public String getBrand() {
        return parseType(Brand);
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public String getCardId() {
        return CardId;
    }

    public String getDescription() {
        return Description;
    }

    public String getExpiryMonth() {
        return ExpiryMonth;
    }

    public String getExpiryYear() {
        return ExpiryYear;
    }

    public Double getFee() {
        return Fee;
    }

    public int getListType() {
        return ListType;
    }

    public String getMaskedNumber() {
        return MaskedNumber;
    }

    public String getPaymentMethodType() {
        return PaymentMethodType;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    /**
     * Passes the converted brand from getBrand and the possibly null Fee straight through to the
     * CreditCard constructor.
     */
    public CreditCard parseToCreditCard() {
        return new CreditCard(getCardId(), getMaskedNumber(), isPrimary(), getBrand(), getPaymentMethodType(), getFee());
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setCardHolderName(String cardHolderName) {
        CardHolderName = cardHolderName;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExpiryMonth(String expiryMonth) {
        ExpiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        ExpiryYear = expiryYear;
    }

    public void setFee(Double fee) {
        Fee = fee;
    }

    public void setListType(int listType) {
        ListType = listType;
    }

    public void setMaskedNumber(String maskedNumber) {
        MaskedNumber = maskedNumber;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public PaymentMethod(String paymentMethodType, String cardID) {
        PaymentMethodType = paymentMethodType;
        CardId = cardID;
    }

    /**
     * Leaves PaymentMethodType, CardId and Fee null, so such entries carry only a brand, a holder
     * name and a list tag.
     */
    public PaymentMethod(String brand, String cardHolderName, int listType) {
        Brand = brand;
        CardHolderName = cardHolderName;
        ListType = listType;
    }

    /**
     * Sets everything except the expiry month, the expiry year and ListType, which keeps its
     * default of -1.
     */
    public PaymentMethod(String paymentMethodType, String cardID, Double fee, String maskedNumber, String Brand, boolean isPrim, String cardHolderName,
                         String description) {

        PaymentMethodType = paymentMethodType;
        CardId = cardID;
        Fee = fee;
        MaskedNumber = maskedNumber;
        this.Brand = Brand;
        isPrimary = isPrim;
        CardHolderName = cardHolderName;
        Description = description;
    }
}

/*
 * Stores one saved card or payment method as a serializable value object, filled through one of
 * three constructors or through the setters. getExpiryString joins the month and year fields into
 * a short display string. parseToPaymentMethod copies most fields into a PaymentMethod for payment
 * code. ListType is separate from the card data: the int-only constructor sets only ListType and
 * leaves every card field null, false or zero.
 */
package ag.app.android.Model.Settings;

import ag.app.android.Model.Payment.SubClasses.PaymentMethod;

import java.io.Serializable;

public class CreditCard implements Serializable {
    /**
     * Defaults to 0 unless it is set through the int constructor or setListType; only its getter
     * reads it here.
     */
    private int ListType = 0;

    public CreditCard() { }

    /**
     * Lists named brands plus none, but Brand is stored as a plain String, so nothing in this
     * class ties Brand to these constants.
     */
    public enum BrandTypes {
        american_express,
        dankort,
        diners_club,
        discover,
        jcb,
        maestro,
        master,
        MobilePay,
        visa,
        none
    }


    private String CardId;
    private String MaskedNumber;
    private boolean IsPrimary;
    private String Brand;
    private String CardHolderName;
    private String ExpiryMonth;
    private String ExpiryYear;

    private String PaymentMethodType;

    private double Fee;
    private String Description;

    /**
     * Leaves CardHolderName, ExpiryMonth, ExpiryYear and Description null, so getExpiryString on
     * an object built this way throws NullPointerException until setExpiryYear is called.
     */
    public CreditCard(String id, String maskedNumber, boolean isPrimary, String brand, String paymentMethodType, double fee){
        this.CardId = id;
        this.MaskedNumber = maskedNumber;
        this.IsPrimary = isPrimary;
        this.Brand = brand;
        this.PaymentMethodType = paymentMethodType;
        this.Fee = fee;
    }
    public CreditCard(int listType){
        ListType = listType;
    }
    public CreditCard(String id, String maskedNumber, boolean isPrimary, String brand, String cardHolderName, String month, String year, String paymentMethodType, double fee, String description){
        this.CardId = id;
        this.MaskedNumber = maskedNumber;
        this.IsPrimary = isPrimary;
        this.Brand = brand;
        this.CardHolderName = cardHolderName;
        this.ExpiryMonth = month;
        this.ExpiryYear = year;
        this.PaymentMethodType =  paymentMethodType;
        this.Fee = fee;
        this.Description = description;
    }

    public String getBrand() {
        return Brand;
    }
    public String getCardHolderName() {
        return CardHolderName;
    }
    public String getCardId() { return CardId; }
    public String getDescription() { return Description; }
    public String getExpiryMonth() {
        return ExpiryMonth;
    }
    /**
     * Puts the month as stored, without padding, before the last two characters of the year, so
     * month "07" and year "2026" give "07/26". A year shorter than two characters makes substring
     * throw StringIndexOutOfBoundsException, and a null year throws NullPointerException.
     */
    public String getExpiryString() {
        return getExpiryMonth() + "/" + getExpiryYear().substring(getExpiryYear().length() - 2);
    }
    public String getExpiryYear() {
        return ExpiryYear;
    }
    public double getFee() {
        return Fee;
    }
    /**
     * getIsPrimary and isPrimary both read IsPrimary, and setIsPrimary and setPrimary both write
     * it, so either pair can be used.
     */
    public boolean getIsPrimary() {
        return IsPrimary;
    }
    public int getListType() { return ListType; }
    public String getMaskedNumber() { return MaskedNumber; }
    public String getPaymentMethodType() { return PaymentMethodType; }
    public boolean isPrimary() {
        return IsPrimary;
    }

    /**
     * Boxes the fee as a Double and leaves out ListType and both expiry fields. The argument order
     * follows the PaymentMethod constructor, with the type first and the id second, so it must
     * change if that signature changes.
     */
    public PaymentMethod parseToPaymentMethod() {
        PaymentMethod pm = new PaymentMethod(getPaymentMethodType(),
                this.getCardId(),
                Double.valueOf(this.getFee()),
                this.getMaskedNumber(),
                this.getBrand(),
                this.isPrimary(),
                this.getCardHolderName(),
                this.getDescription()
        );
        return pm;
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
    public void setFee(double fee) {
        Fee = fee;
    }
    public void setIsPrimary(boolean primary) {
        IsPrimary = primary;
    }
    public void setListType(int listType) {
        ListType = listType;
    }
    public void setMaskedNumber(String maskedNumber) {
        MaskedNumber = maskedNumber;
    }
    public void setPaymentMethodType(String paymentMethodType) {
        PaymentMethodType = paymentMethodType;
    }
    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }

    /**
     * Only the id, masked number, primary flag, brand and holder name appear in the output;
     * expiry, fee, type and description are left out.
     */
    @Override
    public String toString() {
        return "CreditCard{" +
                "Id='" + CardId + '\'' +
                ", MaskedNumber='" + MaskedNumber + '\'' +
                ", IsPrimary=" + IsPrimary +
                ", Brand='" + Brand + '\'' +
                ", CardHolderName='" + CardHolderName + '\'' +
                '}';
    }
}

/*
 * Builds the body of a bill payment: bill and card ids, CVC, phone number, guarantee type, payment
 * method type, a 3-D Secure result, a billing address and a total balance.
 * CreditCardAuthorizationRequest carries one of these in its PaymentDetails field. Fields are
 * private, reached only through the accessors or the full constructor.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.SubClasses.BillingAddress;

import java.io.Serializable;

public class PayBillRequest implements Serializable {

    //region fields

    private BillingAddress BillingAddress;
    private String BillId;
    private String CardId;
    private String Cvc;
    private String PhoneNumber;
    private String GuaranteeType;
    private String PaymentMethodType;
    /**
     * Declared with the simple name of a class in this package; the accessors below spell the full
     * package path, but it is the same type.
     */
    private ThreeDSecureResult ThreeDSecureResult;
    /**
     * Boxed Double, so unlike a primitive it can be null to mean no balance was given.
     */
    private Double TotalBalance;

    //endregion

    //region Default methods

    public PayBillRequest() {
    }

    public BillingAddress getBillingAddress() {
        return BillingAddress;
    }

    public String getBillId() {
        return BillId;
    }

    public String getCardId() {
        return CardId;
    }

    public String getCvc() {
        return Cvc;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }

    public String getPaymentMethodType() {
        return PaymentMethodType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public ag.app.android.Model.Payment.ThreeDSecureResult getThreeDSecureResult() {
        return ThreeDSecureResult;
    }

    public Double getTotalBalance() {
        // May return null; unboxing it into a double throws NullPointerException, so check it
        // before doing arithmetic.
        return TotalBalance;
    }

    public void setBillingAddress(ag.app.android.Model.Payment.SubClasses.BillingAddress BillingAddress) {
        this.BillingAddress = BillingAddress;
    }

    public void setBillId(String BillId) {
        this.BillId = BillId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public void setCvc(String Cvc) {
        this.Cvc = Cvc;
    }

    public void setGuaranteeType(String GuaranteeType) {
        this.GuaranteeType = GuaranteeType;
    }

    public void setPaymentMethodType(String PaymentMethodType) {
        this.PaymentMethodType = PaymentMethodType;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setThreeDSecureResult(ag.app.android.Model.Payment.ThreeDSecureResult ThreeDSecureResult) {
        this.ThreeDSecureResult = ThreeDSecureResult;
    }

    public void setTotalBalance(Double TotalBalance) {
        this.TotalBalance = TotalBalance;
    }

    /**
     * Argument order is billId, cardId, phoneNumber, totalBalance, paymentMethodType, cvc,
     * guaranteeType, the 3-D Secure result and the billing address. This differs from the field
     * order, and several adjacent strings can be swapped without a compile error.
     */
    public PayBillRequest(String billId, String cardId, String phoneNumber, Double totalBalance, String paymentMethodType, String cvc, String guaranteeType, ag.app.android.Model.Payment.ThreeDSecureResult threeDSecureResult, ag.app.android.Model.Payment.SubClasses.BillingAddress BillingAddress) {
        BillId = billId;
        CardId = cardId;
        PhoneNumber = phoneNumber;
        TotalBalance = totalBalance;
        PaymentMethodType = paymentMethodType;
        Cvc = cvc;
        GuaranteeType = guaranteeType;
        ThreeDSecureResult = threeDSecureResult;
        this.BillingAddress = BillingAddress;
    }

    //endregion
}

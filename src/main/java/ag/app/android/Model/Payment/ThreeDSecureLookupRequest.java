/*
 * Collects the inputs of a 3-D Secure lookup for one bill: bill id, phone number, payment method
 * type, a payment method object or a stored card id with CVC, billing address, return URL,
 * CardinalSessionId, guarantee type and a guest note. It is a mutable serializable bean. Four
 * constructors cover different subsets of these fields, and any field a constructor omits stays
 * null until its setter is called.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.SubClasses.BillingAddress;

import java.io.Serializable;

public class ThreeDSecureLookupRequest implements Serializable {
    private String BillId;
    private String PhoneNumber;
    private String PaymentMethodType;
    /**
     * Typed Object so any payment-method shape can be attached. Java serialization of this request
     * needs the attached object to be Serializable too, or writing fails with
     * NotSerializableException.
     */
    private Object PaymentMethod;
    private BillingAddress BillingAddress;
    private String Cvc;
    private String ReturnUrl;
    private String CardinalSessionId;
    private String CardId;
    private String GuaranteeType;
    private String GuestNote;




    public ThreeDSecureLookupRequest(){

    }

    public String getBillId() {
        return BillId;
    }

    public BillingAddress getBillingAddress() {
        return BillingAddress;
    }

    public String getCardId() {
        return CardId;
    }

    public String getCardinalSessionId() {
        return CardinalSessionId;
    }

    public String getCvc() {
        return Cvc;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }
    public String getGuestNote() {
        return GuestNote;
    }

    public Object getPaymentMethod() {
        return PaymentMethod;
    }

    public String getPaymentMethodType() {
        return PaymentMethodType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getReturnUrl() {
        return ReturnUrl;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    /**
     * The fully qualified parameter type names the same BillingAddress class imported above.
     */
    public void setBillingAddress(ag.app.android.Model.Payment.SubClasses.BillingAddress billingAddress) {
        BillingAddress = billingAddress;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setCardinalSessionId(String cardinalSessionId) {
        CardinalSessionId = cardinalSessionId;
    }

    public void setCvc(String cvc) {
        Cvc = cvc;
    }

    public void setGuaranteeType(String guaranteeType) {
        GuaranteeType = guaranteeType;
    }
    public void setGuestNote(String guestNote) {
        GuestNote = guestNote;
    }

    public void setPaymentMethod(Object paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        PaymentMethodType = paymentMethodType;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setReturnUrl(String returnUrl) {
        ReturnUrl = returnUrl;
    }

    /**
     * Minimal form with only bill id, payment method type and billing address.
     */
    public ThreeDSecureLookupRequest(String billId, String paymentMethodType, BillingAddress billingAddress) {
        BillId = billId;
        PaymentMethodType = paymentMethodType;
        BillingAddress = billingAddress;
    }

    /**
     * Form carrying a payment method object, CVC and return URL. CardinalSessionId, CardId,
     * GuaranteeType and GuestNote stay null.
     */
    public ThreeDSecureLookupRequest(String billId, String phoneNumber, String paymentMethodType, Object paymentMethod, BillingAddress billingAddress, String cvc, String returnUrl) {
        BillId = billId;
        PhoneNumber = phoneNumber;
        PaymentMethodType = paymentMethodType;
        PaymentMethod = paymentMethod;
        BillingAddress = billingAddress;
        Cvc = cvc;
        ReturnUrl = returnUrl;
    }

    /**
     * Form using a stored card id in place of a payment method object, with CardinalSessionId
     * first and billing address last. PaymentMethod, ReturnUrl and GuestNote stay null.
     */
    public ThreeDSecureLookupRequest(String cardinalSessionId, String billId, String phoneNumber, String paymentMethodType, String cardId, String cvc, String guaranteeType, BillingAddress billingAddress) {
        CardinalSessionId = cardinalSessionId;
        BillId = billId;
        PhoneNumber = phoneNumber;
        PaymentMethodType = paymentMethodType;
        CardId = cardId;
        Cvc = cvc;
        GuaranteeType = guaranteeType;
        BillingAddress = billingAddress;
    }

    /**
     * Identical to the eight-argument form, plus a trailing guest note that the eight-argument
     * form leaves null.
     */
    public ThreeDSecureLookupRequest(String cardinalSessionId, String billId, String phoneNumber, String paymentMethodType, String cardId, String cvc, String guaranteeType, BillingAddress billingAddress, String guestNote) {
        CardinalSessionId = cardinalSessionId;
        BillId = billId;
        PhoneNumber = phoneNumber;
        PaymentMethodType = paymentMethodType;
        CardId = cardId;
        Cvc = cvc;
        GuaranteeType = guaranteeType;
        BillingAddress = billingAddress;
        GuestNote = guestNote;
    }
}

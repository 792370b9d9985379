/*
 * Wraps a PayBillRequest together with the 3-D Secure values that follow it: ThreeDSecureToken,
 * TransactionId, DirectoryTransactionId, CardinalToken, HotelId and ActionComponentData, all
 * Strings. It is a mutable serializable bean filled by setters or by two constructors whose string
 * arguments come in different orders.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class ThreeDSecurePaymentRequest implements Serializable {
    private PayBillRequest PaymentDetails;
    private String ThreeDSecureToken;
    private String TransactionId;
    private String CardinalToken;
    private String DirectoryTransactionId;
    private String HotelId;
    /**
     * Only the seven-argument constructor or setActionComponentData fills this; otherwise it stays
     * null.
     */
    private String ActionComponentData;


    public ThreeDSecurePaymentRequest(){

    }

    public String getActionComponentData() {
        return ActionComponentData;
    }

    public String getCardinalToken() {
        return CardinalToken;
    }

    public String getDirectoryTransactionId() {
        return DirectoryTransactionId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public PayBillRequest getPaymentDetails() {
        return PaymentDetails;
    }

    public String getThreeDSecureToken() {
        return ThreeDSecureToken;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setActionComponentData(String actionComponentData) {
        ActionComponentData = actionComponentData;
    }

    public void setCardinalToken(String cardinalToken) {
        CardinalToken = cardinalToken;
    }

    public void setDirectoryTransactionId(String directoryTransactionId) {
        DirectoryTransactionId = directoryTransactionId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setPaymentDetails(PayBillRequest paymentDetails) {
        PaymentDetails = paymentDetails;
    }

    public void setThreeDSecureToken(String threeDSecureToken) {
        ThreeDSecureToken = threeDSecureToken;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    /**
     * After PaymentDetails the order is ThreeDSecureToken, CardinalToken, TransactionId,
     * DirectoryTransactionId, hotelId. ActionComponentData stays null.
     */
    public ThreeDSecurePaymentRequest(PayBillRequest PaymentDetails, String ThreeDSecureToken, String CardinalToken, String TransactionId, String DirectoryTransactionId, String hotelId) {
        this.PaymentDetails = PaymentDetails;
        this.ThreeDSecureToken = ThreeDSecureToken;
        this.CardinalToken = CardinalToken;
        this.TransactionId = TransactionId;
        this.DirectoryTransactionId = DirectoryTransactionId;
        HotelId = hotelId;
    }

    /**
     * Here CardinalToken comes after TransactionId and DirectoryTransactionId, unlike the
     * six-argument form, and ActionComponentData is appended. All are Strings, so passing
     * arguments in the other constructor's order still compiles and puts values in the wrong
     * fields.
     */
    public ThreeDSecurePaymentRequest(PayBillRequest PaymentDetails, String ThreeDSecureToken, String TransactionId, String DirectoryTransactionId, String CardinalToken, String hotelId, String ActionComponentData) {
        this.PaymentDetails = PaymentDetails;
        this.ThreeDSecureToken = ThreeDSecureToken;
        this.TransactionId = TransactionId;
        this.CardinalToken = CardinalToken;
        this.DirectoryTransactionId = DirectoryTransactionId;
        HotelId = hotelId;
        this.ActionComponentData = ActionComponentData;
    }
}

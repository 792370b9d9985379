/*
 * Collects the tokens, ids and response payload sent to authorise a card after authentication,
 * plus the hotel id and the pay-bill details. Fields are public, and most have accessors. The
 * class holds no logic.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class CreditCardAuthorizationRequest implements Serializable {

    //region fields

    public String CardinalToken;
    public String DirectoryTransactionId;
    public String HotelId;
    public String PaRes;
    /**
     * No getter or setter exists for this field, so callers attach the pay-bill details by
     * assigning the public field directly.
     */
    public PayBillRequest PaymentDetails;
    public String ThreeDSecureToken;
    public String TransactionId;

    //endregion

    //region Default methods

    public CreditCardAuthorizationRequest() {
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

    public String getPaRes() {
        return PaRes;
    }

    public String getThreeDSecureToken() {
        return ThreeDSecureToken;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setCardinalToken(String CardinalToken) {
        this.CardinalToken = CardinalToken;
    }

    public void setDirectoryTransactionId(String DirectoryTransactionId) {
        this.DirectoryTransactionId = DirectoryTransactionId;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public void setPaRes(String PaRes) {
        this.PaRes = PaRes;
    }

    public void setThreeDSecureToken(String ThreeDSecureToken) {
        this.ThreeDSecureToken = ThreeDSecureToken;
    }

    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

    /**
     * Stores the six values from hotelId onward, in this order: hotelId, threeDSecureToken,
     * directoryTransactionId, cardinalToken, transactionId, paRes. PaymentDetails is not assigned
     * here and stays null until the public field is written.
     */
    public CreditCardAuthorizationRequest(String paymentDetails, String unused, String hotelId, String threeDSecureToken, String directoryTransactionId, String cardinalToken, String transactionId, String paRes) {
        HotelId = hotelId;
        ThreeDSecureToken = threeDSecureToken;
        DirectoryTransactionId = directoryTransactionId;
        CardinalToken = cardinalToken;
        TransactionId = transactionId;
        PaRes = paRes;
    }

    //endregion
}

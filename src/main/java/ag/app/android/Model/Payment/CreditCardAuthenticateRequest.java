/*
 * Gathers what a card authentication call needs: card, booking, hotel and bill ids, the CVC, a
 * session id and a billing address. Fields are public, and most have accessors too. The class
 * holds no logic.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.SubClasses.BillingAddress;

import java.io.Serializable;

public class CreditCardAuthenticateRequest implements Serializable {

    //region fields

    public BillingAddress BillingAddress;
    /**
     * Has no getter or setter, unlike its siblings; it is set through the constructor or by
     * writing the public field directly.
     */
    public String BillId;
    public String BookingId;
    /**
     * Held as a plain String in a Serializable object, so it is written along with every other
     * field whenever the object is serialized.
     */
    public String CVC;
    public String CardId;
    public String CardinalSessionId;
    public String HotelId;

    //endregion

    //region Default methods

    public CreditCardAuthenticateRequest() {
    }

    public BillingAddress getBillingAddress() {
        return BillingAddress;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getCVC() {
        return CVC;
    }

    public String getCardId() {
        return CardId;
    }

    public String getCardinalSessionId() {
        return CardinalSessionId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public void setBillingAddress(ag.app.android.Model.Payment.SubClasses.BillingAddress BillingAddress) {
        this.BillingAddress = BillingAddress;
    }

    public void setBookingId(String BookingId) {
        this.BookingId = BookingId;
    }

    public void setCVC(String CVC) {
        this.CVC = CVC;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public void setCardinalSessionId(String CardinalSessionId) {
        this.CardinalSessionId = CardinalSessionId;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    /**
     * Argument order is cardId, bookingId, hotelId, cVC, billId, cardinalSessionId, then the
     * billing address, which differs from the field order; all are strings except the last, so the
     * compiler cannot catch a swap.
     */
    public CreditCardAuthenticateRequest(String cardId, String bookingId, String hotelId, String cVC, String billId, String cardinalSessionId, ag.app.android.Model.Payment.SubClasses.BillingAddress BillingAddress) {
        CardId = cardId;
        BookingId = bookingId;
        HotelId = hotelId;
        CVC = cVC;
        BillId = billId;
        CardinalSessionId = cardinalSessionId;
        this.BillingAddress = BillingAddress;
    }

    //endregion
}

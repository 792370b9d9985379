/*
 * Pairs a booking id with a card id as a serializable value with plain accessors.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class CreditCardOnFileRequest implements Serializable {

    //region params

    private String BookingId;
    private String CardId;

    //endregion

    //region default methods

    public CreditCardOnFileRequest() {
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getCardId() {
        return CardId;
    }

    public void setBookingId(String BookingId) {
        this.BookingId = BookingId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    /**
     * The booking id comes before the card id; both are strings, so a swap would not be caught by
     * the compiler.
     */
    public CreditCardOnFileRequest(String bookingId, String cardId) {
        BookingId = bookingId;
        CardId = cardId;
    }

    //endregion
}

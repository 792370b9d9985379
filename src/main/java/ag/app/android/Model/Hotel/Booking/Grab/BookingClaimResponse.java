/*
 * Reports the outcome of claiming a booking through a success flag, an error text, the PMS booking
 * number and card status, guest and booking ids. Only accessors are present. The flag and the
 * error text are separate fields, so nothing here keeps them consistent with each other.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;

public class BookingClaimResponse implements Serializable {

    private String OccurredError;
    private String PMSBookingNumber;
    /**
     * A primitive boolean, so it is false unless set; a response built without it reads as not
     * claimed.
     */
    private boolean SuccessfullyClaimed;
    private String CardStatus;
    private String GuestId;
    private String BookingId;

    public BookingClaimResponse() {
    }

    //region Getter
    public String getBookingId() {
        return BookingId;
    }

    public String getCardStatus() {
        return CardStatus;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getOccurredError() {
        return OccurredError;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public boolean getSuccessfullyClaimed() {
        return SuccessfullyClaimed;
    }
    //endregion

    //region Setter

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setCardStatus(String cardStatus) {
        CardStatus = cardStatus;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setOccurredError(String occurredError) {
        OccurredError = occurredError;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setSuccessfullyClaimed(boolean successfullyClaimed) {
        SuccessfullyClaimed = successfullyClaimed;
    }
    //endregion

    public BookingClaimResponse(String cardStatus, String guestId, String bookingId) {
        // This constructor fills only card status, guest id and booking id. SuccessfullyClaimed
        // stays false, and OccurredError and PMSBookingNumber stay null.
        CardStatus = cardStatus;
        GuestId = guestId;
        BookingId = bookingId;
    }
}

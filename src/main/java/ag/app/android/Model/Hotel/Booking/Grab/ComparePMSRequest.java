/*
 * Pairs a list of BookingToClaim entries with a single booking-number string. The class only
 * stores both and performs no comparison itself.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;
import java.util.List;

public class ComparePMSRequest implements Serializable {

    private List<BookingToClaim> BookingToCompareList;
    private String EnteredBookingNumber;

    public ComparePMSRequest() {
    }

    /**
     * The accessors named BookingNumberToCompare read and write the EnteredBookingNumber field.
     */
    public String getBookingNumberToCompare() {
        return EnteredBookingNumber;
    }

    public List<BookingToClaim> getBookingToCompareList() {
        return BookingToCompareList;
    }

    public void setBookingNumberToCompare(String enteredBookingNumber) {
        EnteredBookingNumber = enteredBookingNumber;
    }

    public void setBookingToCompareList(List<BookingToClaim> bookingToCompareList) {
        BookingToCompareList = bookingToCompareList;
    }

    /**
     * The list is kept by reference, and the entered number is stored unchanged, including null.
     */
    public ComparePMSRequest(List<BookingToClaim> bookingToCompareList, String enteredBookingNumber) {
        BookingToCompareList = bookingToCompareList;
        EnteredBookingNumber = enteredBookingNumber;
    }
}

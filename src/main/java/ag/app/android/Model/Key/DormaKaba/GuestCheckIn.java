/*
 * Serializable record of one guest check-in: guest, booking and hotel ids, the hotel name, an end
 * date split into year, month and day strings, the internal room numbers and a key string.
 * Instances are the values of the key-chain class's check-in map, so they must stay serializable
 * for a chain to be written out. Fields are filled through setters or the full constructor, and
 * nothing is validated.
 */
package ag.app.android.Model.Key.DormaKaba;

import java.io.Serializable;
import java.util.List;

public class GuestCheckIn implements Serializable {
    private String GuestId;
    private String BookingIdNumber;
    private String HotelId;
    private String HotelName;
    /**
     * The end date is kept as three separate strings. Nothing here combines or validates them, so
     * code that builds a date from them must handle missing or non-numeric parts.
     */
    private String EndDateYear;
    private String EndDateMonth;
    private String EndDateDay;
    private List<String> InternalRoomNumbers;
    /**
     * Stored as a plain string, and this class neither parses nor decodes it. Like the other
     * fields, it is null until set.
     */
    private String DormaKabaKey;

    public GuestCheckIn() {
    }

    public String getBookingIdNumber() {
        return BookingIdNumber;
    }

    public String getDormaKabaKey() {
        return DormaKabaKey;
    }

    public String getEndDateDay() {
        return EndDateDay;
    }

    public String getEndDateMonth() {
        return EndDateMonth;
    }

    public String getEndDateYear() {
        return EndDateYear;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public List<String> getInternalRoomNumbers() {
        return InternalRoomNumbers;
    }

    public void setBookingIdNumber(String bookingIdNumber) {
        BookingIdNumber = bookingIdNumber;
    }

    public void setDormaKabaKey(String dormaKabaKey) {
        DormaKabaKey = dormaKabaKey;
    }

    public void setEndDateDay(String endDateDay) {
        EndDateDay = endDateDay;
    }

    public void setEndDateMonth(String endDateMonth) {
        EndDateMonth = endDateMonth;
    }

    public void setEndDateYear(String endDateYear) {
        EndDateYear = endDateYear;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setInternalRoomNumbers(List<String> internalRoomNumbers) {
        InternalRoomNumbers = internalRoomNumbers;
    }

    /**
     * Arguments follow the field order, and the three end-date parts are passed as year, month,
     * day. The room list is stored by reference.
     */
    public GuestCheckIn(String guestId, String bookingIdNumber, String hotelId, String hotelName, String endDateYear, String endDateMonth, String endDateDay, List<String> internalRoomNumbers, String dormaKabaKey) {
        GuestId = guestId;
        BookingIdNumber = bookingIdNumber;
        HotelId = hotelId;
        HotelName = hotelName;
        EndDateYear = endDateYear;
        EndDateMonth = endDateMonth;
        EndDateDay = endDateDay;
        InternalRoomNumbers = internalRoomNumbers;
        DormaKabaKey = dormaKabaKey;
    }
}

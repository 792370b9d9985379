/*
 * Carries one booking as returned to the app: its id, start and end dates and expected arrival as
 * raw strings, provider name, PMSBookingNumber and OTABookingNumber, hotel name and id, a list of
 * rooms and guests keyed by UUID. Fields are public and also have getters and setters, so code can
 * reach them either way. No accessor copies, validates or parses anything.
 */
package ag.app.android.Model.Hotel.Booking;

import ag.app.android.Model.Hotel.GuestModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BookingResponseModel implements Serializable {

    /**
        Hotel Model
        Bookings response
     */

    public String Id;

    /**
     * Dates stay as strings; nothing here parses or checks their format, so every reader must
     * agree on it.
     */
    public String StartDate;

    public String EndDate;

    public String ExpectedArrival;

    public String ProviderName;

    public String PMSBookingNumber;

    public String OTABookingNumber;

    public String HotelName;

    public String HotelId;

    /**
     * Rooms and Guests are stored and returned by reference, so a change a caller makes to the
     * returned list or map shows up in this model.
     */
    public List<String> Rooms;

    /**
     * Keys are UUID objects: Map.get with the id's String form compiles but always returns null.
     */
    public Map<UUID, GuestModel> Guests;


    public BookingResponseModel() {
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getExpectedArrival() {
        return ExpectedArrival;
    }

    public Map<UUID, GuestModel> getGuests() {
        return Guests;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getId() {
        return Id;
    }

    public String getOTABookingNumber() {
        return OTABookingNumber;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public List<String> getRooms() {
        return Rooms;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setExpectedArrival(String expectedArrival) {
        ExpectedArrival = expectedArrival;
    }

    public void setGuests(Map<UUID, GuestModel> guests) {
        Guests = guests;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setOTABookingNumber(String OTABookingNumber) {
        this.OTABookingNumber = OTABookingNumber;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setProviderName(String providerName) {
        ProviderName = providerName;
    }

    public void setRooms(List<String> rooms) {
        Rooms = rooms;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Most parameters are String, so passing them in another order compiles silently; follow the
     * declared order exactly.
     */
    public BookingResponseModel(String id, String startDate, String endDate, String expectedArrival, String providerName, String PMSBookingNumber, String OTABookingNumber, String hotelName, String hotelId, List<String> rooms, Map<UUID, GuestModel> guests) {
        Id = id;
        StartDate = startDate;
        EndDate = endDate;
        ExpectedArrival = expectedArrival;
        ProviderName = providerName;
        this.PMSBookingNumber = PMSBookingNumber;
        this.OTABookingNumber = OTABookingNumber;
        HotelName = hotelName;
        HotelId = hotelId;
        Rooms = rooms;
        Guests = guests;
    }
}

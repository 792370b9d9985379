/*
 * Records one guest's rating of a hotel: hotel and guest ids, guest name, a numeric rating and
 * comment, a response with an employee id, timestamps for rating and response, and a chat id.
 * equals and hashCode use only HotelId, GuestId, FirstName and LastName, so two objects count as
 * the same when they name the same guest at the same hotel, whatever the rating says.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;
import java.util.Objects;

public class GuestRate implements Serializable {

    /**
        Hotel Model
        Defines it's a guest feedback/rate
     */

    private String HotelId;

    private String GuestId;

    private String EmployeeId;
    //name of the guest
    private String FirstName;

    private String LastName;

    /**
     * A double with no bounds check here; unset, it reads 0.0.
     */
    private double Rating;
    //some feedback
    private String Comment;

    /**
     * Response, EmployeeId and ResponseTimeStamp are set independently; nothing keeps them
     * consistent with each other.
     */
    private String Response;

    /**
     * Both timestamps are strings and are never parsed here.
     */
    private String TimeStamp;

    private String ResponseTimeStamp;

    private String RateChatId;

    public GuestRate() {
    }

    /**
     * Rating, Comment, Response, EmployeeId, timestamps and RateChatId are ignored: ratings of 2.0
     * and 5.0 by the same guest at the same hotel are equal, so a HashSet given both keeps only
     * the first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GuestRate guestRate = (GuestRate) o;
        return Objects.equals(HotelId, guestRate.HotelId) &&
                Objects.equals(GuestId, guestRate.GuestId) &&
                Objects.equals(FirstName, guestRate.FirstName) &&
                Objects.equals(LastName, guestRate.LastName);
    }

    public String getComment() {
        return Comment;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getLastName() {
        return LastName;
    }

    public String getRateChatId() {
        return RateChatId;
    }

    public double getRating() {
        return Rating;
    }

    public String getResponse() {
        return Response;
    }

    public String getResponseTimeStamp() {
        return ResponseTimeStamp;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    /**
     * Must list the same four fields as equals; changing any of them on an instance held in a
     * hash-based collection strands it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(HotelId, GuestId, FirstName, LastName);
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setRateChatId(String rateChatId) {
        RateChatId = rateChatId;
    }

    public void setRating(double rating) {
        Rating = rating;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public void setResponseTimeStamp(String responseTimeStamp) {
        ResponseTimeStamp = responseTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    /**
     * Parameter order is hotelId, guestId, employeeId, firstName, lastName, rating, then five
     * strings; swapped String arguments compile without error.
     */
    public GuestRate(String hotelId, String guestId, String employeeId, String firstName, String lastName, double rating, String comment, String response, String timeStamp, String responseTimeStamp, String rateChatId) {
        HotelId = hotelId;
        GuestId = guestId;
        EmployeeId = employeeId;
        FirstName = firstName;
        LastName = lastName;
        Rating = rating;
        Comment = comment;
        Response = response;
        TimeStamp = timeStamp;
        ResponseTimeStamp = responseTimeStamp;
        RateChatId = rateChatId;
    }
}

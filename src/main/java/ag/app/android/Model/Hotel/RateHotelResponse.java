/*
 * Receives a hotel rating parsed by Gson: a rating, guest names, comment, response, booking
 * identifiers, employee and guest ids, chat id and two timestamps. Every field carries
 * @SerializedName, so Gson reads and writes the capitalised key in the annotation rather than the
 * camelCase field name. Keys missing from the payload leave the field at its default, null for
 * strings and 0 for rating.
 */
package ag.app.android.Model.Hotel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateHotelResponse implements Serializable {


    /**
     * Hotel booking
     * The response for hotel rating
     */
    @SerializedName("Rating")
    private int rating;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Comment")
    private String comment;

    @SerializedName("Response")
    private String response;

    /**
     * The Java field is pMSBookingNumber but the key is "PMSBookingNumber"; renaming the field is
     * harmless as long as the annotation string stays.
     */
    @SerializedName("PMSBookingNumber")
    private String pMSBookingNumber;

    /**
     * bookingId and pMSBookingNumber come from separate keys; nothing here derives one from the
     * other.
     */
    @SerializedName("BookingId")
    private String bookingId;

    @SerializedName("EmployeeId")
    private String employeeId;

    @SerializedName("GuestId")
    private String guestId;

    @SerializedName("RateChatId")
    private String rateChatId;

    @SerializedName("TimeStamp")
    private String timeStamp;

    /**
     * The key is spelled "ResponseTimestamp" with a lower-case s, so a payload using
     * "ResponseTimeStamp" leaves this field null.
     */
    @SerializedName("ResponseTimestamp")
    private String responseTimestamp;

    public RateHotelResponse() {
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getComment() {
        return comment;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPMSBookingNumber() {
        return pMSBookingNumber;
    }

    public String getRateChatId() {
        return rateChatId;
    }

    public int getRating() {
        return rating;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPMSBookingNumber(String pMSBookingNumber) {
        this.pMSBookingNumber = pMSBookingNumber;
    }

    public void setRateChatId(String rateChatId) {
        this.rateChatId = rateChatId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Twelve parameters, rating first and then eleven Strings; swapped String arguments compile,
     * so keep the declared order.
     */
    public RateHotelResponse(int rating, String firstName, String lastName, String comment, String response, String pMSBookingNumber, String bookingId, String employeeId, String guestId, String rateChatId, String timeStamp, String responseTimestamp) {
        this.rating = rating;
        this.firstName = firstName;
        this.lastName = lastName;
        this.comment = comment;
        this.response = response;
        this.pMSBookingNumber = pMSBookingNumber;
        this.bookingId = bookingId;
        this.employeeId = employeeId;
        this.guestId = guestId;
        this.rateChatId = rateChatId;
        this.timeStamp = timeStamp;
        this.responseTimestamp = responseTimestamp;
    }
}

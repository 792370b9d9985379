/*
 * Carries a guest id, an int rating and a comment. Any int is stored as the rating, and the class
 * neither implements Serializable nor holds logic beyond accessors.
 */
package ag.app.android.Model.Hotel;

public class RateHotelRequest {
    private String GuestId;
    private int Rating;
    private String Comment;

    public RateHotelRequest(){}

    public String getComment() {
        return Comment;
    }

    public String getGuestId() {
        return GuestId;
    }

    public int getRating() {
        return Rating;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public RateHotelRequest(String guestId, int rating, String comment) {
        GuestId = guestId;
        Rating = rating;
        Comment = comment;
    }
}

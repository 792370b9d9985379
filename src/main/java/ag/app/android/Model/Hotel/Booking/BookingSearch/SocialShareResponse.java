/*
 * Holds the single Link string of a social-share result and, unlike most models here, does not
 * implement Serializable.
 */
package ag.app.android.Model.Hotel.Booking.BookingSearch;

public class SocialShareResponse {
    private String Link;

    public SocialShareResponse() {
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public SocialShareResponse(String link) {
        Link = link;
    }
}

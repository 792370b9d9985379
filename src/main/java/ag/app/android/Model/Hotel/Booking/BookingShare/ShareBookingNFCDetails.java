/*
 * Pairs an Id with a Code, both Strings, settable through setters or the two-argument constructor.
 * It is Serializable so it can travel inside other serialized objects.
 */
package ag.app.android.Model.Hotel.Booking.BookingShare;

import java.io.Serializable;

public class ShareBookingNFCDetails implements Serializable {

    private String Id;
    private String Code;

    public ShareBookingNFCDetails() {
    }

    public String getCode() {
        return Code;
    }

    public String getId() {
        return Id;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * The order is id then code; both are String, so swapping them still compiles.
     */
    public ShareBookingNFCDetails(String id, String code) {
        Id = id;
        Code = code;
    }
}

/*
 * Gathers the sharer's name, hotel name, hotel id and PMS booking number as four Strings, settable
 * one by one or through the constructor. Unlike most models here, it does not implement
 * Serializable.
 */
package ag.app.android.Model.Hotel.Booking;

public class SocialShareRequest {

    private String SharerName;
    private String HotelName;
    private String HotelId;
    private String PMSBookingNumber;

    public SocialShareRequest() {
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getPMSBookingNumber() {
        return PMSBookingNumber;
    }

    public String getSharerName() {
        return SharerName;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setPMSBookingNumber(String PMSBookingNumber) {
        this.PMSBookingNumber = PMSBookingNumber;
    }

    public void setSharerName(String sharerName) {
        SharerName = sharerName;
    }

    /**
     * The order is sharerName, hotelName, hotelId, PMSBookingNumber. All are String, so hotel name
     * and hotel id in particular can be swapped without a compile error.
     */
    public SocialShareRequest(String sharerName, String hotelName, String hotelId, String PMSBookingNumber) {
        SharerName = sharerName;
        HotelName = hotelName;
        HotelId = hotelId;
        this.PMSBookingNumber = PMSBookingNumber;
    }
}

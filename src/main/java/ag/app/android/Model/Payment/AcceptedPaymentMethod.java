/*
 * Holds one payment method a hotel accepts: an enabled flag, the hotel id, an image URL and a type
 * string, each read and written through plain accessors. Being Serializable lets it travel inside
 * a Bill, which keeps a list of these as its accepted cards.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class AcceptedPaymentMethod implements Serializable {

    //region fields

    private boolean Enabled;
    private String HotelId;
    private String ImageUrl;
    private String Type;

    //endregion

    //region default methods

    public AcceptedPaymentMethod() {
    }

    public boolean getEnabled() {
        return Enabled;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getType() {
        return Type;
    }

    public void setEnabled(boolean Enabled) {
        this.Enabled = Enabled;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Argument order is enabled, imageUrl, type, hotelId, which differs from the field order, so
     * callers must pass the image URL before the type and the hotel id last.
     */
    public AcceptedPaymentMethod(boolean enabled, String imageUrl, String type, String hotelId) {
        Enabled = enabled;
        ImageUrl = imageUrl;
        Type = type;
        HotelId = hotelId;
    }

    //endregion
}

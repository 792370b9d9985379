/*
 * Holds a session id, a snap id and three hotel display values (name, image and color), all as
 * Strings, in one serializable object. There is only the all-argument constructor, so every
 * instance starts with all five values given by the caller, though any of them may be null. The
 * setters then replace the values one at a time.
 */
package ag.app.android.Model.Snap;

import java.io.Serializable;

public class SnapSession implements Serializable {
    private String SessionId;
    private String SnapId;
    private String HotelName;
    private String HotelImage;
    private String HotelColor;

    /**
     * Arguments follow the field order: session id, snap id, hotel name, hotel image, hotel color.
     * Since all are Strings, a swap is not caught at compile time.
     */
    public SnapSession(String sessionId, String snapId, String hotelName, String hotelImage, String hotelColor) {
        SessionId = sessionId;
        SnapId = snapId;
        HotelName = hotelName;
        HotelImage = hotelImage;
        HotelColor = hotelColor;
    }

    public String getHotelColor() {
        return HotelColor;
    }

    public String getHotelImage() {
        return HotelImage;
    }

    public String getHotelName() {
        return HotelName;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getSnapId() {
        return SnapId;
    }

    public void setHotelColor(String hotelColor) {
        HotelColor = hotelColor;
    }

    public void setHotelImage(String hotelImage) {
        HotelImage = hotelImage;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setSnapId(String snapId) {
        SnapId = snapId;
    }
}

/*
 * Serializable record that links a hotel id and a room type code to a description and an image
 * address, all held as strings.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelRoomType implements Serializable {

    private String HotelId;
    private String TypeCode;
    private String Description;
    /**
     * Returned exactly as stored; unlike Image.getPath, no base address is added in front.
     */
    private String ImageURL;

    public HotelRoomType() {
    }

    public String getDescription() {
        return Description;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    /**
     * The order is hotelId, typeCode, description, imageURL; all four are strings, so a misordered
     * call still compiles.
     */
    public HotelRoomType(String hotelId, String typeCode, String description, String imageURL) {
        HotelId = hotelId;
        TypeCode = typeCode;
        Description = description;
        ImageURL = imageURL;
    }
}

/*
 * Serializable description of a hotel image: a relative path, a Type, and room, image type, hotel,
 * room type and characteristic codes. Only the path getter changes data on the way out; every
 * other accessor returns the stored value.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Image implements Serializable {

    private String path;
    private Type type;
    private String roomCode;
    private String imageTypeCode;
    private String hotel;
    private String roomType;
    private String characteristicCode;

    public Image() {
    }

    public String getCharacteristicCode() {
        return characteristicCode;
    }

    public String getHotel() {
        return hotel;
    }

    public String getImageTypeCode() {
        return imageTypeCode;
    }

    /**
     * Puts a fixed photo-host base address in front of the stored relative path; a null path gives
     * that base followed by the text null. Because setPath stores its input as given, passing this
     * getter's result back into setPath would add the prefix twice.
     */
    public String getPath() {
        return "http://photos.hotelbeds.com/giata/bigger/" + path;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomType() {
        return roomType;
    }

    public Type getType() {
        return type;
    }

    public void setCharacteristicCode(String characteristicCode) {
        this.characteristicCode = characteristicCode;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public void setImageTypeCode(String imageTypeCode) {
        this.imageTypeCode = imageTypeCode;
    }

    /**
     * Expects a path relative to the base address that getPath adds, not a full address.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Image(String path, Type type, String roomCode, String imageTypeCode, String hotel, String roomType, String characteristicCode) {
        this.path = path;
        this.type = type;
        this.roomCode = roomCode;
        this.imageTypeCode = imageTypeCode;
        this.hotel = hotel;
        this.roomType = roomType;
        this.characteristicCode = characteristicCode;
    }
}

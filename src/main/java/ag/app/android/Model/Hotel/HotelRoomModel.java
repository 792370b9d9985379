/*
 * Describes a hotel room: id, display and internal numbers, hotel id, floor, image, locker number,
 * room type and description, all strings. equals and hashCode use all nine fields, so two rooms
 * match only when every one of them matches.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;
import java.util.Objects;

public class HotelRoomModel implements Serializable {
    public HotelRoomModel() {
    }

    public String getDescription() {
        return Description;
    }

    public String getFloor() {
        return Floor;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getId() {
        return Id;
    }

    public String getInternalNumber() {
        return InternalNumber;
    }

    public String getLockerNumber() {
        return LockerNumber;
    }

    public String getNumber() {
        return Number;
    }

    public String getRoomImage() {
        return RoomImage;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInternalNumber(String internalNumber) {
        InternalNumber = internalNumber;
    }

    public void setLockerNumber(String lockerNumber) {
        LockerNumber = lockerNumber;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setRoomImage(String roomImage) {
        RoomImage = roomImage;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    private String Id;
    private String Number;
    private String InternalNumber;
    private String HotelId;
    private String Floor;
    private String RoomImage;
    private String LockerNumber;
    private String RoomType;

    /**
     * Sets every field except RoomType, which stays null until setRoomType is called.
     */
    public HotelRoomModel(String id, String number, String internalNumber, String hotelId, String floor, String roomImage, String lockerNumber, String description) {
        Id = id;
        Number = number;
        InternalNumber = internalNumber;
        HotelId = hotelId;
        Floor = floor;
        RoomImage = roomImage;
        LockerNumber = lockerNumber;
        Description = description;
    }

    private String Description;

    //region implementation

    public HotelRoomModel(String number) {
        // Sets only Number and leaves the other eight fields null. Example: new
        // HotelRoomModel("101") equals another new HotelRoomModel("101"), since every other field
        // is null on both, but not a room for the same number that also carries an Id.
        Number = number;
    }

    /**
     * Requires the exact same class and matching values for all nine fields, with null matching
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HotelRoomModel that = (HotelRoomModel) o;
        return Objects.equals(Id, that.Id) &&
                Objects.equals(Number, that.Number) &&
                Objects.equals(InternalNumber, that.InternalNumber) &&
                Objects.equals(Floor, that.Floor) &&
                Objects.equals(RoomType, that.RoomType) &&
                Objects.equals(RoomImage, that.RoomImage) &&
                Objects.equals(HotelId, that.HotelId) &&
                Objects.equals(LockerNumber, that.LockerNumber) &&
                Objects.equals(Description, that.Description);
    }

    /**
     * Uses the same nine fields as equals, so equal rooms hash equally; changing a field after the
     * room is placed in a hash-based collection changes its hash there.
     */
    @Override
    public int hashCode() {

        return Objects.hash(Id, Number, InternalNumber, Floor, RoomType, RoomImage, HotelId, LockerNumber, Description);
    }
    //endregion
}

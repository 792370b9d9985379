/*
 * Groups rooms under one room type: the type name, the images, requests and facilities shared by
 * the type, its base rate information, and two lists of Room objects, additional rooms and
 * sold-out rooms. The fields are plain references filled by setters or the constructor.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class RoomType implements Serializable {
    private String Type;
    private List<String> Images, Requests;
    private List<HotelFacility> Facilities;
    private BaseRateInfo BaseRateInformation;
    /**
     * Membership in SoldOutRooms is not checked against Room.isSoldOut, and a room can appear in
     * both lists. Each list is null until it is set.
     */
    private List<Room> AdditionalRooms, SoldOutRooms;

    public RoomType() {
    }

    public List<Room> getAdditionalRooms() {
        return AdditionalRooms;
    }

    public BaseRateInfo getBaseRateInformation() {
        return BaseRateInformation;
    }

    public List<HotelFacility> getFacilities() {
        return Facilities;
    }

    public List<String> getImages() {
        return Images;
    }

    public List<String> getRequests() {
        return Requests;
    }

    public List<Room> getSoldOutRooms() {
        return SoldOutRooms;
    }

    public String getType() {
        return Type;
    }

    public void setAdditionalRooms(List<Room> additionalRooms) {
        AdditionalRooms = additionalRooms;
    }

    public void setBaseRateInformation(BaseRateInfo baseRateInformation) {
        BaseRateInformation = baseRateInformation;
    }

    public void setFacilities(List<HotelFacility> facilities) {
        Facilities = facilities;
    }

    public void setImages(List<String> images) {
        Images = images;
    }

    public void setRequests(List<String> requests) {
        Requests = requests;
    }

    public void setSoldOutRooms(List<Room> soldOutRooms) {
        SoldOutRooms = soldOutRooms;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Keeps every list and the BaseRateInfo by reference, so later changes the caller makes to
     * them are visible through the getters.
     */
    public RoomType(String type, List<String> images, List<String> requests, List<HotelFacility> facilities, BaseRateInfo baseRateInformation, List<Room> additionalRooms, List<Room> soldOutRooms) {
        Type = type;
        Images = images;
        Requests = requests;
        Facilities = facilities;
        BaseRateInformation = baseRateInformation;
        AdditionalRooms = additionalRooms;
        SoldOutRooms = soldOutRooms;
    }
}

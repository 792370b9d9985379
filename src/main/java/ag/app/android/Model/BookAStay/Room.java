/*
 * Describes one room offer: name, type, comment, image and request lists, facilities, occupancy,
 * rooms left, a minimum rate and its converted counterpart, a sold-out flag, base rate information
 * and a list of available rate strings. Values are stored exactly as given, and no method derives
 * one field from another or validates them.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class Room implements Serializable {
    /**
     * Field names are capitalised, and each setter assigns to the field without a this prefix.
     * That works only because the parameter names are lowercase; renaming a parameter to match its
     * field would turn the assignment into a self-assignment that changes nothing.
     */
    private String Name, Type, Comment;
    private List<String> Images, Requests, RateAvailableList;
    private List<HotelFacility> Facilities;
    private int Sleeps, RoomsLeft;
    /**
     * MinRate and ConvertedMinRate are independent doubles; the class never converts one into the
     * other, so both must be set.
     */
    private double MinRate, ConvertedMinRate;
    /**
     * Nothing ties this flag to RoomsLeft: a room can hold RoomsLeft 0 with SoldOut false, or the
     * reverse, so callers must check whichever value they rely on.
     */
    private boolean SoldOut;
    private BaseRateInfo BaseRateInformation;

    public Room() {
    }

    public BaseRateInfo getBaseRateInformation() {
        return BaseRateInformation;
    }

    public String getComment() {
        return Comment;
    }

    public double getConvertedMinRate() {
        return ConvertedMinRate;
    }

    public List<HotelFacility> getFacilities() {
        return Facilities;
    }

    public List<String> getImages() {
        return Images;
    }

    public double getMinRate() {
        return MinRate;
    }

    public String getName() {
        return Name;
    }

    public List<String> getRateAvailableList() {
        return RateAvailableList;
    }

    public List<String> getRequests() {
        return Requests;
    }

    public int getRoomsLeft() {
        return RoomsLeft;
    }

    public int getSleeps() {
        return Sleeps;
    }

    public String getType() {
        return Type;
    }

    public boolean isSoldOut() {
        return SoldOut;
    }

    public void setBaseRateInformation(BaseRateInfo BaseRateInformation) {
        this.BaseRateInformation = BaseRateInformation;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setConvertedMinRate(double convertedMinRate) {
        ConvertedMinRate = convertedMinRate;
    }

    public void setFacilities(List<HotelFacility> facilities) {
        Facilities = facilities;
    }

    public void setImages(List<String> images) {
        Images = images;
    }

    public void setMinRate(double minRate) {
        MinRate = minRate;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRateAvailableList(List<String> rateAvailableList) {
        RateAvailableList = rateAvailableList;
    }

    public void setRequests(List<String> requests) {
        Requests = requests;
    }

    public void setRoomsLeft(int roomsLeft) {
        RoomsLeft = roomsLeft;
    }

    public void setSleeps(int sleeps) {
        Sleeps = sleeps;
    }

    public void setSoldOut(boolean soldOut) {
        SoldOut = soldOut;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * The parameter order (name, sleeps, roomsLeft, type, ...) differs from the field
     * declarations. The lists and the BaseRateInfo are stored by reference.
     */
    public Room(String name, int sleeps, int roomsLeft, String type, List<String> images, double minRate, double convertedMinRate, List<HotelFacility> facilities, String comment, List<String> requests, boolean soldOut, BaseRateInfo baseRateInformation, List<String> rateAvailableList) {
        Name = name;
        Sleeps = sleeps;
        RoomsLeft = roomsLeft;
        Type = type;
        Images = images;
        MinRate = minRate;
        ConvertedMinRate = convertedMinRate;
        Facilities = facilities;
        Comment = comment;
        Requests = requests;
        SoldOut = soldOut;
        BaseRateInformation = baseRateInformation;
        RateAvailableList = rateAvailableList;
    }
}

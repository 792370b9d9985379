/*
 * Holds one room upselling option: guest counts, price, image, filter lists and up to four lists
 * of available rooms. The list getters hand back an empty list when a list is unset.
 * getFloorFilters picks the distinct floor filters out of Filters and orders them by number,
 * highest first. getNumberOfAvailableRooms and joinAvailableRoomModelLists both walk the same four
 * room lists in the order now, soon, later, then the general list. The instance is mutable and
 * keeps the lists it is given by reference, so callers and this object share them.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java serialization, which also requires
 * every non-transient field's runtime type to be serializable.
 */
public class RoomUpsellingRoomModel implements Serializable {

    /**
     * Rooms are split across four lists, and any of them may be null; each getter, counter and
     * join below treats null as empty.
     */
    private List<AvailableRoomModel> AvailableNowRooms;
    private List<AvailableRoomModel> AvailableSoonRooms;
    private List<AvailableRoomModel> AvailableLaterRooms;
    private List<AvailableRoomModel> AvailableRooms;
    private int Adults;
    private int Children;
    private String Image;
    private String MinimumAmount;
    private String Currency;
    private List<Filters> Filters;
    private List<RoomFeature> AppliedFilters;
    private List<RoomFeature> TopRoomFeatures;
    private int NumberOfRooms;
    private String RoomType;
    private String Description;
    private String Availability;

    /**
     * Leaves every field at its default, so getFloorFilters, which iterates Filters directly,
     * needs setFilters called first.
     */
    public RoomUpsellingRoomModel() {
    }

    /**
     * Leaves guest counts and NumberOfRooms at 0 and the strings, Filters and AppliedFilters null.
     */
    public RoomUpsellingRoomModel(List<AvailableRoomModel> availableNowRooms, List<AvailableRoomModel> availableSoonRooms, List<AvailableRoomModel> availableLaterRooms, List<AvailableRoomModel> availableRooms, List<RoomFeature> topRoomFeatures) {
        AvailableNowRooms = availableNowRooms;
        AvailableSoonRooms = availableSoonRooms;
        AvailableLaterRooms = availableLaterRooms;
        AvailableRooms = availableRooms;
        TopRoomFeatures = topRoomFeatures;
    }

    public RoomUpsellingRoomModel(List<AvailableRoomModel> availableNowRooms, List<AvailableRoomModel> availableSoonRooms, List<AvailableRoomModel> availableLaterRooms, List<AvailableRoomModel> availableRooms, int adults, int children, String image, String minimumAmount, String currency, List<Filters> filters, List<RoomFeature> appliedFilters, List<RoomFeature> topRoomFeatures, int numberOfRooms, String roomType, String description, String availability) {
        AvailableNowRooms = availableNowRooms;
        AvailableSoonRooms = availableSoonRooms;
        AvailableLaterRooms = availableLaterRooms;
        AvailableRooms = availableRooms;
        Adults = adults;
        Children = children;
        Image = image;
        MinimumAmount = minimumAmount;
        Currency = currency;
        Filters = filters;
        AppliedFilters = appliedFilters;
        TopRoomFeatures = topRoomFeatures;
        NumberOfRooms = numberOfRooms;
        RoomType = roomType;
        Description = description;
        Availability = availability;
    }

    /**
     * Like the five-list constructor but without AvailableRooms, which stays null and is counted
     * as empty.
     */
    public RoomUpsellingRoomModel(List<AvailableRoomModel> availableNowRooms, List<AvailableRoomModel> availableSoonRooms, List<AvailableRoomModel> availableLaterRooms, List<RoomFeature> topRoomFeatures) {
        AvailableNowRooms = availableNowRooms;
        AvailableSoonRooms = availableSoonRooms;
        AvailableLaterRooms = availableLaterRooms;
        TopRoomFeatures = topRoomFeatures;
    }

    public int getAdults() {
        return Adults;
    }

    public List<RoomFeature> getAppliedFilters() {
        return AppliedFilters;
    }

    public String getAvailability() {
        return Availability;
    }

    public List<AvailableRoomModel> getAvailableLaterRooms() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost.
        // A set list is returned itself, so changes to it reach this object.
        return AvailableLaterRooms == null ? new ArrayList<>() : AvailableLaterRooms;
    }

    public List<AvailableRoomModel> getAvailableNowRooms() {
        return AvailableNowRooms == null ? new ArrayList<>() : AvailableNowRooms;
    }

    public List<AvailableRoomModel> getAvailableRooms() {
        return AvailableRooms == null ? new ArrayList<>() : AvailableRooms;
    }

    public List<AvailableRoomModel> getAvailableSoonRooms() {
        return AvailableSoonRooms == null ? new ArrayList<>() : AvailableSoonRooms;
    }

    public int getChildren() {
        return Children;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getDescription() {
        return Description;
    }

    public List<Filters> getFilters() {
        return Filters;
    }

    public List<Filters> getFloorFilters() {

        // The HashSet drops duplicates as decided by Filters' equals and hashCode, and does not
        // keep input order.
        HashSet<Filters> result = new HashSet<>();

        // keeps only the distinct floor filters
        for (Filters x : Filters) {

            // Null entries and entries without a category are skipped; the match on "Floor" is
            // case-sensitive.
            if (x != null && x.getCategory() != null) {

                if (x.getCategory().equals("Floor")) {

                    result.add(x);
                }
            }
        }

        List<Filters> filters = new ArrayList<>(result);

        try {

            // Sorts descending by the integer value of each description, so "2", "10", "5" becomes
            // 10, 5, 2. A description that is null or not a whole number makes parseInt throw.
            Collections.sort(filters, (o1, o2) -> Integer.compare(Integer.parseInt(o2.getDescription()), Integer.parseInt(o1.getDescription())));

        } catch (Exception e) {

            // The exception is only printed and the list is still returned, with no ordering
            // guaranteed.
            e.printStackTrace();
        }

        return filters;
    }

    public String getImage() {
        return Image;
    }

    public String getMinimumAmount() {
        return MinimumAmount;
    }

    public int getNumberOfAvailableRooms() {

        // Counts each list, with null as zero, and adds them: 2 now, 1 soon, a null later list and
        // 3 general rooms give 6.
        int availableNowRooms = AvailableNowRooms != null ? AvailableNowRooms.size() : 0;
        int availableSoonRooms = AvailableSoonRooms != null ? AvailableSoonRooms.size() : 0;
        int availableLaterRooms = AvailableLaterRooms != null ? AvailableLaterRooms.size() : 0;
        int availableRooms = AvailableRooms != null ? AvailableRooms.size() : 0;

        return availableNowRooms + availableSoonRooms + availableLaterRooms + availableRooms;
    }

    public int getNumberOfRooms() {
        return NumberOfRooms;
    }

    public String getRoomType() {
        return RoomType;
    }

    public List<RoomFeature> getTopRoomFeatures() {
        return TopRoomFeatures;
    }

    public List<AvailableRoomModel> joinAvailableRoomModelLists() {

        // A new list on each call, but it holds the same room objects, so changes made to its
        // elements reach the nested lists.
        List<AvailableRoomModel> availableRoomModels = new ArrayList<>();

        // Appending order is now, soon, later, then the general list; null and empty lists add
        // nothing.
        if (AvailableNowRooms != null && AvailableNowRooms.size() > 0) {

            availableRoomModels.addAll(AvailableNowRooms);
        }

        if (AvailableSoonRooms != null && AvailableSoonRooms.size() > 0) {

            availableRoomModels.addAll(AvailableSoonRooms);
        }

        if (AvailableLaterRooms != null && AvailableLaterRooms.size() > 0) {

            availableRoomModels.addAll(AvailableLaterRooms);
        }

        if (AvailableRooms != null && AvailableRooms.size() > 0) {

            availableRoomModels.addAll(AvailableRooms);
        }

        return availableRoomModels;
    }

    public void setAdults(int adults) {
        Adults = adults;
    }

    public void setAppliedFilters(List<RoomFeature> appliedFilters) {
        AppliedFilters = appliedFilters;
    }

    public void setAvailability(String availability) {
        Availability = availability;
    }

    /**
     * Accepts null, which the list getters, the counter and the join then treat as an empty list.
     */
    public void setAvailableLaterRooms(List<AvailableRoomModel> availableLaterRooms) {
        AvailableLaterRooms = availableLaterRooms;
    }

    public void setAvailableNowRooms(List<AvailableRoomModel> availableNowRooms) {
        AvailableNowRooms = availableNowRooms;
    }

    public void setAvailableRooms(List<AvailableRoomModel> availableRooms) {
        AvailableRooms = availableRooms;
    }

    public void setAvailableSoonRooms(List<AvailableRoomModel> availableSoonRooms) {
        AvailableSoonRooms = availableSoonRooms;
    }

    public void setChildren(int children) {
        Children = children;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Replaces the list getFloorFilters reads; setting null makes that method fail on its loop.
     */
    public void setFilters(List<Filters> filters) {
        Filters = filters;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setMinimumAmount(String minimumAmount) {
        MinimumAmount = minimumAmount;
    }

    public void setNumberOfRooms(int numberOfRooms) {
        NumberOfRooms = numberOfRooms;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public void setTopRoomFeatures(List<RoomFeature> topRoomFeatures) {
        TopRoomFeatures = topRoomFeatures;
    }

}

/*
 * Wraps the room options of one upgrade offer plus an IndoorMapRules value. It derives views over
 * all options: merged floor filters, all rooms, total room count and RoomType summaries.
 * getAllRooms and getRoomOptions tag room objects with type "Upgrade". Because
 * joinAvailableRoomModelLists shares room objects, the rooms in each option are changed too. Every
 * method that reads RoomOptions needs it set first.
 */
package ag.app.android.Model.RoomUpselling;

import ag.app.android.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public class UpgradeRoomOptions implements Serializable {

    private List<RoomUpsellingRoomModel> RoomOptions;
    private IndoorMapRules QuadaRix;

    public UpgradeRoomOptions() {
    }

    public UpgradeRoomOptions(List<RoomUpsellingRoomModel> roomOptions, IndoorMapRules quadaRix) {
        RoomOptions = roomOptions;
        QuadaRix = quadaRix;
    }

    public RoomFeature findTopRoomFeature(int position) {

        // Keeps the options for which Utils.isCollectionEmpty reports the top-feature list as not
        // empty, then indexes the first of them. get throws IndexOutOfBoundsException when no
        // option qualifies or position is past that list.
        List<RoomUpsellingRoomModel> roomUpsellingRoomModels = RoomOptions.stream().filter(x -> !Utils.isCollectionEmpty(x.getTopRoomFeatures())).collect(Collectors.toList());

        RoomFeature topRoomFeature = roomUpsellingRoomModels.get(0).getTopRoomFeatures().get(position);

        return topRoomFeature;
    }

    public List<Filters> getAllRoomFilters() {

        List<Filters> filters = new ArrayList<>();

        // Concatenates the per-option floor filters, each distinct only within its option, so a
        // floor offered by two options appears twice. getAllRoomFiltersNoDuplicates merges through
        // a set instead.
        RoomOptions.stream().forEach(x -> filters.addAll(x.getFloorFilters()));

        try {

            // Same highest-number-first ordering as in RoomUpsellingRoomModel; a failed parse is
            // only printed.
            Collections.sort(filters, (o1, o2) -> Integer.compare(Integer.parseInt(o2.getDescription()), Integer.parseInt(o1.getDescription())));

        } catch (Exception e) {

            e.printStackTrace();
        }

        return filters;
    }

    public List<Filters> getAllRoomFiltersNoDuplicates() {

        HashSet<Filters> result = new HashSet<>();

        // joins all room filters into one set
        RoomOptions.stream().forEach(x -> result.addAll(x.getFloorFilters()));

        List<Filters> filters = new ArrayList<>(result);

        try {

            Collections.sort(filters, (o1, o2) -> Integer.compare(Integer.parseInt(o2.getDescription()), Integer.parseInt(o1.getDescription())));

        } catch (Exception e) {

            e.printStackTrace();
        }

        return filters;
    }

    public List<AvailableRoomModel> getAllRooms() {

        List<AvailableRoomModel> availableRoomModels = new ArrayList<>();

        RoomOptions.stream().forEach(x -> availableRoomModels.addAll(x.joinAvailableRoomModelLists()));

        // Tags every room "Upgrade"; these are the objects held in the nested lists, so the tag
        // sticks to them.
        availableRoomModels.stream().forEach(x -> x.setType("Upgrade"));

        return availableRoomModels;
    }

    public int getAvailableRoomCount() {

        int availableCount = 0;

        // Sums each option's getNumberOfAvailableRooms, so null room lists count as zero.
        for (RoomUpsellingRoomModel x : RoomOptions) {

            availableCount += x.getNumberOfAvailableRooms();
        }

        return availableCount;
    }

    public IndoorMapRules getQuadaRix() {
        return QuadaRix;
    }

    public List<RoomUpsellingRoomModel> getRoomOptions() {

        // changes the available rooms nested array type to upgrade
        for (RoomUpsellingRoomModel x : RoomOptions) {

            // Reading the options has this side effect on every room, the same tagging getAllRooms
            // applies.
            x.joinAvailableRoomModelLists().stream().forEach(y -> y.setType("Upgrade"));
        }

        return RoomOptions;
    }

    public List<RoomType> getRoomTypes() {

        // Builds one RoomType per option, in option order.
        List<RoomType> roomTypes = RoomOptions.stream().map(x -> new RoomType(x.getDescription(), x.getRoomType(), x.getTopRoomFeatures(), x.getMinimumAmount(), x.getCurrency(), x.getAvailability(), x.getImage())).collect(Collectors.toList());

        return roomTypes;
    }

    public void setQuadaRix(IndoorMapRules quadaRix) {
        QuadaRix = quadaRix;
    }

    public void setRoomOptions(List<RoomUpsellingRoomModel> roomOptions) {
        RoomOptions = roomOptions;
    }
}

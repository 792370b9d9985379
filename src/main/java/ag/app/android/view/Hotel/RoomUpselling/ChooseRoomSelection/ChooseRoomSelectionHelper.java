/*
 * Prepares the room-upselling data for the floor-based room selection. It filters rooms to one
 * floor and labels each with its availability, can add a header row, groups room features by
 * category, and decides which floor is selected. filterRoomsByFloor and
 * populateSingleListWithHeader read strings through the injected context, so injection must happen
 * before they are used; the static methods need no context. Rooms are labelled in place through
 * setAvailableStatus, and floor filters are changed in place through setSelected.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection;

import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.FeatureModel;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public final class ChooseRoomSelectionHelper {

    @Inject
    public Context context;

    /**
     * Concatenates the floor's rooms from the four availability groups in a fixed order: now,
     * soon, later, then plain available. An empty or missing group is skipped. Because labels are
     * set on the shared room objects, a room that appears in two groups is added twice and keeps
     * the label of the later group.
     */
    public ArrayList<AvailableRoomModel> filterRoomsByFloor(String selectedFloor, RoomUpsellingRoomModel roomUpsellingRoomModel) {
        ArrayList<AvailableRoomModel> roomList = new ArrayList<>();
        String availableRoomStatus = "";

        if (!Utils.isCollectionEmpty(roomUpsellingRoomModel.getAvailableNowRooms())) {
            availableRoomStatus = Utils.getString(context, R.string.common_availableNow);
            List<AvailableRoomModel> roomsAvailableNow = roomUpsellingRoomModel.getAvailableNowRooms();
            roomList.addAll(populateSingleList(availableRoomStatus, selectedFloor, roomsAvailableNow));
        }

        if (!Utils.isCollectionEmpty(roomUpsellingRoomModel.getAvailableSoonRooms())) {
            availableRoomStatus = Utils.getString(context, R.string.common_availableSoon);
            List<AvailableRoomModel> roomsAvailableSoon = roomUpsellingRoomModel.getAvailableSoonRooms();
            roomList.addAll(populateSingleList(availableRoomStatus, selectedFloor, roomsAvailableSoon));
        }

        if (!Utils.isCollectionEmpty(roomUpsellingRoomModel.getAvailableLaterRooms())) {
            availableRoomStatus = Utils.getString(context, R.string.common_availableLater);
            List<AvailableRoomModel> roomsAvailableLater = roomUpsellingRoomModel.getAvailableLaterRooms();
            roomList.addAll(populateSingleList(availableRoomStatus, selectedFloor, roomsAvailableLater));
        }

        if (!Utils.isCollectionEmpty(roomUpsellingRoomModel.getAvailableRooms())) {
            availableRoomStatus = Utils.getString(context, R.string.common_available);
            List<AvailableRoomModel> roomsAvailable = roomUpsellingRoomModel.getAvailableRooms();
            roomList.addAll(populateSingleList(availableRoomStatus, selectedFloor, roomsAvailable));
        }
        return roomList;
    }

    /**
     * Keeps the rooms whose floor string equals selectedFloor exactly, in input order, and writes
     * the status onto each kept room object. selectedFloor must not be null because equals is
     * called on it. A room with a null floor just doesn't match.
     */
    public static ArrayList<AvailableRoomModel> populateSingleList(String status, String selectedFloor, List<AvailableRoomModel> availableRooms) {
        ArrayList<AvailableRoomModel> floorRoomsList = new ArrayList<>();
        for (AvailableRoomModel availableRoom : availableRooms) {
            if (selectedFloor.equals(availableRoom.getFloor())) {
                availableRoom.setAvailableStatus(status);
                floorRoomsList.add(availableRoom);
            }
        }
        return floorRoomsList;
    }

    /**
     * Filters the same way, then inserts a header row at index 0 if any room matched. The header
     * text is the quantity string for the count followed by the status, all lowercased; for 3
     * matches it is the three-room plural plus the status text. An empty result gets no header, so
     * the size of the returned list is either 0 or the number of matches plus one.
     */
    public ArrayList<AvailableRoomModel> populateSingleListWithHeader(String status, String selectedFloor, List<AvailableRoomModel> availableRooms) {
        ArrayList<AvailableRoomModel> floorRoomList = populateSingleList(status, selectedFloor, availableRooms);
        if (!Utils.isCollectionEmpty(floorRoomList)) {
            String items = (Utils.getQuantityString(context, R.plurals.rooms, floorRoomList.size()) + " " + status).toLowerCase();
            floorRoomList.add(0, new AvailableRoomModel(items, true));
        }
        return floorRoomList;
    }

    /**
     * Groups room features by category. The first pass adds one model per category with its first
     * feature, and the second appends each feature its category's model doesn't hold yet, so a
     * feature that several rooms share is listed once.
     */
    public static HashSet<FeatureModel> setupFeatureSet(ArrayList<AvailableRoomModel> floorRoomList) {
        // Whether two models of the same category merge in this set depends on FeatureModel's
        // equality, which the first pass relies on.
        HashSet<FeatureModel> featureSet = new HashSet<>();
        ArrayList<AvailableRoomModel> filteredRooms = new ArrayList<>(floorRoomList);

        for (AvailableRoomModel room : filteredRooms) {
            for (RoomFeature feature : room.getRoomFeatures()) {
                FeatureModel setupFeatureModel = new FeatureModel(feature.getCategory(), new ArrayList<>());
                setupFeatureModel.getRoomFeatures().add(feature);
                featureSet.add(setupFeatureModel);
            }
        }
        for (AvailableRoomModel room : filteredRooms) {
            for (RoomFeature feature : room.getRoomFeatures()) {
                // For each feature, finds any model of the same category that doesn't yet hold it
                // and appends the feature there. If every model of that category already holds it,
                // nothing changes.
                featureSet.stream()
                        .filter(n -> ((FeatureModel) n)
                        .getCategory()
                        .equals(feature.getCategory()))
                        .filter(n -> !n.getRoomFeatures().contains(feature))
                        .findAny()
                        .ifPresent(setupFeature -> setupFeature.getRoomFeatures().add(feature));
            }
        }
        return featureSet;
    }

    /**
     * Set the floorlist,
     * if the adapter's current floor is selected and has rooms -> keep it selected
     * otherwise -> select the first floor with rooms
     * Returns the index of the selected floor, or 0 if there is none.
     */

    public static int setupFloorListReturnCurrentFloorIndex(FloorAdapter floorAdapter, List<Filters> floorList) {
        // Without an adapter, the first floor with rooms is selected.
        AtomicInteger selectedFloorIndex = new AtomicInteger(-1);

        // Without an adapter the index stays -1, so the else branch below picks the first floor
        // with rooms.
        if (floorAdapter != null) {
            selectedFloorIndex.set(floorAdapter.getCurrentFloorPosition());
        }

        // The adapter's index is kept only if it points at a floor that has rooms. It is used
        // directly on floorList, so the list passed in must be at least that long. The selection
        // is then reapplied by description, so every filter with the same description is marked
        // selected and all others are cleared.
        if (selectedFloorIndex.get() > -1 && floorList.get(selectedFloorIndex.get()).getNumberOfRooms() > 0){
            floorList.stream().forEach(filter -> filter.setSelected(filter.getDescription().equals(floorList.get(selectedFloorIndex.get()).getDescription())));
        }else {
            final Filters[] firstAvailableFloor = new Filters[1]; // only first floor with rooms should be selected

            // Clears every selection first so that at most the one floor picked below stays
            // selected. If no floor has rooms, nothing is selected and the index stays -1.
            floorList.stream().forEach(filter -> filter.setSelected(false));
            floorList.stream().filter(e -> e.getNumberOfRooms() > 0).findFirst().ifPresent(floor -> {
                firstAvailableFloor[0] = floor;
                firstAvailableFloor[0].setSelected(true);
                selectedFloorIndex.set(floorList.indexOf(firstAvailableFloor[0]));
            });
        }

        if (null != floorAdapter) {
            // The adapter is pointed at the list just updated and then redrawn, so the new
            // selection shows on screen.
            floorAdapter.floorList = floorList;
            floorAdapter.notifyDataSetChanged();
        }

        // Example: with room counts [0, 4, 2] and no adapter, index 1 is selected and 1 is
        // returned. With all counts at zero nothing is selected and 0 is returned, the same value
        // a real first floor would give.
        return (selectedFloorIndex.get() > -1) ? selectedFloorIndex.get() : 0;
    }
}

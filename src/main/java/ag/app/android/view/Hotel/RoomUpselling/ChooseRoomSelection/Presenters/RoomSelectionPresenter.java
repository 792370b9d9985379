/*
 * Abstract presenter for a room-selection screen that holds two possible sources of rooms, upgrade
 * options and choose-room options, and merges whichever are present into one list. Subclasses
 * decide how floor filters, the relevant room model and a filtered room request are produced. The
 * static helper turns selected feature objects into the code strings that such requests take.
 * getContext and getRoomType store the passed value rather than return anything.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters;

import ag.app.android.Model.RoomUpselling.FeatureModel;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.mvp.BasePresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomSelectionView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RoomSelectionPresenter extends BasePresenter<ChooseRoomSelectionView> {

    public UpgradeRoomOptions upgradeRoomOptions;
    public RoomUpsellingModel chooseRoomOptions;
    public final ArrayList roomsOnSpecificFloor = new ArrayList();
    public Set<FeatureModel> featureList = new HashSet<>();
    public String chooseRoomContext;
    public String roomType;

    public abstract ArrayList<Filters> getFloorFilters();
    public abstract RoomUpsellingRoomModel getRelevantRoomOptions();
    public abstract void getRoomsWithFilter(String bookingCode, String filter, List list);

    /**
     * A null list gives an empty array. Each element is cast to RoomFeature during iteration, so a
     * list holding any other type fails with ClassCastException.
     */
    public static String[] parseFeaturesToArray(List list){
        ArrayList<String> stringList = new ArrayList<>();
        if(list != null) {
            for (RoomFeature feature : (List<RoomFeature>) list) {
                stringList.add(feature.getCode());
            }
        }
        return stringList.toArray(new String[stringList.size()]);
    }

    /**
     * Builds a new list on every call: choose-room entries come first, then upgrade rooms. A null
     * source is skipped, so if both are null the result is empty rather than null.
     */
    public final ArrayList getAllAvailableRooms(){
        ArrayList availableRoomList = new ArrayList();
        if(chooseRoomOptions != null) {
            availableRoomList.addAll(chooseRoomOptions.getRoomOptions().joinAvailableRoomModelLists());
        }
        if (upgradeRoomOptions != null)
            availableRoomList.addAll(upgradeRoomOptions.getAllRooms());

        return availableRoomList;
    }

    public void getContext(String chooseRoomContext) {
        this.chooseRoomContext = chooseRoomContext;
    }

    public void getRoomType(String roomType) {
        this.roomType = roomType;
    }
}

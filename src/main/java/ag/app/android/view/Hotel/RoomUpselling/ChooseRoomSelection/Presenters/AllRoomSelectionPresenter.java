/*
 * Loads the rooms that can be chosen and the upgrade options for a booking, one request after the
 * other, and merges their floor filters for the view. getRoomsWithFilter starts the room request,
 * and its callback always goes on to the upgrade request, whatever the first result was. A failed
 * room request keeps the previous room options. Each callback stops if the view has been detached.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.R;
import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class AllRoomSelectionPresenter extends RoomSelectionPresenter {

    public String bookingId;
    public String[] roomFeature;
    @Inject public Context context;
    @Inject public HotelApi hotelApi;

    @Inject
    public AllRoomSelectionPresenter() {
    }

    @Override
    public ArrayList<Filters> getFloorFilters() {
        ArrayList<Filters> r = new ArrayList<>();
        // Floors from the room options and from the upgrade options are put into one list, and
        // either source may be missing.
        r.addAll(chooseRoomOptions != null ? chooseRoomOptions.getRoomOptions().getFloorFilters() : new ArrayList<>());
        r.addAll(upgradeRoomOptions != null ? upgradeRoomOptions.getAllRoomFilters() : new ArrayList<>());

        ArrayList<Filters> floorsSummaryList = new ArrayList<>(r);
        ArrayList<Filters> processedList = new ArrayList<>();
        ArrayList<Filters> toRemove = new ArrayList<>();
        // The first filter seen for each description, ignoring case, is copied into processedList,
        // so adding counts later never changes the source filters.
        for (Filters filter : floorsSummaryList) {
            Filters result = processedList.stream().filter(x -> x.getDescription().equalsIgnoreCase(filter.getDescription())).findAny().orElse(null);
            if (result == null) {
                Filters filters = new Filters(filter.getCategory(), filter.getDescription(), filter.getNumberOfRooms(), filter.getImageUrl());
                processedList.add(filters);
                toRemove.add(filter);
            }
        }
        // What is left are the later duplicates, and each one adds its room count to the copy that
        // has the same description. For example, floor "2" with 5 rooms and floor "2" with 3 rooms
        // become one floor "2" with 8 rooms.
        floorsSummaryList.removeAll(toRemove);
        for (Filters filter : floorsSummaryList) {
            processedList.stream().
                    filter(x -> x.getDescription().equalsIgnoreCase(filter.getDescription())).
                    findAny().
                    ifPresent(x -> x.addNumberOfRooms(filter.getNumberOfRooms()));
        }


        try {
            // Sorts floors from highest to lowest by their number. If a description is not an
            // integer, the parse throws, the error is caught, and the list is returned unsorted or
            // only partly sorted.
            Collections.sort(processedList, (a, b) -> Integer.compare(Integer.parseInt(b.getDescription()), Integer.parseInt(a.getDescription())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processedList;
    }

    @Override
    public RoomUpsellingRoomModel getRelevantRoomOptions() {
        // This presenter offers no single set of room options and always returns null.
        return null;
    }

    @Override
    public void getRoomsWithFilter(String bookingId, String description, List roomFeatureList) {
        this.bookingId = bookingId;
        roomFeature = parseFeaturesToArray(roomFeatureList);
        // The booking and features are stored because the upgrade request started by the callback
        // needs them again.
        hotelApi.getRoomUpselling(bookingId, roomFeature).enqueue(getRoomsCallback);
    }

    public final ApiCallback getRoomsCallback = new ApiCallback<RoomUpsellingModel>() {

        @Override
        public void onSuccess(RoomUpsellingModel data) {
            if (!isViewAttached()) return;

            chooseRoomOptions = data;
            hotelApi.getRoomUpgradeOptions(bookingId, null, roomFeature).enqueue(getUpgradesCallback);
        }

        @Override
        public void onError(ApiError error) {
            if (!isViewAttached()) return;

            // Errors are ignored here so that upgrade rooms can still load without the room
            // options.
            hotelApi.getRoomUpgradeOptions(bookingId, null, roomFeature).enqueue(getUpgradesCallback);
        }

        @Override
        public void onCustomServerError(ServerErrorResponse error) {
            if (!isViewAttached()) return;

            hotelApi.getRoomUpgradeOptions(bookingId, null, roomFeature).enqueue(getUpgradesCallback);
        }
    };

    public final ApiCallback getUpgradesCallback = new ApiCallback<UpgradeRoomOptions>() {

        @Override
        public void onSuccess(UpgradeRoomOptions data) {
            if (!isViewAttached()) return;

            upgradeRoomOptions = data;
            getView().setupList();
        }

        @Override
        public void onError(ApiError error) {
            if (!isViewAttached()) return;

            if (!ConnectivityUtils.isConnected(context)) {
                getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
            } else {
                // Online but failing, the list is still set up from whatever room options are
                // already loaded.
                getView().setupList();
            }
        }

        @Override
        public void onCustomServerError(ServerErrorResponse error) {
            if (!isViewAttached()) return;

            getView().showError(error.getDescription());
        }
    };

    public void setViewContext(String chooseRoomContext) {
        this.chooseRoomContext = chooseRoomContext;
    }

    /**
     * The indoor map building of the rooms, from the room options or else the upgrades; null
     * without indoor map data.
     */
    public String getQuadaRixId() {
        // The building id from the room options wins; the id from the upgrade options is used only
        // if the room options have none.
        if (chooseRoomOptions != null && chooseRoomOptions.getQuadaRix() != null) {
            return chooseRoomOptions.getQuadaRix().getBuildingId();
        }
        return upgradeRoomOptions != null && upgradeRoomOptions.getQuadaRix() != null ? upgradeRoomOptions.getQuadaRix().getBuildingId() : null;
    }

    // The ground floor, shown when the rooms give no floors.
    public Filters setupDefaultFloor() {
        // Description "0" with zero rooms and already selected, so the view has one floor to show.
        Filters floor = new Filters("Floor", "0", 0, null);
        floor.setSelected(true);
        return floor;
    }
}

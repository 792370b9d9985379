/*
 * Loads only the rooms that can be chosen for a booking and gives their floors and options to the
 * view. The request result replaces chooseRoomOptions and tells the view to set up its list; a
 * failure shows an error message instead.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.R;
import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class ChooseRoomSelectionPresenter extends RoomSelectionPresenter {

    @Inject public Context context;
    @Inject public HotelApi hotelApi;

    @Inject
    public ChooseRoomSelectionPresenter() {
    }

    @Override
    public ArrayList<Filters> getFloorFilters() {
        ArrayList<Filters> floors = new ArrayList<>();
        if (chooseRoomOptions != null) {
            // Returns a new list, which is empty until the room options have loaded, so changing
            // it leaves the loaded options unchanged.
            floors.addAll(chooseRoomOptions.getRoomOptions().getFloorFilters());
        }
        return floors;
    }

    @Override
    public RoomUpsellingRoomModel getRelevantRoomOptions() {
        // Room options must have loaded before this is called.
        return chooseRoomOptions.getRoomOptions();
    }

    @Override
    public void getRoomsWithFilter(String bookingId, String description, List roomFeatureList) {
        hotelApi.getRoomUpselling(bookingId, parseFeaturesToArray(roomFeatureList)).enqueue(getRoomsCallback);
    }

    public final ApiCallback getRoomsCallback = new ApiCallback<RoomUpsellingModel>() {

        @Override
        public void onSuccess(RoomUpsellingModel data) {
            if (!isViewAttached()) return;

            chooseRoomOptions = data;
            getView().setupList();
        }

        @Override
        public void onError(ApiError error) {
            if (!isViewAttached()) return;

            // An offline device gets the network message; any other failure gets a general error
            // message.
            if (!ConnectivityUtils.isConnected(context)) {
                getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
            } else {
                getView().showError(context.getString(R.string.rateHotelDialog_error));
            }
        }

        @Override
        public void onCustomServerError(ServerErrorResponse error) {
            if (!isViewAttached()) return;

            getView().showError(error.getDescription());
        }
    };
}

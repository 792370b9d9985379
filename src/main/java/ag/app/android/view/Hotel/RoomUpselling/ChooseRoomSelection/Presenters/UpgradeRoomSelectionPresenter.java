/*
 * Presenter for the upgrade flow. It asks the hotel API for upgrade options and, on success,
 * stores the response in the inherited upgradeRoomOptions and tells the view to build its list.
 * Failures become an error message on the view. getFloorFilters and getRelevantRoomOptions only
 * read that stored response, so they give useful results only after a successful call has arrived.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.StringUtils;

public final class UpgradeRoomSelectionPresenter extends RoomSelectionPresenter {

    public @Inject Context context;
    public @Inject HotelApi hotelApi;

    @Inject
    public UpgradeRoomSelectionPresenter() {
    }

    /**
     * One callback instance serves both request forms in getRoomsWithFilter.
     */
    public final ApiCallback<UpgradeRoomOptions> upgradeRoomOptionsApiCallback = new ApiCallback<UpgradeRoomOptions>() {
        @Override
        public void onSuccess(UpgradeRoomOptions upgradeRoomOptions) {
            // If no view is attached, the response is dropped and upgradeRoomOptions keeps its
            // previous value.
            if (getView() == null) return;
            UpgradeRoomSelectionPresenter.this.upgradeRoomOptions = upgradeRoomOptions;
            getView().setupList();
        }

        @Override
        public void onError(ApiError error) {
            if (!isViewAttached()) return;

            // Offline, the user sees the network-unreachable text; any other failure shows one
            // generic error string.
            if(!ConnectivityUtils.isConnected(context)){
                getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
            } else {
                getView().showError(context.getString(R.string.rateHotelDialog_error));
            }
        }

        @Override
        public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
            if (!isViewAttached()) return;
            getView().showError(serverErrorResponse.getDescription());
        }
    };

    @Override
    public ArrayList getFloorFilters(){
        ArrayList filterList = new ArrayList();
        // Until a response is stored, this returns an empty list instead of failing.
        if(upgradeRoomOptions != null) {
            filterList.addAll(upgradeRoomOptions.getAllRoomFiltersNoDuplicates());
        }
        return filterList;
    }

    @Override
    public RoomUpsellingRoomModel getRelevantRoomOptions(){
        // Throws NullPointerException if no response is stored yet, and fails if the option list
        // is empty. Only the first entry is used, and it is cast to RoomUpsellingRoomModel.
        return (RoomUpsellingRoomModel) upgradeRoomOptions.getRoomOptions().get(0);
    }

    @Override
    public void getRoomsWithFilter(String bookingCode, String filter, List selectedFeaturesList){
        // A blank filter sends only the booking code, so any selected features are ignored in that
        // case.
        if (!StringUtils.isBlank(filter)) {
            hotelApi.getRoomUpgradeOptions(bookingCode, filter, RoomSelectionPresenter.parseFeaturesToArray(selectedFeaturesList)).enqueue(upgradeRoomOptionsApiCallback);
        } else {
            hotelApi.getRoomUpgradeOptions(bookingCode).enqueue(upgradeRoomOptionsApiCallback);
        }
    }
}

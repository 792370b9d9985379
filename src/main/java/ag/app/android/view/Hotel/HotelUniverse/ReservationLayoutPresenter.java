/*
 * Presenter for the reservation layout. It holds the injected APIs, context and preferences that
 * its callbacks read. doorResponse forwards a door list or an error message to the view, and only
 * while the view is attached. ReservationSiteCallback and ReservationLayoutPresenterCallback reach
 * into these same public fields. getGuestIdForCurrentUser finds the reservation guest that belongs
 * to the signed-in user.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Integration.api.V2BroadcastApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.GuestModel;
import ag.app.android.Model.Key.Hotek.DoorResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public final class ReservationLayoutPresenter extends BasePresenter<ReservationLayoutView> {
    @Inject
    public V2BroadcastApi broadcastApi;
    @Inject
    public Context context;
    @Inject
    public KeychainApi keyApi;
    /**
     * Each branch checks isViewAttached first, so a response that arrives after the view detaches
     * is dropped. Server errors show the server's own message, and every other error shows the
     * common_error string.
     */
    public final ApiCallback<DoorResponse> doorResponse = new ApiCallback<DoorResponse>() {
        @Override
        public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
            if (isViewAttached()) {
                getView().showError(serverErrorResponse.getMessage());
            }
        }

        @Override
        public void onError(ApiError apiError) {
            if (isViewAttached()) {
                getView().showError(Utils.getString(context, R.string.common_error));
            }
        }

        @Override
        public void onSuccess(DoorResponse response) {
            if (isViewAttached()) {
                getView().setupApiKey(response.getDoors());
            }
        }
    };
    @Inject
    public Preferences preferences;
    @Inject
    public V2HotelApi v2HotelApi;

    /**
     * The constructor is empty; the fields are filled by injection after construction, so they are
     * null until then.
     */
    @Inject
    public ReservationLayoutPresenter() {
    }

    @Nullable
    public final String getGuestIdForCurrentUser(ReservationModel reservationModel) {
        // Matches guests by the current user's ID from preferences; the reservation model decides
        // which guest matches.
        GuestModel guestByUserId = reservationModel.getGuestByUserId(this.preferences.getCurrentUser().getUserId());
        if (guestByUserId != null) {
            return guestByUserId.getId();
        }
        // Returns null when no guest in the reservation belongs to the current user.
        return null;
    }
}

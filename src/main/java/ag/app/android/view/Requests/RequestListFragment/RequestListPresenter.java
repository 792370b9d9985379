/*
 * Loads the requests for one booking through requestApi and pushes them to the attached
 * RequestListView. It keeps the last successful list in requests, and in booking it keeps the
 * reservation that live updates refer to. Between onResume and onPause it is subscribed on the
 * EventBus, where a RequestWebMessage for the current booking triggers a new fetch on the main
 * thread. Each resume and pause also asks oneSignalManager to update the current player.
 */
package ag.app.android.view.Requests.RequestListFragment;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.RequestApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Request.Request;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.WebSocket.RequestWebMessage;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RequestListPresenter extends BasePresenter<RequestListView> {

    //region Injects
    @Inject public RequestApi requestApi;
    @Inject public BookingApi bookingApi;
    @Inject public OneSignalManager oneSignalManager;
    @Inject public Preferences preferences;
    @Inject public Context context;
    //endregion

    //region Attributes
    public List<Request> requests;
    /**
     * Assigned by the fragment in onResume and read only by onRequestWebMessage.
     */
    public ReservationModel booking;
    //endregion

    //region Constructor
    @Inject
    public RequestListPresenter() { }
    //endregion

    //region Presenter Lifecycle
    void onResume() {
        EventBus.getDefault().register(this);
        // Skipped when no current player is stored.
        if (oneSignalManager.preferences.getCurrentPlayer() != null) {
            // The second argument is false here and true in onPause, and the third is true both
            // times.
            oneSignalManager.updatePlayer(oneSignalManager.preferences.getCurrentPlayer(), false, true);
        }
    }

    void onPause() {
        EventBus.getDefault().unregister(this);
        if (oneSignalManager.preferences.getCurrentPlayer() != null) {
            oneSignalManager.updatePlayer(oneSignalManager.preferences.getCurrentPlayer(), true, true);
        }
    }
    //endregion

    //region Public Methods
    public void getRequests(final ReservationModel booking) {
        if (booking == null) return;

        // The guest id comes from the booking, given the current user's id, so a stored current
        // user is required. The call runs asynchronously.
        requestApi.getRequests(booking.getId(), booking.getGuestId(preferences.getCurrentUser().getUserId())).enqueue(new ApiCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> value) {
                // Stored even when the view is detached, so a later onResume can still show it.
                requests = value;
                if (isViewAttached()) {
                    getView().showRequests(value);
                }
            }

            @Override
            public void onError(ApiError ex) {
                if (!isViewAttached()) return;
                // Every ApiError maps to the same not-reachable message, whatever its cause.
                getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
            }

            @Override
            public void onCustomServerError(ServerErrorResponse error) {
                if (!isViewAttached()) return;
                // The server's own description is shown as is.
                getView().showError(error.getDescription());
            }
        });
    }
    //endregion

    //region WebSocket Events
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestWebMessage(RequestWebMessage requestWebMessage) {
        // Only messages with a body and this booking's id trigger a reload. Nothing is reloaded
        // while booking is unset.
        if (booking != null && requestWebMessage.getMessage() != null && requestWebMessage.getBookingId().equals(booking.getId())) {
            // The reload reports back through the same callbacks as a pull to refresh.
            getRequests(booking);
        }
    }
    //endregion
}

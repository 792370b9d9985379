/*
 * Drives the requests screen. It loads the current guest's requests for a booking, loads one
 * request's messages through RequestBookingCallback, and reloads the list when a matching
 * RequestWebMessage arrives on the event bus. The booking field ties these together: getRequests
 * and RequestBookingCallback set it, while getRequest and onRequestWebMessage read it. The
 * requests field holds the last list that was loaded.
 */
package ag.app.android.view.Requests;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.RequestApi;
import ag.app.android.Integration.api.V2HotelApi;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RequestsPresenter extends BasePresenter<RequestsView> {
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;
    @Inject
    public RequestApi requestApi;
    @Inject
    public V2HotelApi v2HotelApi;
    @Inject
    public BookingApi bookingApi;
    @Inject
    public AGLogger logger;

    /**
     * Booking the screen works on; it may be null until getRequests or a booking fetch sets it.
     */
    public ReservationModel booking;
    public List<Request> requests;

    @Inject
    public RequestsPresenter() {
    }

    public ReservationModel getBooking() {
        // Never returns null: a missing booking is replaced by an empty ReservationModel and
        // stored, so later reads get that same object.
        if (booking == null) {
            booking = new ReservationModel();
        }
        return booking;
    }

    /**
     * Loads the booking, then the messages of the given request, and shows that request.
     */
    public void getBooking(String bookingId, String requestId) {
        // The current user's id is sent along with the booking id, and the callback then loads the
        // messages of requestId.
        v2HotelApi.getBooking(bookingId, preferences.getCurrentUser().getUserId()).enqueue(new RequestBookingCallback(this, requestId));
    }

    public void getRequest(String requestId) {
        // Skips fetching the booking: runs the callback's success step with the stored booking or
        // a newly created empty one, which only fetches and shows the request's messages.
        new RequestBookingCallback(this, requestId).onSuccess(getBooking());
    }

    public void getRequests(ReservationModel booking) {
        // A null booking shows the generic error instead of loading anything and leaves the stored
        // booking unchanged.
        if (booking != null) {
            this.booking = booking;
            // Requests are looked up by the booking and the current user's guest entry; if the
            // user is not a guest of this booking, no call is made and the view gets no update.
            if (booking.getGuestByUserId(preferences.getCurrentUser().getUserId()) != null) {
                requestApi.getRequests(booking.getId(), booking.getGuestByUserId(preferences.getCurrentUser().getUserId()).getId()).enqueue(new ApiCallback<List<Request>>() {
                    @Override
                    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                        // not in use
                    }

                    @Override
                    public void onSuccess(List<Request> response) {
                        // Stored even when no view is attached, so the latest list is kept while
                        // the view is detached.
                        requests =  response;
                        if (isViewAttached()) {
                            // Loading is hidden only on success; the error path shows a message
                            // but leaves the loading state as it was.
                            getView().hideLoading();
                            getView().showRequests(response);
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        if (isViewAttached()) {
                            getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                        }
                    }
                });
            }
        } else {
            if (isViewAttached()) {
                getView().showError(Utils.getString(context, R.string.rateHotelDialog_error));
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, so the reload and its view
     * calls start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestWebMessage(RequestWebMessage requestWebMessage) {
        // Reloads only for messages with content that belong to the booking on screen, compared
        // with equals on the booking id; the stored booking must already be set when such an event
        // arrives.
        if ((requestWebMessage.getMessage() != null) && (requestWebMessage.getBookingId().equals(booking.getId()))) {
            getRequests(booking);
        }
    }
}

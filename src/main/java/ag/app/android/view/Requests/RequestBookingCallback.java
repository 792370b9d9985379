/*
 * Chains two API steps: once a booking arrives, it is stored on the presenter, and then the
 * messages of the stored request id are fetched and handed to the view. A failure in the first
 * step is only logged through the presenter's logger. A failed message fetch shows the
 * network-unreachable message whenever a view is attached.
 */
package ag.app.android.view.Requests;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

public final class RequestBookingCallback extends ApiCallback<ReservationModel> {
    private final RequestsPresenter requestsPresenter;
    /**
     * Request whose messages are fetched after the booking has been stored.
     */
    private final String requestId;

    public RequestBookingCallback(RequestsPresenter requestsPresenter, String requestId) {
        this.requestsPresenter = requestsPresenter;
        this.requestId = requestId;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        //not in use
    }

    @Override
    public void onSuccess(ReservationModel response) {
        // Set before the message call is made, so the presenter's booking is updated even if no
        // view is attached or the message fetch fails.
        requestsPresenter.booking = response;
        // RequestsPresenter.getRequest also calls onSuccess directly, which skips the booking call
        // and starts this message fetch straight away.
        requestsPresenter.requestApi.getRequestMessages(requestId).enqueue(new ApiCallback<RequestMessage>() {
            @Override
            public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                // not in use
            }

            @Override
            public void onSuccess(RequestMessage response) {
                if (requestsPresenter.isViewAttached()) {
                    requestsPresenter.getView().showSpecificRequest(response, requestId);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (requestsPresenter.isViewAttached()) {
                    // The same network message is shown for every failure here, whatever its
                    // cause.
                    requestsPresenter.getView().showError(Utils.getString(requestsPresenter.context, R.string.common_networkNotReachable));
                }
            }
        });
    }

    @Override
    public void onError(ApiError apiError) {
        // This path makes no view update, and the message call is never made.
        requestsPresenter.logger.logW("RequestsPresenter " + apiError.toString());
    }
}

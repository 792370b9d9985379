/*
 * Turns the result of a booking-number API call into view updates and metric counts. It acts only
 * while the presenter still has a view attached. A custom server error just shows the error state.
 * A transport error also records a failure metric and enqueues a cooldown-counter increment whose
 * result is ignored. Success shows the success state and records a success metric.
 */
package ag.app.android.view.Grab.GrabEnterBookingNumberFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiCallbackFireAndForget;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.BookingToClaim;
import ag.app.android.Model.Response.ServerErrorResponse;

import java.util.HashMap;

public final class BookingApiCallback extends ApiCallback {

    /**
     * Presenter whose attached view, logger and hotel API every callback method reaches through.
     */
    private final EnterBookingNumberPresenter presenter;

    public BookingApiCallback(EnterBookingNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse error) {
        if (presenter.isViewAttached()) presenter.getView().onError();
    }

    @Override
    public final void onError(ApiError error) {
        if (presenter.isViewAttached()) {
            presenter.logger.withMetricI(new HashMap<String, Integer>() {{
                put("GrabComparePMSNumberFailed", 1);
            }});
            presenter.getView().onError();
            // The cooldown increment is sent only from this transport-error path, not from
            // onCustomServerError.
            presenter.hotelApi.incrementCooldownCounter().enqueue(new ApiCallbackFireAndForget<Void>() {});

        }
    }

    @Override
    public final void onSuccess(Object successData) {
        BookingToClaim data = (BookingToClaim) successData;
        if (presenter.isViewAttached()) {

            presenter.getView().onSuccess();
            presenter.logger.withMetricI(new HashMap<String, Integer>() {{

                put("GrabComparePMSNumberSuccess", 1);

            }});

        }
    }
}

/*
 * Handles the reply to the presenter's latitude and longitude hotel lookup. A reply that names a
 * hotel, while the view is attached, records a metric and shows the location-based hotel fragment.
 * Failures are only logged, so the user sees nothing.
 */
package ag.app.android.view.Grab;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.LocationBasedGrabResponse;
import ag.app.android.Model.Response.ServerErrorResponse;

import java.util.HashMap;

public class GrabLocationCallback extends ApiCallback {
    private final GrabPresenter grabPresenter;

    public GrabLocationCallback(GrabPresenter grabPresenter) {
        this.grabPresenter = grabPresenter;
    }

    @Override
    public void onSuccess(Object data) {
        LocationBasedGrabResponse result = (LocationBasedGrabResponse) data;
        // A null reply, a reply with no hotel name or a detached view drops the result silently.
        if (result != null && result.getHotelName() != null && grabPresenter.isViewAttached()) {
            // The double-brace map is an anonymous HashMap subclass holding one entry with count
            // 1.
            grabPresenter.logger.withMetricI(new HashMap<String, Integer>() {
                {
                    put("GrabDidFindHotelAroundUsersLocation", 1);
                }
            });
            grabPresenter.getView().showLocationBasedHotelFragment(result);
        }
    }

    @Override
    public void onError(ApiError errorResponse) {
        grabPresenter.logger.logE("Failed to get grab options: " + errorResponse.getMessage());
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        grabPresenter.logger.logE("Failed to get grab options: " + errorResponse.getMessage());
    }
}

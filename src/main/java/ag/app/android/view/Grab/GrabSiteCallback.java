/*
 * Second step of the grab-link flow started by getGrabSite. The returned site's id is wrapped in a
 * GrabHotelModel, and its grab options are fetched with no hotel logo. Failures are only logged.
 */
package ag.app.android.view.Grab;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.Model.Hotel.Booking.Grab.Site;
import ag.app.android.Model.Response.ServerErrorResponse;

//Uses the site returned by the get-site call to fetch the grab options for that hotel.
public class GrabSiteCallback  extends ApiCallback {

    private final GrabPresenter grabPresenter;

    public GrabSiteCallback(GrabPresenter grabPresenter) {
        this.grabPresenter = grabPresenter;
    }

    @Override
    public void onSuccess(Object data) {

        Site result = (Site) data;
        // If the view detached before the site arrived, no grab options request is made.
        if(grabPresenter.isViewAttached())
            grabPresenter.getGrabInformationForHotel(new GrabHotelModel(result.getId()), null);
    }

    @Override
    public void onError(ApiError errorResponse) {
        grabPresenter.logger.logE("Grab: Failed to get site: " + errorResponse.getMessage());
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        grabPresenter.logger.logE("Grab: Failed to get site: " + errorResponse.getMessage());
    }
}

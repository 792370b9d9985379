package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

/**
 * Callback for a Site request. Results go to the view only while it is attached.
 */
public final class ReservationSiteCallback extends ApiCallback<Site> {
    public final ReservationLayoutPresenter this$0;

    public ReservationSiteCallback(ReservationLayoutPresenter reservationLayoutPresenter) {
        this.this$0 = reservationLayoutPresenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        // A server error shows its own message; transport and other errors below show the generic
        // common_error string.
        if (this.this$0.isViewAttached()) {
            ((ReservationLayoutView) this.this$0.getView()).showError(serverErrorResponse.getMessage());
        }
    }

    @Override
    public void onError(ApiError apiError) {
        if (this.this$0.isViewAttached()) {
            ((ReservationLayoutView) this.this$0.getView()).showError(Utils.getString(this.this$0.context, R.string.common_error));
        }
    }

    @Override
    public void onSuccess(Site site) {
        if (this.this$0.isViewAttached()) {
            ((ReservationLayoutView) this.this$0.getView()).setSite(site);
        }
    }
}

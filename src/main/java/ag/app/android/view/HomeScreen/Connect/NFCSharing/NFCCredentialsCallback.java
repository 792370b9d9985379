/*
 * Receives the reply to NFCSharingPresenter's credentials request. On success it builds a share
 * link from the returned id and code, tagged with an NFC type parameter, and passes it to the
 * view's startNFCService. Both failure paths log one message and show an error. View calls are
 * guarded by isViewAttached, so a late reply after the screen detaches only logs.
 */
package ag.app.android.view.HomeScreen.Connect.NFCSharing;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.BookingShare.ShareBookingNFCDetails;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class NFCCredentialsCallback extends ApiCallback {
    public final NFCSharingPresenter presenter;

    public NFCCredentialsCallback(final NFCSharingPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object o) {
        final ShareBookingNFCDetails shareBookingNFCDetails = (ShareBookingNFCDetails) o;
        if (this.presenter.isViewAttached()) {
            final String url = "https://share.booking.example/b/" + shareBookingNFCDetails.getId() + "/" + shareBookingNFCDetails.getCode() + "?type=NFC";
            this.presenter.getView().startNFCService(url);
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError("Failed getting NFC Credentials");
        }
        // Logging sits outside the guard, so the failure is recorded even after the view has
        // detached.
        this.presenter.logger.logE("Failed getting NFC Credentials");
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        this.presenter.logger.logE("Failed getting NFC Credentials");
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError("Failed getting NFC Credentials");
        }
    }
}

/*
 * Handles the reply to the signed-guest-card request. Success, ApiError and custom server error
 * all lead to the same step: while a view is attached, it calls checkForVerification with the
 * presenter's stored card. The Void body and the error details are never read.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

// Check for verification callback
public final class VerificationCheckCallback extends ApiCallback<Void> {
    private final RegistrationCardPresenter presenter;

    VerificationCheckCallback(RegistrationCardPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void result) {

        if (presenter.isViewAttached()){
            presenter.getView().checkForVerification(presenter.registrationCard);
        }
    }

    @Override
    public void onError(ApiError error) {

        if (presenter.isViewAttached()){
            presenter.getView().checkForVerification(presenter.registrationCard);
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverError) {
        if (presenter.isViewAttached()){
            presenter.getView().checkForVerification(presenter.registrationCard);
        }
    }
}

/*
 * Handles the reply to the presenter's verification-image request. Success stores the returned
 * token as the current user's covid pass in preferences, and an ApiError stores null. A custom
 * server error leaves the stored pass as it is. Each outcome then redraws the covid button from
 * presenter.registrationCard while a view is attached.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

// Covid pass call back
public final class CovidPassCallback extends ApiCallback<String> {
    private final RegistrationCardPresenter presenter;

    CovidPassCallback(RegistrationCardPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String token) {
        // The user is reloaded from preferences rather than taken from presenter.user, so the
        // change lands on the stored copy and is written back in full.
        presenter.user = presenter.preferences.getCurrentUser();
        presenter.user.setCovidPass(token);
        presenter.preferences.setCurrentUser(presenter.user);

        if (presenter.isViewAttached()){
            presenter.getView().setupCovidButton(presenter.registrationCard);
        }
    }

    @Override
    public void onError(ApiError error) {
        presenter.user = presenter.preferences.getCurrentUser();
        presenter.user.setCovidPass(null);
        presenter.preferences.setCurrentUser(presenter.user);

        if (presenter.isViewAttached()){
            presenter.getView().setupCovidButton(presenter.registrationCard);
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverError) {

        // Unlike onError, the stored pass is not touched here; only the button is refreshed.
        if (presenter.isViewAttached()){
            presenter.getView().setupCovidButton(presenter.registrationCard);
        }
    }
}

/*
 * Handles the asynchronous result of the COVID pass upload for CovidPassportUploadPresenter. On a
 * transport error or a server-reported error it hides the view's loading state and logs a code or
 * type. On success it notifies the view and then saves the pass onto the current user in
 * preferences. Each handler first checks that a view is still attached, because the response can
 * arrive after the screen is gone.
 */
package ag.app.android.view.Hotel.RegistrationCard.covidPassport;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public final class CovidPassportUploadCallback extends ApiCallback<Void> {

    public final CovidPassportUploadPresenter outerPresenter;
    public final String covidPassBase64;

    /**
     * Keeps the same Base64 string that was sent, so that it can be written to the stored user
     * once the server accepts it.
     */
    public CovidPassportUploadCallback(CovidPassportUploadPresenter presenter, String covidPassBase64) {
        this.outerPresenter = presenter;
        this.covidPassBase64 = covidPassBase64;
    }

    @Override
    public void onError(ApiError error) {
        if (!outerPresenter.isViewAttached())
            return;

        final CovidPassportUploadView view = outerPresenter.getView();
        view.hideLoading();
        Log.d("ERROR", "error: " + error.getCode());
    }

    @Override
    public void onCustomServerError(ServerErrorResponse error) {
        if (!outerPresenter.isViewAttached())
            return;

        final CovidPassportUploadView view = outerPresenter.getView();
        view.hideLoading();
        Log.d("ERROR", "error: " + error.getType());
    }

    @Override
    public void onSuccess(Void response) {
        // The stored user is updated only while a view is attached. A success that arrives after
        // detach leaves preferences untouched.
        if (outerPresenter.isViewAttached()) {
            outerPresenter.getView().onUploadSuccess();
            // Re-reads the current user, sets the pass and writes it back. The presenter's shared
            // user field ends up holding that updated user.
            outerPresenter.user = outerPresenter.preferences.getCurrentUser();
            outerPresenter.user.setCovidPass(covidPassBase64);
            outerPresenter.preferences.setCurrentUser(outerPresenter.user);
        }
    }
}

/*
 * Handles the response to ProfilePresenter's user fetch. When a view is attached, a non-null user
 * replaces the presenter's user, is saved as the current user and is drawn by the view; a null
 * user is only logged. A transport error is logged, and a custom server error is ignored.
 */
package ag.app.android.view.Profile;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;

import android.util.Log;

public final class GetProfileCallback extends ApiCallback {
    public final /* synthetic */ ProfilePresenter presenter;

    public GetProfileCallback(final ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
    }

    @Override
    public final void onError(final ApiError apiError) {
        Log.e(this.presenter.TAG, "", apiError);
    }

    @Override
    public final void onSuccess(final Object o) {
        final User user = (User) o;
        // With no view attached, even a valid user is dropped, so neither the presenter's user nor
        // the preferences change.
        if (this.presenter.isViewAttached()) {
            if (user != null) {
                this.presenter.user = user;
                this.presenter.preferences.setCurrentUser(user);
                this.presenter.getView().initView(this.presenter.user);
            }
            else {
                this.presenter.logger.logE("unable to update profile information on userapi.getuser, cause: user == null");
            }
        }
    }
}

/*
 * Handles the result of a profile-picture upload. On success it stores the returned image url on
 * the presenter's user and saves that user as current, whether or not a view is attached. A custom
 * server error shows its message, and a transport error shows the network-unreachable string, each
 * only while a view is attached.
 */
package ag.app.android.view.Profile;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.PictureResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class UploadProfilePictureCallback extends ApiCallback {
    public final /* synthetic */ ProfilePresenter presenter;

    public UploadProfilePictureCallback(final ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        final String message = serverErrorResponse.getMessage();
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError(message);
        }
    }

    @Override
    public final void onError(final ApiError apiError) {
        Log.e(this.presenter.TAG, "", apiError);
        // Needs presenter.context set, because the string is looked up even when no view is
        // attached.
        final String errorMessage = Utils.getString(this.presenter.context, R.string.common_networkNotReachable);
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showError(errorMessage);
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        final PictureResponse pictureResponse = (PictureResponse) o;
        Log.i("imagetest", "image uploaded");
        // presenter.user must be set, as displayImage already needed its id for the upload.
        this.presenter.user.setProfileUrl(pictureResponse.getProfileImageUrl());
        this.presenter.preferences.setCurrentUser(this.presenter.user);
    }
}

/*
 * Handles the reply to the account-creation request, reading and writing the presenter's fields
 * directly. On either kind of failure it clears the presenter's in-progress flag and, if a view is
 * attached, shows an error. On success it saves the new user as the current user, clears the
 * stored endpoint ids and schedules the presenter's login with the same phone number and password.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.IdContainer;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.os.Handler;

import ag.app.android.Utils.ConnectivityUtils;

class CreateUserCallback extends ApiCallback<IdContainer> {

    private  final CreateUserPresenter presenter;
    private final  String phoneNumber;
    private final  String password;

    CreateUserCallback(CreateUserPresenter presenter, String phoneNumber, String password) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        // The flag is cleared before the view check so it is reset even when no view is attached.
        presenter.isCreatingUser = false;
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showError(errorResponse.getDescription());
    }

    @Override
    public void onError(ApiError error) {
        presenter.isCreatingUser = false;
        if (!presenter.isViewAttached()) {
            return;
        }
        // An offline device gets the network message; any other failure gets the generic sign-up
        // failure message.
        if (!ConnectivityUtils.isConnected(presenter.context)) {
            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
        } else {
            presenter.getView().showError(Utils.getString(presenter.context, R.string.signUp_createUserFailed));
        }
    }

    @Override
    public void onSuccess(IdContainer model) {
        // Create user was a success
        User user = new User();
        user.setUserId(model.getId());
        // The phone number stored is the one passed in at creation, not a value returned by the
        // server.
        user.setPhoneNumber(phoneNumber);
        presenter.preferences.setCurrentUser(user);

        // Reset the stored endpoint ids
        presenter.preferences.setEndpointId(null);
        presenter.preferences.setDormaKabaEndpointId(null);
        // The no-argument Handler posts to the current thread's looper; login starts 3000 ms
        // later, and the dev id is read when the delayed call runs, not when it is posted.
        new Handler().postDelayed(() -> presenter.login(user, phoneNumber, password, presenter.preferences.getDevId()), 3000);
    }
}

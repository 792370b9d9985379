package ag.app.android.view.Profile.Information;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.AddEmailRequest;
import ag.app.android.Model.User.UpdateUserRequest;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import okhttp3.ResponseBody;

/**
 * Saves the edited user for the profile details screen. The stored user changes only once the
 * server has accepted the update.
 */
public final class UpdateUserPresenter extends BasePresenter<YourDetailsView> {

    /**
     * The "ContextKey" extra of YourInformationActivity; the ordinal picks the section shown.
     */
    public enum ContextKeys {
        Personal,
        Contact,
        Address
    }

    @Inject
    public Preferences preferences;
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public Context context;
    @Inject
    public V2SecurityApi v2SecurityApi;

    @Inject
    public UpdateUserPresenter() {
    }

    public void updateUser(User user) {
        UpdateUserRequest request = new UpdateUserRequest();
        request.setUser(user);
        v2UserApi.updateUser(request).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                preferences.setCurrentUser(user);
                if (isViewAttached()) {
                    getView().showSuccess(Utils.getString(context, R.string.profile_changesSaved));
                }
                addEmail(user);
            }

            @Override
            public void onError(ApiError error) {
                if (isViewAttached()) {
                    getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse errorResponse) {
                if (isViewAttached()) {
                    getView().showError(errorResponse.getDescription());
                }
            }
        });
    }

    /**
     * An e-mail set on a user whose list holds none (e.g. from a linked account) is added to the
     * account. Beside a list, the set one can be an address the user has deleted since.
     */
    private void addEmail(User user) {
        String email = user.getEmail();
        if (StringUtils.isBlank(email) || !Utils.isCollectionEmpty(user.getEmails())) {
            return;
        }
        v2UserApi.addEmail(new AddEmailRequest(email, user.getUserId())).enqueue(new UpdateUserPresenterEmailCallback(this, user, email));
    }
}

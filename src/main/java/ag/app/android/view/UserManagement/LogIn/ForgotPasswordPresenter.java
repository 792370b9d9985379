/*
 * Holds the security and verify-user APIs and the preferences for the forgot-password flow. It has
 * no logic of its own: ForgotPasswordActivity fills and reads these fields directly.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2VerifyUserApi;
import ag.app.android.mvp.BasePresenter;

import javax.inject.Inject;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public V2VerifyUserApi v2VGUserApi;
    @Inject
    public Preferences preferences;

    public final String TAG = ForgotPasswordPresenter.class.getSimpleName();

    @Inject
    public ForgotPasswordPresenter() {
    }

}

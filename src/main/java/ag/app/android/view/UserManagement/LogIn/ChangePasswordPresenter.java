/*
 * Holds the injected security APIs, preferences, logger and context; the LogIn callbacks reach
 * these through its public fields and report back through its attached ChangePasswordView.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V3SecurityApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public final String TAG = this.getClass().getSimpleName();
    @Inject
    public V3SecurityApi v3SecurityApi;
    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public Preferences preferences;
    @Inject
    public AGLogger logger;
    /**
     * Shared retry counter: SignInVerifyCallback adds one per 401 retry and stops retrying once it
     * reaches 15.
     */
    public int retries = 0;
    @Inject
    public Context context;


    @Inject
    public ChangePasswordPresenter() {

    }
}

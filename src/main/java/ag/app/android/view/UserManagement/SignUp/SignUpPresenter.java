package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V2VerifyUserApi;
import ag.app.android.Integration.api.V3UserApi;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * Holds the injected APIs and the state the sign-up callbacks share. The fields are public so
 * those callbacks can read and write them directly.
 */
public final class SignUpPresenter extends BasePresenter<PhoneNumberView> {

    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public V3UserApi v3UserApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;
    @Inject
    public V2VerifyUserApi v2VGUserApi;
    /**
     * Null until the matching fetch succeeds. A failed fetch leaves it unchanged.
     */
    public TermsOfServiceContent privacyPolicy;
    public TermsOfServiceContent termsAndConditions;
    public final String TAG = "SignUpPresenter";
    public int retries = 0;

    @Inject
    public SignUpPresenter() {
    }

}

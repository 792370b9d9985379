/*
 * Presenter for the final sign-up step. The callbacks of this package keep a reference to it and
 * read its injected APIs, preferences, logger and context directly, so these fields must be
 * injected before any request starts. It also holds state that the callbacks share: the sign-in
 * retry counter and the fetched privacy policy and terms content.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V2VerifyUserApi;
import ag.app.android.Integration.api.V3UserApi;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.R;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

public final class FinishAccountPresenter extends BasePresenter<FinishAccountView> {
    @Inject
    public AGLogger logger;
    @Inject
    public V2VerifyUserApi v2VGUserApi;
    @Inject
    public V3UserApi v3UserApi;
    @Inject
    public V2UserApi userApi;
    @Inject
    public V2SecurityApi securityApi;
    @Inject
    public Preferences preferences;
    @Inject
    public Context context;

    /**
     * Counts delayed sign-in retries after a 401. CheckPhoneNumberCallback resets it to 0, and
     * SignInCallback raises it up to a limit of 15.
     */
    public int retries = 0;
    /**
     * Filled in by PrivacyPolicyCallback and TermsAndConditionsCallback on success; both stay null
     * until then.
     */
    public TermsOfServiceContent privacyPolicy;
    public TermsOfServiceContent termsAndConditions;


    @Inject
    public FinishAccountPresenter() {
    }

    /**
     * Checks the view itself, so callers such as SignInCallback can call it without their own
     * attached check.
     */
    public void showNetworkError() {
        if (isViewAttached()) getView().showError(context.getString(R.string.common_networkNotReachable));
    }

    /**
     * Checks the number, then creates the pending user, signs it in and sends it a code (the
     * callbacks of this package, from PhoneNumberValidationCallback on).
     */
    public void sendPhoneConfirmationCode(String phoneNumber) {
        if (isViewAttached()) getView().showLoading();
        securityApi.isValidPhoneNumber(phoneNumber).enqueue(new PhoneNumberValidationCallback(this));
    }

    /**
     * Leaves this step as the back key does.
     */
    public void finish() {
        // The cast requires the view implementation to be a Fragment, otherwise it throws
        // ClassCastException. requireActivity throws IllegalStateException if the fragment is not
        // attached to an activity.
        if (isViewAttached()) ((Fragment) getView()).requireActivity().onBackPressed();
    }
}

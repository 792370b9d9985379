package ag.app.android.view.UserManagement.SignUp.SocialMedia;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.StartWebSocketMessage;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Login.ThirdPartyLoginRequest;
import ag.app.android.Model.Login.ThirdPartyLoginResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.mvp.BasePresenter;
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Log-in and sign-up with a Facebook or LinkedIn profile. The profile's names, e-mail and id stay
 * here for the finish-account step when no account has the profile yet.
 */
public final class SocialMediaPresenter extends BasePresenter<SocialMediaView> {

    public enum ThirdPartyType {
        FACEBOOK,
        LINKEDIN
    }

    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public V2UserApi userApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;

    public String socialMediaFirstName;
    public String socialMediaLastName;
    public String socialMediaEmail;
    public String socialMediaImageUrl;
    public String facebookId;
    public String linkedInId;

    @Inject
    public SocialMediaPresenter() {
    }

    /**
     * Opens the LinkedIn sign-in sheet over the attached screen, which then gets the profile.
     */
    public final void setupLoginLinkedIn() {
        if (isViewAttached()) {
            LinkedInSheetFragment linkedInSheetFragment = new LinkedInSheetFragment();
            linkedInSheetFragment.linkedInResultListener = (LinkedInSheetFragment.HandleLinkedInResultListener) getView();
            DateUtils.showBottomSheetFragment(linkedInSheetFragment, ((FragmentActivity) getView()).getSupportFragmentManager());
        }
    }

    /**
     * Logs in with the account that has this "Facebook" or "LinkedIn" id. When none has it (404, or
     * a session that isn't valid) the view goes on to finish a new account with the profile.
     */
    public final void signUpThirdParty(String type, String token, String id, String firstName, String lastName, String email) {
        socialMediaFirstName = firstName;
        socialMediaLastName = lastName;
        socialMediaEmail = email;
        if ("Facebook".equals(type)) {
            facebookId = id;
        } else {
            linkedInId = id;
        }
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(preferences.getDormaKabaEndpointId(), preferences.getEndpointId(),
                type, preferences.getDevId(), token, id);
        v2SecurityApi.loginThirdPartySession(request).enqueue(new ApiCallback<ThirdPartyLoginResponse>() {
            @Override
            public void onSuccess(ThirdPartyLoginResponse response) {
                if (response == null || !response.isValid()) {
                    if (isViewAttached()) getView().showFinishAccount();
                    return;
                }
                preferences.setToken(response.getToken());
                userApi.getUser(response.getIdentifier()).enqueue(new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        preferences.setCurrentUser(user);
                        StartWebSocketMessage startWebSocketMessage = new StartWebSocketMessage();
                        startWebSocketMessage.UserId = user.getUserId();
                        startWebSocketMessage.Token = response.getToken();
                        startWebSocketMessage.PhoneNumber = user.getPhoneNumber();
                        startWebSocketMessage.DevId = preferences.getDevId();
                        startWebSocketMessage.hardReset = true;
                        EventBus.getDefault().post(startWebSocketMessage);
                        if (isViewAttached()) getView().showTripsList();
                    }

                    @Override
                    public void onError(ApiError error) {
                        logger.logE("Third party login, user not loaded: " + error.getMessage());
                        if (isViewAttached()) showLoginFailed();
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse error) {
                        if (isViewAttached()) getView().showError(error.getDescription());
                    }
                });
            }

            @Override
            public void onError(ApiError error) {
                if (!isViewAttached()) return;
                if (error.getCode() == 404) {
                    getView().showFinishAccount();
                } else {
                    logger.logE(type + " login failed: " + error.getMessage());
                    showLoginFailed();
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse error) {
                if (isViewAttached()) getView().showError(error.getDescription());
            }
        });
    }

    private void showLoginFailed() {
        getView().showError(((FragmentActivity) getView()).getString(R.string.login_standardLoginFailed));
    }
}

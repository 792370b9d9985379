/*
 * Links the current user to a Facebook or LinkedIn account and then copies that account's name and
 * e-mail onto the user. Each connect method sends a link request made from the stored user's id
 * and one external id, with the other id null. Its callback calls
 * updateUserWithNameFromSocialMedia on success. That method queues a user update and, without
 * waiting for it, may also queue adding the e-mail to the user's list. The view is used only while
 * it is attached.
 */
package ag.app.android.view.Profile.SocialMedia;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.AddEmailRequest;
import ag.app.android.Model.User.Email;
import ag.app.android.Model.User.LinkedIn.LinkedInProfile;
import ag.app.android.Model.User.SocialMedia.LinkAccountRequest;
import ag.app.android.Model.User.UpdateUserRequest;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public final class SocialMediaLinkingPresenter extends BasePresenter<SocialMediaLinkingView> {

    @Inject
    public Preferences preferences;
    @Inject
    public AGLogger logger;
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public Context context;

    void onConnectWithFacebook(String firstName, String lastName, String email, String facebookId) {
        // This needs a stored current user, because its id is read directly.
        v2UserApi.linkAccountWithFacebook(new LinkAccountRequest(preferences.getCurrentUser().getUserId(), facebookId, null))
                .enqueue(new FacebookLinkCallback(this, firstName, lastName, email));
    }

    void onConnectWithLinkedInProfile(LinkedInProfile linkedInProfile) {
        v2UserApi.linkAccountWithLinkedIn(new LinkAccountRequest(preferences.getCurrentUser().getUserId(), null, linkedInProfile.getId()))
                .enqueue(new LinkedInLinkCallback(this, linkedInProfile));
    }

    // Stores the name from the linked account and adds its e-mail to the user if it is not known yet.
    void updateUserWithNameFromSocialMedia(String firstName, String lastName, String email, String type) {
        UpdateUserRequest request = new UpdateUserRequest();
        User currentUser = preferences.getCurrentUser();
        // The stored user goes into the request only if there is one, but the new names are always
        // set.
        if (currentUser != null) {
            request.setUser(currentUser);
        }
        request.setFirstName(firstName);
        request.setLastName(lastName);
        v2UserApi.updateUser(request).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                if (isViewAttached()) {
                    // The stored user gets the new names only after the server accepts them and
                    // only if the view is still attached. If the view has detached, preferences
                    // keep the old names.
                    if (currentUser != null) {
                        currentUser.setFirstName(firstName);
                        currentUser.setLastName(lastName);
                        // The e-mail is stored only when it is not blank.
                        if (!StringUtils.isBlank(email)) {
                            currentUser.setEmail(email);
                        }
                        preferences.setCurrentUser(currentUser);
                        getView().showSuccess(Utils.getString(context, R.string.profile_socialmedia_success), type);
                    }
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                logger.logE("failed to updated user with info: " + serverErrorResponse.getMessage());
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                logger.logE("failed to updated user with info: " + apiError.getMessage());
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        });

        // This runs right after the update is queued, not after it succeeds, so the e-mail can be
        // added even if the name update fails.
        if (!StringUtils.isBlank(email)) {
            // Unlike the update above, this reads the user's e-mails and id without a null check.
            User user = preferences.getCurrentUser();
            if (!Utils.isCollectionEmpty(user.getEmails())) {
                for (Email userEmail : user.getEmails()) {
                    if (userEmail.getEmail().equals(email)) {
                        return;
                    }
                }
            }
            // Failures of adding the e-mail are only logged.
            v2UserApi.addEmail(new AddEmailRequest(email, user.getUserId())).enqueue(new ApiCallback() {
                // On success nothing changes locally: the stored user's e-mail list does not get
                // the new entry.
                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                    logger.logE("failed to add email: " + serverErrorResponse.getMessage());
                }

                @Override
                public void onError(ApiError apiError) {
                    logger.logE("failed to add email: " + apiError.getMessage());
                }
            });
        }
    }

}

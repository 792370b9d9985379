/*
 * Handles the reply to a request that links the current user to a LinkedIn account. It keeps the
 * whole profile, and on success it reads the name and e-mail from it so the presenter can update
 * the user record. Both error paths log the message and hide the loading state, but only while the
 * view is attached.
 */
package ag.app.android.view.Profile.SocialMedia;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.LinkedIn.LinkedInProfile;

final class LinkedInLinkCallback extends ApiCallback {
    private final SocialMediaLinkingPresenter linkedInLinkPresenter;
    private final LinkedInProfile linkedInProfile;

    LinkedInLinkCallback(SocialMediaLinkingPresenter presenter, LinkedInProfile profile) {
        this.linkedInLinkPresenter = presenter;
        this.linkedInProfile = profile;
    }

    @Override
    public void onSuccess(Object o) {
        // The profile fields are read when the reply arrives, not when the callback is built.
        String linkedInFirstName = linkedInProfile.getFirstName();
        String linkedInLastName = linkedInProfile.getLastName();
        String linkedInEmail = linkedInProfile.getEmail();
        // "LinkedIn" is passed on as the type that the view later gets in showSuccess.
        linkedInLinkPresenter.updateUserWithNameFromSocialMedia(linkedInFirstName, linkedInLastName, linkedInEmail, "LinkedIn");
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        linkedInLinkPresenter.logger.logE("failed to link account with linkedIn: " + serverErrorResponse.getMessage());
        if (linkedInLinkPresenter.isViewAttached()) {
            linkedInLinkPresenter.getView().hideLoading();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        linkedInLinkPresenter.logger.logE("failed to link account with linkedIn: " + apiError.getMessage());
        if (linkedInLinkPresenter.isViewAttached()) {
            linkedInLinkPresenter.getView().hideLoading();
        }
    }
}

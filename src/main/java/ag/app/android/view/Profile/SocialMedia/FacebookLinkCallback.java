/*
 * Handles the reply to a request that links the current user to a Facebook account. It keeps the
 * name and e-mail taken from Facebook so that, on success, the presenter can copy them onto the
 * user record. Both error paths log the message and hide the loading state.
 */
package ag.app.android.view.Profile.SocialMedia;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

final class FacebookLinkCallback extends ApiCallback {
    private final SocialMediaLinkingPresenter facebookLinkPresenter;
    private final String firstName;
    private final String lastName;
    private final String email;

    FacebookLinkCallback(SocialMediaLinkingPresenter presenter, String firstName, String lastName, String email) {
        this.facebookLinkPresenter = presenter;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    public void onSuccess(Object o) {
        // "Facebook" is passed on as the type that the view later gets in showSuccess.
        facebookLinkPresenter.updateUserWithNameFromSocialMedia(firstName, lastName, email, "Facebook");
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        facebookLinkPresenter.logger.logE("failed to link account with facebook: " + serverErrorResponse.getMessage());
        // The reply can arrive after the view has detached, so the view is touched only while it
        // is still attached.
        if (facebookLinkPresenter.isViewAttached()) {
            facebookLinkPresenter.getView().hideLoading();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        facebookLinkPresenter.logger.logE("failed to link account with facebook: " + apiError.getMessage());
        if (facebookLinkPresenter.isViewAttached()) {
            facebookLinkPresenter.getView().hideLoading();
        }
    }
}

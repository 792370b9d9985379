/*
 * Stores the fetched privacy policy content on the presenter whether or not the view is attached.
 * Showing the policy or reporting a network error depends on showPrivacyPolicy. With that flag
 * fixed to false, success only stores the content and failures are only logged.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;

public final class PrivacyPolicyCallback extends ApiCallback<TermsOfServiceContent> {

    /**
     * The field is final and initialized to false, so the display and error branches below don't
     * run for any instance.
     */
    public final boolean showPrivacyPolicy = false;
    public final FinishAccountPresenter presenter;

    public PrivacyPolicyCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(TermsOfServiceContent termsOfServiceContent) {
        presenter.privacyPolicy = termsOfServiceContent;

        if (presenter.isViewAttached()) {
            if (this.showPrivacyPolicy) {
                // This branch passes the policy text to showFragment with the "POLICY" title.
                presenter.getView().showFragment(presenter.privacyPolicy.getPolicy(), "POLICY");
            }
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        presenter.logger.logE("Failed to get latest privacy policy");

        if (this.showPrivacyPolicy) {
            presenter.showNetworkError();
        }
    }

    @Override
    public final void onError(ApiError error) {
        presenter.logger.logE("Failed to get latest privacy policy");

        if (this.showPrivacyPolicy) {
            presenter.showNetworkError();
        }
    }
}

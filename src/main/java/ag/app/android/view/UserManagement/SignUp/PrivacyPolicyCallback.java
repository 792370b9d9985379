/*
 * Receives the latest privacy policy requested by SignUpPresenter.getLatestPrivacyPolicy and
 * stores it in the presenter's privacyPolicy field, without touching the view. Both failure paths
 * only write an error through the presenter's logger, so the field keeps its earlier value, which
 * is null until a request succeeds.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;

public final class PrivacyPolicyCallback extends ApiCallback {

    public final SignUpPresenter presenter;

    public PrivacyPolicyCallback(SignUpPresenter signUpPresenter) {
        this.presenter = signUpPresenter;
    }

    public final void onSuccess(Object obj) {
        presenter.privacyPolicy = (TermsOfServiceContent) obj;
    }

    @Override
    public final void onError(ApiError apiError) {
        presenter.logger.logE("Failed to get latest privacy policy");

    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        presenter.logger.logE("Failed to get latest privacy policy");
    }
}

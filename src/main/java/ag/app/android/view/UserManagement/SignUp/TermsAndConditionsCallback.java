/*
 * Stores the latest terms and conditions fetched by SignUpPresenter.getLatestTermsAndConditions in
 * the presenter's termsAndConditions field, without touching the view. Either failure path only
 * logs through the presenter's logger, and the field keeps its earlier value, which is null until
 * a request succeeds.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;

public final class TermsAndConditionsCallback extends ApiCallback {

    public final SignUpPresenter presenter;

    public TermsAndConditionsCallback(SignUpPresenter signUpPresenter) {
        this.presenter = signUpPresenter;
    }

    public final void onSuccess(Object obj) {
        presenter.termsAndConditions = (TermsOfServiceContent) obj;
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

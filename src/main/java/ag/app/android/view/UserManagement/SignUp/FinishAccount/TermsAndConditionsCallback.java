/*
 * Stores the fetched terms and conditions content on the presenter whether or not the view is
 * attached. Display and error reporting depend on showTermsAndConditions. With that flag fixed to
 * false, success only stores the content and failures are only logged.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;

public final class TermsAndConditionsCallback extends ApiCallback<TermsOfServiceContent> {
    /**
     * The field is final and initialized to false, so none of the guarded branches below runs.
     */
    public final boolean showTermsAndConditions = false;

    public final FinishAccountPresenter presenter;

    public TermsAndConditionsCallback(FinishAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(TermsOfServiceContent termsOfServiceContent) {
        presenter.termsAndConditions = termsOfServiceContent;

        if (presenter.isViewAttached()) {
            if (showTermsAndConditions) {
                // This branch passes the terms text to showFragment with the "TERMSANDCONDITIONS"
                // title.
                presenter.getView().showFragment(presenter.termsAndConditions.getPolicy(), "TERMSANDCONDITIONS");
            }
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        // This logs the same message as PrivacyPolicyCallback, so the log line alone does not show
        // which document failed to load.
        presenter.logger.logE("Failed to get latest privacy policy");

        if (showTermsAndConditions) {
            presenter.showNetworkError();
        }
    }

    @Override
    public final void onError(ApiError error) {
        presenter.logger.logE("Failed to get latest privacy policy");

        if (showTermsAndConditions)  {
            presenter.showNetworkError();
        }
    }
}

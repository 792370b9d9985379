/*
 * Handles the result of a latest-privacy-policy request for TermsOfServicePresenter. On success it
 * caches the content in presenter.privacyPolicy and, in show mode, opens it in the attached view.
 * On either failure path it logs and, only in show mode, shows the not-reachable message.
 */
package ag.app.android.view.TermsOfService;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import androidx.annotation.NonNull;

public class PrivacyPolicyCallback extends ApiCallback<TermsOfServiceContent> {

    private final TermsOfServicePresenter presenter;
    /**
     * True when the user tapped the policy link and is waiting for it; false for background
     * fetches, whose failures are only logged.
     */
    private final boolean showPrivacyPolicy;

    public PrivacyPolicyCallback(TermsOfServicePresenter presenter, boolean showPrivacyPolicy) {
        this.presenter = presenter;
        this.showPrivacyPolicy = showPrivacyPolicy;
    }

    @Override
    public void onCustomServerError(@NonNull ServerErrorResponse error) {
        presenter.logger.logE("Failed to get latest privacy policy");
        if (showPrivacyPolicy) {
            if (presenter.isViewAttached())
                presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
        }
    }

    @Override
    public void onError(@NonNull ApiError error) {
        presenter.logger.logE("Failed to get latest privacy policy");
        if (showPrivacyPolicy) {
            if (presenter.isViewAttached())
                presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
        }
    }

    @Override
    public void onSuccess(@NonNull TermsOfServiceContent result) {
        // Cached even when not shown, so a later link tap or accept click can use it and its
        // version without another request.
        presenter.privacyPolicy = result;
        if (presenter.isViewAttached() && showPrivacyPolicy)
            presenter.getView().showFragment(presenter.privacyPolicy.getPolicy(), "POLICY");
    }
}

/*
 * Handles the result of a latest-terms-and-conditions request for TermsOfServicePresenter. On
 * success it caches the content in presenter.termsAndConditions and, in show mode, opens it under
 * the "TERMSANDCONDITIONS" tag. On either failure path it logs and, only in show mode, shows the
 * not-reachable message.
 */
package ag.app.android.view.TermsOfService;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import androidx.annotation.NonNull;

public class TermsAndConditionsCallback extends ApiCallback<TermsOfServiceContent> {

    private final TermsOfServicePresenter presenter;
    /**
     * True when the user tapped the terms link and is waiting; false for background fetches
     * started at screen creation or by a failed accept.
     */
    private final boolean showTermsAndConditions;

    public TermsAndConditionsCallback(TermsOfServicePresenter presenter, boolean showTermsAndConditions) {
        this.presenter = presenter;
        this.showTermsAndConditions = showTermsAndConditions;
    }

    @Override
    public void onCustomServerError(@NonNull ServerErrorResponse error) {
        presenter.logger.logE("Failed to get latest privacy policy");
        if (showTermsAndConditions) {
            if (presenter.isViewAttached())
                presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
        }
    }

    @Override
    public void onError(@NonNull ApiError error) {
        presenter.logger.logE("Failed to get latest privacy policy");
        if (showTermsAndConditions) {
            if (presenter.isViewAttached())
                presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
        }
    }

    @Override
    public void onSuccess(@NonNull TermsOfServiceContent result) {
        // Cached regardless of the flag, because updateTermsAndConditions reads its version when
        // the user accepts.
        presenter.termsAndConditions = result;
        if (presenter.isViewAttached() && showTermsAndConditions)
            presenter.getView().showFragment(presenter.termsAndConditions.getTermsConditions(), "TERMSANDCONDITIONS");
    }
}

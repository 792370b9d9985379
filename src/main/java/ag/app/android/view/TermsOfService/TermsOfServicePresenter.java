/*
 * Presenter that records the user's acceptance of the cached privacy policy and terms versions.
 * Its two content fields are filled by PrivacyPolicyCallback and TermsAndConditionsCallback, and
 * each update method needs its field set first. If the field is empty, it starts a silent refetch
 * and reports an error, so the user must press accept again. The policy update can chain into the
 * terms update, and the flow ends with finishFlow on the view.
 */
package ag.app.android.view.TermsOfService;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.PrivacyPolicyUpdateRequest;
import ag.app.android.Model.User.TermsOfService.TermsAndConditionsUpdateRequest;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import androidx.annotation.NonNull;

import javax.inject.Inject;

public final class TermsOfServicePresenter extends BasePresenter<TermsOfServiceView> {

    /**
     * Latest fetched documents, or null until a fetch succeeds. Their getVersion values are what
     * gets sent as accepted.
     */
    public TermsOfServiceContent termsAndConditions;
    public TermsOfServiceContent privacyPolicy;
    @Inject
    V2UserApi v2UserApi;
    @Inject
    AGLogger logger;
    @Inject
    Context context;

    /**
     * updateTherms true is the "accept both" path: the terms update starts only after the policy
     * update succeeds, and only the terms success calls finishFlow. A server error shows the
     * server's description, while a transport error shows the generic not-reachable string.
     */
    public final void updatePrivacyPolicy(String userId, boolean updateTherms) {
        if (privacyPolicy != null) {
            v2UserApi.updatePrivacyPolicy(new PrivacyPolicyUpdateRequest(userId, privacyPolicy.getVersion())).enqueue(new ApiCallback<>() {
                @Override
                public void onSuccess(Void result) {
                    if (updateTherms)
                        updateTermsAndConditions(userId);
                    else if (isViewAttached())
                        getView().finishFlow();
                }

                @Override
                public void onCustomServerError(@NonNull ServerErrorResponse error) {
                    logger.logE("Failed updating Privacy policy");
                    if (isViewAttached())
                        getView().showError(error.getDescription());
                }

                @Override
                public void onError(@NonNull ApiError error) {
                    logger.logE("Failed updating Privacy policy");
                    if (isViewAttached())
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                }
            });
        } else {
            // The refetch uses show mode false, so its success only refills the cache for the next
            // accept press.
            v2UserApi.getLatestPrivacyPolicy().enqueue(new PrivacyPolicyCallback(this, false));
            if (isViewAttached())
                getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
        }
    }

    /**
     * Records acceptance of the cached terms version and ends the flow on success. Its errors are
     * reported the same way as the policy update: the server description for server errors and the
     * not-reachable string otherwise.
     */
    public final void updateTermsAndConditions(String userId) {
        if (termsAndConditions != null) {
            v2UserApi.updateTermsAndConditions(new TermsAndConditionsUpdateRequest(userId, termsAndConditions.getVersion())).enqueue(new ApiCallback<>() {
                @Override
                public void onSuccess(Void result) {
                    if (isViewAttached())
                        getView().finishFlow();
                }

                @Override
                public void onCustomServerError(@NonNull ServerErrorResponse error) {
                    logger.logE("Failed updating Terms and Conditions");
                    if (isViewAttached())
                        getView().showError(error.getDescription());
                }

                @Override
                public void onError(@NonNull ApiError error) {
                    logger.logE("Failed updating Terms and Conditions");
                    if (isViewAttached())
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                }
            });
        } else {
            v2UserApi.getLatestTermsAndConditions().enqueue(new TermsAndConditionsCallback(this, false));
            if (isViewAttached())
                getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
        }
    }
}

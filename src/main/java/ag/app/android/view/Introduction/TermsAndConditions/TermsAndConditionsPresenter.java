package ag.app.android.view.Introduction.TermsAndConditions;

import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * Loads the latest terms and conditions or privacy policy for the attached view.
 */
public final class TermsAndConditionsPresenter extends BasePresenter<TermsAndConditionsView> {

    /**
     * The content a terms screen shows, in this order: terms of service, privacy policy, content
     * given by the caller.
     */
    public enum ContentType {
        TermsOfService,
        PrivacyPolicy,
        Custom;

        /**
         * The callers' "Terms" and "Privacy", or a constant's name; any other name throws
         * IllegalArgumentException as valueOf does.
         */
        public static ContentType of(String name) {
            return "Terms".equals(name) ? TermsOfService : "Privacy".equals(name) ? PrivacyPolicy : valueOf(name);
        }
    }

    public final String TAG = TermsAndConditionsPresenter.class.getSimpleName();
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public Context context;

    @Inject
    public TermsAndConditionsPresenter() {
    }

    /**
     * "Terms" loads the terms and conditions, "Privacy" the privacy policy; custom content comes
     * from the caller.
     */
    public final void getAppropriateContent(String contentType) {
        if ("Terms".equals(contentType)) {
            v2UserApi.getLatestTermsAndConditions().enqueue(new TermsConditionsCallback(this));
        } else if ("Privacy".equals(contentType)) {
            v2UserApi.getLatestPrivacyPolicy().enqueue(new PolicyCallback(this));
        }
    }
}

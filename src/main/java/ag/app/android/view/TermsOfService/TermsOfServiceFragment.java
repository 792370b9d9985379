/*
 * Screen that asks the signed-in user to accept an updated privacy policy, terms and conditions,
 * or both, chosen by the "ActionCode" argument (101 terms only, 102 policy only, anything else or
 * no arguments both). It builds its own presenter from the application's Dagger component,
 * attaches itself, and prefetches both documents so the accept button and links usually find them
 * cached. Tapping a link opens the cached document through the host activity or fetches it on
 * demand. The accept button delegates to the presenter, which calls finishFlow when done. Signing
 * out finishes the task and returns to login.
 */
package ag.app.android.view.TermsOfService;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.TermsOfServiceFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.UserManagement.LogIn.LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

import okhttp3.ResponseBody;

public class TermsOfServiceFragment extends BaseFragment implements TermsOfServiceView {
    public static int $r8$clinit;

    private TermsOfServiceFragmentBinding binding;

    @Inject
    V2SecurityApi v2SecurityApi;
    @Inject
    TermsOfServicePresenter presenter;
    @Inject
    OneSignalManager oneSignalManager;
    @Inject
    AGLogger logger;
    @Inject
    Preferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = TermsOfServiceFragmentBinding.inflate(inflater, container, false);

        // Wire dependencies from the application component
        AeroGuestApplication application = (AeroGuestApplication) getActivity().getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        // The presenter is built by hand and its injectable fields are filled from the component
        // here, so v2UserApi, logger and context are set before any request below uses them.
        TermsOfServicePresenter termsOfServicePresenter = new TermsOfServicePresenter();
        termsOfServicePresenter.v2UserApi = component.providesUserApiV2Provider.get();
        termsOfServicePresenter.logger = component.providesLoggerProvider.get();
        termsOfServicePresenter.context = component.providesContextProvider.get();
        presenter = termsOfServicePresenter;
        v2SecurityApi = component.providesSecurityApiProvider.get();
        logger = component.providesLoggerProvider.get();

        binding.acceptTermsOfServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = preferences.getCurrentUser();
                // With no arguments the code is 0, which falls to the default branch. That branch
                // accepts the policy with updateTherms true, so the presenter chains the terms
                // update after the policy update succeeds.
                int actionCode = getArguments() != null ? getArguments().getInt("ActionCode") : 0;

                switch (actionCode) {
                    default:
                        presenter.updatePrivacyPolicy(user.getUserId(), true);
                        break;
                    case 101:
                        presenter.updateTermsAndConditions(user.getUserId());
                        break;
                    case 102:
                        presenter.updatePrivacyPolicy(user.getUserId(), false);
                        break;
                }
            }
        });

        binding.signOutButton.setOnClickListener(view -> logOut());

        // Attaching first lets the presenter and callbacks pass their isViewAttached checks. Both
        // prefetches use false, so they only fill the presenter's cache and never show anything or
        // report errors.
        presenter.attachView(this);
        presenter.v2UserApi.getLatestPrivacyPolicy().enqueue(new PrivacyPolicyCallback(presenter, false));
        presenter.v2UserApi.getLatestTermsAndConditions().enqueue(new TermsAndConditionsCallback(presenter, false));

        // The title uses the same action code mapping as the accept button: one document name for
        // 101 or 102, and both names otherwise.
        binding.termsUpdateTitle.setText(
                switch (getArguments() != null ? getArguments().getInt("ActionCode") : 0) {
                    case 101 ->
                            getString(R.string.appPolicies_titleSingle, getString(R.string.appPolicies_termsAndConditions));
                    case 102 ->
                            getString(R.string.appPolicies_titleSingle, getString(R.string.appPolicies_privacyPolicy));
                    default ->
                            getString(R.string.appPolicies_titleDouble, getString(R.string.appPolicies_privacyPolicy), getString(R.string.appPolicies_termsAndConditions));
                }
        );

        binding.acceptTermsOfServiceButton.setButtonText(Utils.getString(getContext(), R.string.appPolicies_acceptance));

        String POLICY = Utils.getString(getContext(), R.string.appPolicies_privacyPolicy);
        String TERMS = Utils.getString(getContext(), R.string.appPolicies_termsAndConditions);

        ClickableSpan clickablePrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                try {
                    // A null or blank cached policy falls back to an on-demand fetch. The progress
                    // bar shown there is hidden by showFragment on success or by showError on
                    // failure.
                    if (presenter.privacyPolicy != null && !presenter.privacyPolicy.getPolicy().isBlank())
                        showFragment(presenter.privacyPolicy.getPolicy(), "POLICY");
                    else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        presenter.v2UserApi.getLatestPrivacyPolicy().enqueue(new PrivacyPolicyCallback(presenter, true));
                    }
                } catch (Exception e) {
                    Log.d("TermsFragment: ", "Failed starting terms fragment");
                }
            }
        };

        ClickableSpan clickableTermsAndCons = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                try {
                    // Same cached-or-fetch rule as the policy link, using the terms text and the
                    // terms callback in show mode.
                    if (presenter.termsAndConditions != null && !presenter.termsAndConditions.getTermsConditions().isBlank())
                        showFragment(presenter.termsAndConditions.getTermsConditions(), "TERMSANDCONDITIONS");
                    else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        presenter.v2UserApi.getLatestTermsAndConditions().enqueue(new TermsAndConditionsCallback(presenter, true));
                    }
                } catch (Exception e) {
                    Log.d("TermsFragment", "Failed starting terms fragment");
                }
            }
        };

        try {
            SpannableString spannableString;
            // Each span covers the first occurrence of the link text inside the formatted
            // description. For example, if the description were "Read our Privacy Policy" and
            // POLICY "Privacy Policy", indexOf returns 9 and the span covers 9 to 23. If the text
            // is absent, indexOf gives -1 and setSpan throws. The catch below then prints the
            // stack trace and leaves the layout's text in place.
            switch(getArguments() != null ? getArguments().getInt("ActionCode") : 0) {
                case 101:
                    spannableString = new SpannableString(Utils.getString(getContext(), R.string.appPolicies_descriptionSingle, TERMS));

                    spannableString.setSpan(clickableTermsAndCons, Utils.getString(getContext(), R.string.appPolicies_descriptionSingle, TERMS).indexOf(TERMS),
                            Utils.getString(getContext(), R.string.appPolicies_descriptionSingle, TERMS).indexOf(TERMS) + TERMS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.termsUpdateInformation.setText(spannableString);
                    break;
                case 102:
                    spannableString = new SpannableString(Utils.getString(getContext(), R.string.appPolicies_descriptionSingle, POLICY));

                    spannableString.setSpan(clickablePrivacyPolicy, Utils.getString(getContext(), R.string.appPolicies_descriptionSingle, POLICY).indexOf(POLICY),
                            Utils.getString(getContext(), R.string.appPolicies_descriptionSingle, POLICY).indexOf(POLICY) + POLICY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.termsUpdateInformation.setText(spannableString);
                    break;

                default:
                    spannableString = new SpannableString(Utils.getString(getContext(), R.string.appPolicies_descriptionDouble, POLICY, TERMS));

                    // In the two-document case both spans live on one string. Each is located
                    // independently by indexOf, so the two names must not overlap.
                    spannableString.setSpan(clickablePrivacyPolicy, Utils.getString(getContext(), R.string.appPolicies_descriptionDouble, POLICY, TERMS).indexOf(POLICY),
                            Utils.getString(getContext(), R.string.appPolicies_descriptionDouble, POLICY, TERMS).indexOf(POLICY) + POLICY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(clickableTermsAndCons, Utils.getString(getContext(), R.string.appPolicies_descriptionDouble, POLICY, TERMS).indexOf(TERMS),
                            Utils.getString(getContext(), R.string.appPolicies_descriptionDouble, POLICY, TERMS).indexOf(TERMS) + TERMS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.termsUpdateInformation.setText(spannableString);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod. The
        // transparent highlight stops a tap from leaving a coloured background on the link.
        binding.termsUpdateInformation.setMovementMethod(LinkMovementMethod.getInstance());
        binding.termsUpdateInformation.setLinkTextColor(Utils.getColor(getContext(), R.color.AG_Black));
        binding.termsUpdateInformation.setHighlightColor(Utils.getColor(getContext(), R.color.transparent));

        return binding.getRoot();
    }

    /**
     * When online, it logs the user out of oneSignalManager, enqueues the server logout with the
     * stored phone number and device id, and then calls closeSession straight away without waiting
     * for the reply. Success clears the stored token. Both failure callbacks call closeSession
     * again, which returns early once the fragment has no activity. When offline, only
     * closeSession runs and the token is left as it is.
     */
    public void logOut() {

        if (ConnectivityUtils.isConnected(getActivity())) {

            User currentUser = preferences.getCurrentUser();

            oneSignalManager.logoutUser();

            v2SecurityApi.logoutUser(currentUser.getPhoneNumber(), preferences.getDevId())
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            ResponseBody response = (ResponseBody) result;
                            preferences.setToken("");
                        }

                        @Override
                        public void onCustomServerError(ServerErrorResponse error) {
                            logger.logE("TERMSOFSERVICEFRAGMENT onError: " + error);
                            closeSession();
                        }

                        @Override
                        public void onError(ApiError error) {
                            logger.logE("TERMSOFSERVICEFRAGMENT onError: " + error);
                            closeSession();
                        }
                    });
            closeSession();
        } else
            closeSession();
    }

    private void closeSession() {
        if (getActivity() == null)
            return;
        // finishAffinity closes this activity and the ones below it in the task before
        // LoginActivity starts, so back navigation cannot return to the policy screen.
        getActivity().finishAffinity();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Also hides the progress bar shown by a link tap, ending the wait after any failed fetch or
     * update.
     */
    @Override
    public void showError(String message) {
        showSnackbar(message);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void finishFlow() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void showFragment(String accessibilityText, String tag) {
        // The host activity must implement TermsOfServiceView, because the cast and the call are
        // what actually open the document. A failed cast or call is caught and only logged, which
        // can leave the progress bar visible.
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            ((TermsOfServiceView) getActivity()).showFragment(accessibilityText, tag);
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d("TermsOfService: ", "Failed starting terms fragment");
        }
    }
}

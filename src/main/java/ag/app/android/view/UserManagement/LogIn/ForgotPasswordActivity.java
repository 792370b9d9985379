/*
 * Collects a phone number and, once the phone field reports it as "Valid", creates a verify user
 * for its E.164 form, stores the returned user as the current user and opens
 * ChangePasswordActivity. onCreate pulls every dependency by hand from the application component,
 * builds the presenter, attaches this view and only then prepares the page, so callbacks can rely
 * on isViewAttached. A submit tap shows loading and starts validation. The result comes back
 * through interactionNumberResult. Loading is hidden on an invalid number, on success, or through
 * showError on either API failure.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.aeroguest.databinding.ForgotPasswordActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.PhoneNumberField;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

/**
 * Implements the phone field's listener so that validation started by the submit button reports
 * back through interactionNumberResult on this activity.
 */
public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView, PhoneNumberField.PhoneNumberInteractionListener {

    public ForgotPasswordActivityBinding binding;

    @Inject
    public AGLogger logger;
    @Inject
    public ForgotPasswordPresenter presenter;
    @Inject
    public FontProvider fontProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ForgotPasswordActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The cast requires the application object to be an AeroGuestApplication; the component's
        // providers are then read directly instead of running an injector.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        // injection of the base activity's dependencies
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        super.fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        component.preferences();
        logger = component.providesLoggerProvider.get();
        // injection of the presenter
        ForgotPasswordPresenter forgotPasswordPresenter = new ForgotPasswordPresenter();
        forgotPasswordPresenter.v2SecurityApi = component.providesSecurityApiProvider.get();
        forgotPasswordPresenter.v2VGUserApi = component.providesVerifyUserAPIProvider.get();
        component.providesLoggerProvider.get();
        forgotPasswordPresenter.preferences = component.preferences();
        component.providesContextProvider.get();
        presenter = forgotPasswordPresenter;
        fontProvider = component.fontProvider.get();
        // Attaching before preparePage wires the submit button means any later API callback can
        // check isViewAttached against this activity.
        presenter.attachView(this);
        preparePage();

        // Tags this screen for the support feature so support requests raised here carry the
        // ForgotPassword context.
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.ForgotPassword.name());
    }

    @Override
    public void onDestroy() {
        // Detaching before the activity is destroyed makes in-flight createUser callbacks skip
        // their view updates, because each one checks isViewAttached first.
        presenter.detachView();
        super.onDestroy();
    }

    private void preparePage() {
        fontProvider.setFont(binding.forgotPasswordTitle, "Poppins-Bold");
        fontProvider.setFont(binding.infoText, "Poppins-Regular");
        fontProvider.setFont(binding.phoneNumberLabel, "Poppins-Regular");

        binding.navBar.setLeftActionIcon(Icons.backArrow, v -> finish());
        binding.phoneNumberField.phoneNumberInteractionListener = this;
        binding.phoneNumberField.setFragmentManager(getSupportFragmentManager());
        // Prefills the country code and then the number from the launching intent's extras. When
        // there is no intent, the empty-string fallback keeps the setter from running.
        if (!StringsKt.isBlank(getIntent() != null ? getIntent().getStringExtra("CountryCodeKey") : "")) {
            binding.phoneNumberField.setCountryCode(getIntent() != null ? getIntent().getStringExtra("CountryCodeKey") : "");
        }
        if (!StringsKt.isBlank(getIntent() != null ? getIntent().getStringExtra("PhoneNumberKey") : "")) {
            binding.phoneNumberField.setPhoneNumber(getIntent() != null ? getIntent().getStringExtra("PhoneNumberKey") : "");
        }
        // Validation does not call the API itself: the phone field answers through
        // interactionNumberResult, which either continues or hides the loading shown here.
        binding.forgotpasswordSubmit.setOnClickListener(v -> {
            // The double-brace initializer creates an anonymous HashMap subclass holding one
            // metric, counted as 1 per tap.
            HashMap<String, Integer> metrics = new HashMap<String, Integer>() {{
                put("DidTapRequestSMSForResetPasswordForgotPassword", 1);
            }};
            logger.withMetricI(metrics);
            showLoading();
            binding.phoneNumberField.validatePhoneNumber();
        });
    }

    @Override
    public void showLoading() {
        binding.forgotpasswordSubmit.showLoading();
    }

    @Override
    public void showError(String message) {
        // Hiding the button spinner first keeps it from spinning after any error message is shown.
        hideLoading();
        super.showError(message);
    }

    @Override
    public void hideLoading() {
        binding.forgotpasswordSubmit.hideLoading();
    }

    @Override
    public void continueConfirmationProcess() {
        // Passes the validated E.164 number, the chosen country code and a "ForgotPassword"
        // context to the change-password screen, which is started for a result with request code
        // 200.
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("PhoneNumber", binding.phoneNumberField.getE164PhoneNumber());
        intent.putExtra("Prefix", binding.phoneNumberField.getCountryCode());
        intent.putExtra("ChangePasswordContext", "ForgotPassword");
        startActivityForResult(intent, 200);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit with a slide-out-right animation and gives the incoming screen
        // no enter animation (0). This covers both the back arrow and any other finish call.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void interactionNumberResult(String number) {
        // Only the exact string "Valid" continues. Any other result just stops the loading started
        // by the submit tap.
        if (number.equals("Valid")) {
            final ForgotPasswordPresenter presenter = this.presenter;
            String e164PhoneNumber = binding.phoneNumberField.getE164PhoneNumber();
            if (presenter.isViewAttached()) {
                presenter.getView().showLoading();
                Log.d(presenter.TAG, "createVaerifyUser: entered");
                // Asks the verify-user API to create a user for the E.164 number. The callbacks
                // below refer to this captured presenter, not to the activity field.
                presenter.v2VGUserApi.createUser(e164PhoneNumber).enqueue(new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The user is saved as current and the flow continues only while the view
                        // is still attached. After onDestroy, the response is ignored.
                        if (presenter.isViewAttached()) {
                            presenter.preferences.setCurrentUser(user);
                            presenter.getView().hideLoading();
                            presenter.getView().continueConfirmationProcess();
                            Log.d(presenter.TAG, "onSuccess: works");
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        Log.d(presenter.TAG, "onError: nowork");
                        if (presenter.isViewAttached()) {
                            // Both failure paths show the same general message. showError also
                            // hides the loading, so the button can be tapped again.
                            ForgotPasswordActivity.this.showError(getString(R.string.common_generalErrorMessage));
                        }
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse serverError) {
                        Log.d(presenter.TAG, "onCustomServerError: nowork server");
                        if (presenter.isViewAttached()) {
                            ForgotPasswordActivity.this.showError(getString(R.string.common_generalErrorMessage));
                        }
                    }
                });
            }
        } else {
            hideLoading();
        }
    }
}

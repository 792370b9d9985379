package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.EnterNewPasswordActivityBinding;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Components.AGSelectionSheetClickListener;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Second step of the password reset: the code sent by SMS to the "PhoneNumber" extra is entered
 * and checked, then the new password is entered twice and sent with it. Success opens the log-in
 * screen with a success message, or, started from the profile ("ChangePasswordContext" is
 * "ChangePassword"), goes back there with RESULT_OK.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView, ConfirmationCodeFragment.ConfirmationCodeListener {

    public EnterNewPasswordActivityBinding binding;

    @Inject
    public ChangePasswordPresenter presenter;
    @Inject
    public AGLogger logger;

    public String phoneNumber;
    public String confirmationCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnterNewPasswordActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getApplication()).component;
        preferences = component.preferences();
        oneSignalManager = component.oneSignalManager();
        fontProvider = component.fontProvider.get();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        v2UserApi = component.providesUserApiV2Provider.get();
        agLogger = component.providesLoggerProvider.get();
        userDb = component.userDbProvider.get();
        logger = component.providesLoggerProvider.get();
        ChangePasswordPresenter changePasswordPresenter = new ChangePasswordPresenter();
        changePasswordPresenter.v3SecurityApi = component.providesV3SecurityApiProvider.get();
        changePasswordPresenter.v2SecurityApi = component.providesSecurityApiProvider.get();
        changePasswordPresenter.preferences = component.preferences();
        changePasswordPresenter.logger = component.providesLoggerProvider.get();
        changePasswordPresenter.context = component.providesContextProvider.get();
        presenter = changePasswordPresenter;
        presenter.attachView(this);

        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        binding.appBar.setLeftActionIcon(Icons.backArrow, v -> finish());
        binding.newPasswordTitle.setText(R.string.changePassword_title);
        binding.infoText.setText(R.string.changePassword_info);
        binding.newPasswordSubmitButton.setOnClickListener(new AGSelectionSheetClickListener(3, this));

        // The code is entered first; the password form shows once the code is accepted.
        binding.getRoot().setVisibility(View.INVISIBLE);
        ConfirmationCodeFragment fragment = new ConfirmationCodeFragment();
        fragment.listener = this;
        Bundle arguments = new Bundle();
        arguments.putString("PhoneNumber", phoneNumber);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();

        // The user that ForgotPasswordActivity verified signs in, then the reset code is requested.
        User user = preferences.getCurrentUser();
        presenter.v2SecurityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(new SignInVerifyCallback(presenter, user));
    }

    public static void handleClick(ChangePasswordActivity activity) {
        String password = activity.binding.passwordField.getPassword();
        if (password.isEmpty() || !password.equals(activity.binding.confirmPasswordField.getPassword())) {
            activity.showError(Utils.getString(activity, R.string.changePassword_mismatch));
            return;
        }
        activity.logger.withMetricI(new NewPasswordConfirmedMetrics(activity));
        activity.showLoading();
        activity.presenter.v2SecurityApi.changePassword(activity.phoneNumber, password, activity.confirmationCode).enqueue(new ChangePasswordCallback(activity.presenter));
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onCodeInput(String code) {
        confirmationCode = code;
        presenter.v2SecurityApi.validateConfirmationCode(phoneNumber, code).enqueue(new ValidateConfirmationCodeCallback(presenter));
    }

    @Override
    public void sendNewCode() {
        presenter.v3SecurityApi.generatePasswordResetCode(phoneNumber).enqueue(new SendNewCodeCallback(presenter));
    }

    @Override
    public void showChangePassword() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmationFailed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof ConfirmationCodeFragment) {
            ((ConfirmationCodeFragment) fragment).binding.codeLayout.binding.input.setText("");
            ((ConfirmationCodeFragment) fragment).binding.progressBar.setVisibility(View.INVISIBLE);
        }
        showError(Utils.getString(this, R.string.signUp_wrongCode));
    }

    @Override
    public void confirmationCodeSent() {
        showSnackbar(Utils.getString(this, R.string.signUp_codeSent), "SuccessSnackBar");
    }

    @Override
    public void confirmationNotSent() {
        showSnackbar(Utils.getString(this, R.string.signUp_codeNotSent), "ErrorSnackBar");
    }

    @Override
    public void passwordChanged() {
        if ("ChangePassword".equals(getIntent().getStringExtra("ChangePasswordContext"))) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("CustomSnackText", Utils.getString(this, R.string.profile_passwordChanged));
        intent.putExtra("CustomSnackBar", "SuccessSnackBar");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        binding.newPasswordSubmitButton.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.newPasswordSubmitButton.hideLoading();
    }

    @Override
    public void showError(String message) {
        hideLoading();
        super.showError(message);
    }
}

/*
 * Shows a form that adds an email address to the current user. When the fragment arguments name a
 * stored email, it instead shows that address and lets the user delete it or resend its
 * confirmation. onCreateView builds an EmailPresenter and fills its fields from the application
 * component. onViewCreated then gives the presenter the current user and the looked-up email, so
 * requests only work after both steps. Clicks start presenter requests and show a loading state,
 * and the presenter answers through the EmailView methods, which clear every loading indicator.
 * When the fragment is destroyed, the optional listener hears whether anything changed.
 */
package ag.app.android.view.Profile.Email;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.Email;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.EmailAddFragmentBinding;
import ag.app.android.view.Base.BaseFragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

public class EmailFragment extends BaseFragment implements EmailView {

    @Inject
    public EmailPresenter presenter;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public UserDb userDb;
    @Inject
    public Preferences preferences;

    public EmailAddFragmentBinding binding;
    /**
     * Optional callback. It is used by onDestroy and emailDeleted only when it is not null.
     */
    public EmailChangeSuccessListener listener;

    public EmailFragment() {
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = EmailAddFragmentBinding.inflate(inflater, container, false);

        // Dependencies are taken from the application component by hand
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
        fontProvider = component.fontProvider.get();
        // A new presenter is built for each view creation. Its user and email stay unset until
        // onViewCreated runs.
        EmailPresenter emailPresenter = new EmailPresenter();
        emailPresenter.preferences = component.preferences();
        emailPresenter.v2UserApi = component.providesUserApiV2Provider.get();
        emailPresenter.context = component.providesContextProvider.get();
        this.presenter = emailPresenter;
        userDb = component.userDbProvider.get();
        preferences = component.preferences();

        // Attaching here lets request callbacks reach this fragment. The presenter checks
        // isViewAttached before most view calls.
        presenter.attachView(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Detaching first makes later callbacks skip the view wherever the presenter checks for an
        // attached view.
        presenter.detachView();
        Utils.hideKeyboard(getActivity());
        // The presenter sets changesHasOccurred after a successful add or delete. A change of
        // primary alone never sets it.
        if (listener != null && presenter.changesHasOccurred) {
            listener.changesOccurred();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Email argumentEmail = getEmail();
        // Every presenter request reads user.getUserId(), so these assignments must happen before
        // any click handler can run.
        presenter.user = presenter.preferences.getCurrentUser();
        presenter.email = argumentEmail;

        fontProvider.setFont(binding.contactInformationTitle, "Poppins-Bold");
        fontProvider.setFont(binding.contactInformationDescription, "Poppins-Regular");
        fontProvider.setFont(binding.primaryEmailDescriptionText, "Poppins-Regular");

        binding.deleteEmailAddress.setOnClickListener(v -> {
            // The dialog is built only while the fragment is added, because it needs getContext().
            if (isAdded()) {
                ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
                builder.title = Utils.getString(getContext(), R.string.profile_email_description);
                builder.skipText = Utils.getString(getContext(), R.string.common_cancel);
                builder.confirmationText = Utils.getString(getContext(), R.string.profile_deleteEmail);
                builder.showSkipTextButton = true;
                builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
                    @Override
                    public void onActionConfirmed() {
                        binding.deleteEmailAddress.showLoading();
                        presenter.deleteEmail();
                    }

                    @Override
                    public void onActionSkipped() {
                    }
                };
                builder.show();
            }
        });

        binding.resendConfirmationButton.setOnClickListener(v -> {
            binding.resendConfirmationButton.showLoading();
            presenter.resendConfirmationEmail();
        });

        binding.saveButton.setOnClickListener(v -> {
            // The save button keeps loading until the presenter calls hideLoading, showSuccess or
            // showError.
            showLoading();
            presenter.addEmail(
                binding.emailAddressField.getText().toString(),
                binding.emailAddPrimarySwitch.isChecked()
            );
        });

        binding.emailAddressField.setEditTextType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // A non-null stored email means edit mode. Null means add mode.
        if (getEmail() != null) {
            binding.blockingView.setVisibility(View.VISIBLE);
            Email email = presenter.email;
            if (email != null) {
                // For an unconfirmed address, the hint becomes the email-address label followed by
                // the unconfirmed label in parentheses, and the resend section is shown.
                if (!email.getApproved()) {
                    binding.emailAddressField.setHint(
                        getString(R.string.common_emailAddress) + "(" +
                        getString(R.string.profile_emailUnconfirmed) + ")"
                    );
                }

                if (presenter.email.getEmail() != null) {
                    binding.emailAddressField.setText(presenter.email.getEmail());
                }
                binding.emailAddPrimarySwitch.setChecked(presenter.email.getPrimary());

                if (!presenter.email.getApproved()) {
                    binding.resendConfirmationLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            binding.blockingView.setVisibility(View.GONE);
            binding.deleteEmailLayout.setVisibility(View.GONE);
            User currentUser = this.preferences.getCurrentUser();
            // A user with no emails yet must make this first one primary, so the switch is locked
            // on. The presenter also makes a lone email primary on its own.
            if (currentUser != null && Utils.isCollectionEmpty(currentUser.getEmails())) {
                binding.emailAddPrimarySwitch.setChecked(true);
                binding.emailAddPrimarySwitch.setFocusable(false);
                binding.emailAddPrimarySwitch.setClickable(false);
            }
        }
    }

    @Override
    public void showSuccess(String message) {
        // Any of the three buttons may be loading, so all are reset.
        super.showSuccess(message);
        binding.deleteEmailAddress.hideLoading();
        binding.resendConfirmationButton.hideLoading();
        hideLoading();
    }

    @Override
    public void showError(String message) {
        // Errors go to a snackbar rather than to the base class.
        showSnackbar(message);
        binding.deleteEmailAddress.hideLoading();
        binding.resendConfirmationButton.hideLoading();
        hideLoading();
    }

    @Override
    public void showLoading() {
        binding.saveButton.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.saveButton.hideLoading();
    }

    @Override
    public void emailDeleted(String emailAddress) {
        if (listener != null) {
            listener.emailDeleted(emailAddress);
        }
    }

    /**
     * Reads the id stored under EmailIdKey and loads the Email saved under "EMAIL" plus that id;
     * for example, id 42 gives the key EMAIL42. Missing arguments, or a read or cast that throws,
     * give null.
     */
    public Email getEmail() {
        Email email = null;
        if (getArguments() != null) {
            String emailId = getArguments().getString("EmailIdKey");
            try {
                email = (Email) userDb.db.getData(Email.class, "EMAIL" + emailId);
            } catch (Exception e) {
                // an entry that cannot be read is treated as no email
            }
        }
        return email;
    }

    /**
     * Implemented by whoever sets listener. changesOccurred fires on destroy, and emailDeleted
     * fires after a successful delete.
     */
    public interface EmailChangeSuccessListener {
        void changesOccurred();

        void emailDeleted(String emailAddress);
    }
}

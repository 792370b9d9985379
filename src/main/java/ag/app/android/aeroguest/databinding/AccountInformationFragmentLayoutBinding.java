package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.PasswordField;
import ag.app.android.view.Components.PhoneInputComponent;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds direct references to the account information screen's views, so callers need no ID
 * lookups.
 */
public final class AccountInformationFragmentLayoutBinding {
    public final TextView accountInformationDescription;

    public final TextView accountInformationTitle;

    public final TextView changePasswordText;

    public final AgTextButton deleteAccountButton;

    public final NestedScrollView nestedScrollView;

    public final PasswordField passwordField;

    public final TextView phoneAndPasswordTitle;

    /**
     * Set from the constructor's first argument.
     */
    public final ConstraintLayout rootView;

    public final TextView phoneNumberLabel;

    /**
     * Each stored argument goes unchanged into the field of the same name. Nothing is checked for
     * null, so a null view only surfaces when a caller uses that field.
     */
    public AccountInformationFragmentLayoutBinding(ConstraintLayout rootView,
                                                    TextView accountInformationDescription,
                                                    TextView accountInformationTitle,
                                                    TextView changePasswordText,
                                                    AgTextButton deleteAccountButton,
                                                    NestedScrollView nestedScrollView,
                                                    PasswordField passwordField,
                                                    TextView phoneAndPasswordTitle,
                                                    PhoneInputComponent phoneNumberInputField,
                                                    TextView phoneNumberLabel) {
        this.rootView = rootView;
        this.accountInformationDescription = accountInformationDescription;
        this.accountInformationTitle = accountInformationTitle;
        this.changePasswordText = changePasswordText;
        this.deleteAccountButton = deleteAccountButton;
        this.nestedScrollView = nestedScrollView;
        this.passwordField = passwordField;
        this.phoneAndPasswordTitle = phoneAndPasswordTitle;
        this.phoneNumberLabel = phoneNumberLabel;
    }

}

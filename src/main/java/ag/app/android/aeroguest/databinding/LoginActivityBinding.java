package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.PasswordField;
import ag.app.android.view.Components.PhoneNumberField;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the views of the login screen, one final field per view, so callers reach them without
 * repeated lookups. Each field is set once in the constructor and never changes.
 */
public final class LoginActivityBinding {
    public final ProgressBar facebookButtonLoader;
    public final ImageView facebookLogo;
    public final TextView forgotPassword;
    public final TextView headerText;
    public final ProgressBar linkedInButtonLoader;
    public final ImageView linkedInLogo;
    public final AgButton login;
    public final CardView loginFacebookButton;
    public final CardView loginLinkedInButton;
    public final NavBar navBar;
    public final NestedScrollView nestedScrollView;
    public final TextView noAccountText;
    public final PasswordField passwordField;
    public final PhoneNumberField phoneNumberInput;

    /**
     * Every argument is marked non-null, so each field should hold a view for the life of the
     * binding. Arguments are matched by position, so callers must keep this order.
     */
    public LoginActivityBinding(@NonNull ConstraintLayout layout, @NonNull ProgressBar facebookButtonLoader, @NonNull ImageView facebookLogo, @NonNull TextView forgotPassword, @NonNull TextView headerText, @NonNull ProgressBar linkedInButtonLoader, @NonNull ImageView linkedInLogo, @NonNull AgButton login, @NonNull CardView loginFacebookButton, @NonNull CardView loginLinkedInButton, @NonNull NavBar navBar, @NonNull NestedScrollView nestedScrollView, @NonNull TextView noAccountText, @NonNull PasswordField passwordField, @NonNull PhoneNumberField phoneNumberInput) {
        this.facebookButtonLoader = facebookButtonLoader;
        this.facebookLogo = facebookLogo;
        this.forgotPassword = forgotPassword;
        this.headerText = headerText;
        this.linkedInButtonLoader = linkedInButtonLoader;
        this.linkedInLogo = linkedInLogo;
        this.login = login;
        this.loginFacebookButton = loginFacebookButton;
        this.loginLinkedInButton = loginLinkedInButton;
        this.navBar = navBar;
        this.nestedScrollView = nestedScrollView;
        this.noAccountText = noAccountText;
        this.passwordField = passwordField;
        this.phoneNumberInput = phoneNumberInput;
    }
}

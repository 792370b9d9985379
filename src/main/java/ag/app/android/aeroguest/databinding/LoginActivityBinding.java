/*
 * Binds the login_activity layout to typed fields so code can reach its widgets without repeated
 * lookups. The inflate overloads inflate the layout and funnel into bind, and bind can also be
 * handed a root inflated elsewhere. bind looks up fourteen child views by id in a fixed order and
 * builds the binding only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id that was not found. getRoot returns the ConstraintLayout root held in
 * layout.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.PasswordField;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginActivityBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the view it receives to ConstraintLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * The fields below are descendants of the root, found by id. An instance built by bind has
     * none of them null, because bind throws before constructing if any lookup fails.
     */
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
     * Stores the views exactly as given and checks nothing, so a direct caller must itself pass
     * views from the same inflated tree.
     */
    public LoginActivityBinding(@NonNull ConstraintLayout layout, @NonNull ProgressBar facebookButtonLoader, @NonNull ImageView facebookLogo, @NonNull TextView forgotPassword, @NonNull TextView headerText, @NonNull ProgressBar linkedInButtonLoader, @NonNull ImageView linkedInLogo, @NonNull AgButton login, @NonNull CardView loginFacebookButton, @NonNull CardView loginLinkedInButton, @NonNull NavBar navBar, @NonNull NestedScrollView nestedScrollView, @NonNull TextView noAccountText, @NonNull PasswordField passwordField, @NonNull PhoneNumberField phoneNumberInput) {
        this.layout = layout;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return layout;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because attachToRoot is passed as false, parent only supplies layout params to the inflater.
     * The root is added by hand afterwards, so parent must be non-null whenever attachToParent is
     * true.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflating means a layout that lacks one of the ids fails here,
        // before any field is used.
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so breaking out of this block leaves id holding the one
        // that failed. For example, if header_text is absent, the break at its check skips the
        // later lookups and the message names header_text.
        missingId: {
            id = R.id.facebook_button_loader;
            // findChildViewById searches the subtrees under rootView's children, not rootView
            // itself, and returns null when rootView is not a ViewGroup. A view of another type
            // under this id throws ClassCastException at the assignment.
            ProgressBar facebookButtonLoader = ViewBindings.findChildViewById(rootView, id);
            if (facebookButtonLoader == null) {
                break missingId;
            }

            id = R.id.facebook_logo;
            ImageView facebookLogo = ViewBindings.findChildViewById(rootView, id);
            if (facebookLogo == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.linked_in_button_loader;
            ProgressBar linkedInButtonLoader = ViewBindings.findChildViewById(rootView, id);
            if (linkedInButtonLoader == null) {
                break missingId;
            }

            id = R.id.linked_in_logo;
            ImageView linkedInLogo = ViewBindings.findChildViewById(rootView, id);
            if (linkedInLogo == null) {
                break missingId;
            }

            id = R.id.login;
            AgButton login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_facebook_button;
            CardView loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
            if (loginFacebookButton == null) {
                break missingId;
            }

            id = R.id.login_linked_in_button;
            CardView loginLinkedInButton = ViewBindings.findChildViewById(rootView, id);
            if (loginLinkedInButton == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            NavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.no_account_text;
            TextView noAccountText = ViewBindings.findChildViewById(rootView, id);
            if (noAccountText == null) {
                break missingId;
            }

            id = R.id.password_field;
            PasswordField passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.phone_number_input;
            PhoneNumberField phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberInput == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The cast still throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new LoginActivityBinding((ConstraintLayout) rootView, facebookButtonLoader,
                    facebookLogo, forgotPassword, headerText, linkedInButtonLoader, linkedInLogo,
                    login, loginFacebookButton, loginLinkedInButton, navBar, nestedScrollView,
                    noAccountText, passwordField, phoneNumberInput);
        }
        // getResourceName turns the id into its package:type/entry name for the message. It throws
        // Resources.NotFoundException for an id these resources don't know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

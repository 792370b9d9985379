/*
 * Turns the account information layout into typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind, which finds nine descendants by id and
 * hands them, with the root, to the constructor to be stored in final fields. Callers that already
 * hold an inflated root can call bind directly; both routes run the same checks, so a layout
 * lacking any required id fails when the binding is made rather than at first use. The object
 * keeps no other state.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.PasswordField;
import ag.app.android.view.Components.PhoneInputComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountInformationFragmentLayoutBinding implements ViewBinding {
    public final TextView accountInformationDescription;

    public final TextView accountInformationTitle;

    public final TextView changePasswordText;

    public final AgTextButton deleteAccountButton;

    public final NestedScrollView nestedScrollView;

    public final PasswordField passwordField;

    public final TextView phoneAndPasswordTitle;

    public final PhoneInputComponent phoneNumberInputField;

    /**
     * Returned by getRoot. bind obtains it by casting the view it was given, so the layout's top
     * element must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final TextView phoneNumberLabel;

    /**
     * Stores the views as given without checking them; bind calls it only after all nine lookups
     * have succeeded.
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
        this.phoneNumberInputField = phoneNumberInputField;
        this.phoneNumberLabel = phoneNumberLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument inflate with no parent and no attaching, so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static AccountInformationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountInformationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, even when attachToParent is true, so parent only
        // supplies layout params. Attaching is done by hand below, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.account_information_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, and its lookups search below root whether or not root is
        // attached.
        return bind(root);
    }

    @NonNull
    public static AccountInformationFragmentLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it still holds the id last tried when a break
        // skips the return.
        int id;
        // Each step sets id before its lookup and breaks out on the first null. For example, if
        // both change_password_text and password_field are absent, the search stops at
        // change_password_text and that name is reported. findChildViewById is generic, so a view
        // with the right id but another class fails with a ClassCastException at the assignment
        // rather than at the null check.
        missingId: {
            id = R.id.account_information_description;
            TextView accountInformationDescription = ViewBindings.findChildViewById(rootView, id);
            if (accountInformationDescription == null) {
                break missingId;
            }

            id = R.id.account_information_title;
            TextView accountInformationTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountInformationTitle == null) {
                break missingId;
            }

            id = R.id.change_password_text;
            TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordText == null) {
                break missingId;
            }

            id = R.id.delete_account_button;
            AgTextButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountButton == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.password_field;
            PasswordField passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.phone_and_password_title;
            TextView phoneAndPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneAndPasswordTitle == null) {
                break missingId;
            }

            id = R.id.phone_number_input_field;
            PhoneInputComponent phoneNumberInputField = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberInputField == null) {
                break missingId;
            }

            id = R.id.phone_number_label;
            TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberLabel == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view.
            return new AccountInformationFragmentLayoutBinding((ConstraintLayout) rootView,
                    accountInformationDescription, accountInformationTitle, changePasswordText,
                    deleteAccountButton, nestedScrollView, passwordField, phoneAndPasswordTitle,
                    phoneNumberInputField, phoneNumberLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so that the NullPointerException message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

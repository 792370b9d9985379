/*
 * Gives typed access to the sign-up field layout's password field, phone number field, sign-up
 * button and terms checkbox, so callers do not repeat id lookups. Both inflate overloads build a
 * view tree from sign_up_field_component_layout and hand it to bind. bind checks seven child ids
 * in a fixed order and passes the views to the LinearLayout constructor. That constructor
 * delegates to the seven-view form for the public fields and then records the root for getRoot.
 * The terms text, phone label and warning text must be present, but no field keeps them.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.PasswordField;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpFieldComponentLayoutBinding implements ViewBinding {
  /**
   * Only the LinearLayout constructor assigns this, after its delegation; an instance made with
   * the seven-view constructor alone keeps it null.
   */
  private LinearLayout root;

  @NonNull
  public final PasswordField passwordField;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final AgButton signUpButton;

  @NonNull
  public final CheckBox signupAcceptTermsCheckbox;

  /**
   * Stores four of its seven views; rootView, labelText and textView are accepted and dropped.
   */
  public SignUpFieldComponentLayoutBinding(@NonNull TextView rootView,
      @NonNull PasswordField passwordField, @NonNull PhoneNumberField phoneNumberField,
      @NonNull TextView labelText, @NonNull AgButton signUpButton,
      @NonNull CheckBox signupAcceptTermsCheckbox,
      @NonNull TextView textView) {
    this.passwordField = passwordField;
    this.phoneNumberField = phoneNumberField;
    this.signUpButton = signUpButton;
    this.signupAcceptTermsCheckbox = signupAcceptTermsCheckbox;
  }

  public SignUpFieldComponentLayoutBinding(@NonNull LinearLayout root, @NonNull TextView agTerms,
      @NonNull PasswordField passwordField, @NonNull PhoneNumberField phoneNumberField,
      @NonNull TextView phoneNumberLabel, @NonNull AgButton signUpButton,
      @NonNull CheckBox signupAcceptTermsCheckbox, @NonNull TextView wrongPhoneNumberWarn) {
    // Java requires the delegation to come first, so root is set afterwards. Arguments map by
    // position: agTerms fills the rootView slot, phoneNumberLabel fills labelText and
    // wrongPhoneNumberWarn fills textView.
    this(agTerms, passwordField, phoneNumberField, phoneNumberLabel, signUpButton,
        signupAcceptTermsCheckbox, wrongPhoneNumberWarn);
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignUpFieldComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFieldComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching. Attaching happens below only on request, and a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sign_up_field_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFieldComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so a break leaves id holding the first missing view.
    // For example, if password_field and sign_up_button are both absent, the message names
    // password_field.
    missingId: {
      id = R.id.ag_terms;
      TextView agTerms = ViewBindings.findChildViewById(rootView, id);
      if (agTerms == null) {
        break missingId;
      }

      id = R.id.password_field;
      PasswordField passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      PhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      AgButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signup_accept_terms_checkbox;
      CheckBox signupAcceptTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupAcceptTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.wrong_phone_number_warn;
      TextView wrongPhoneNumberWarn = ViewBindings.findChildViewById(rootView, id);
      if (wrongPhoneNumberWarn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new SignUpFieldComponentLayoutBinding((LinearLayout) rootView, agTerms, passwordField,
          phoneNumberField, phoneNumberLabel, signUpButton, signupAcceptTermsCheckbox,
          wrongPhoneNumberWarn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

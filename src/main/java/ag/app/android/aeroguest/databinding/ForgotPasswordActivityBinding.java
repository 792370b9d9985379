/*
 * Binds the forgot-password screen under a ConstraintLayout root. It holds title, info text and
 * phone number label text views, a submit button, a nav bar and a phone number field. inflate
 * builds the tree and passes the root to bind. bind resolves each id and constructs the binding,
 * or throws a NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView forgotPasswordTitle;

  /**
   * The field name mirrors the id forgotpassword_submit as it stands.
   */
  @NonNull
  public final AgButton forgotpasswordSubmit;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final TextView phoneNumberLabel;

  /**
   * Only assigns. The three TextView parameters are matched by position, so bind's final call must
   * keep their order.
   */
  public ForgotPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forgotPasswordTitle, @NonNull AgButton forgotpasswordSubmit,
      @NonNull TextView infoText, @NonNull NavBar navBar,
      @NonNull PhoneNumberField phoneNumberField, @NonNull TextView phoneNumberLabel) {
    this.rootView = rootView;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.forgotpasswordSubmit = forgotpasswordSubmit;
    this.infoText = infoText;
    this.navBar = navBar;
    this.phoneNumberField = phoneNumberField;
    this.phoneNumberLabel = phoneNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind.
    View root = inflater.inflate(R.layout.forgot_password_activity, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the id being sought.
    missingId: {
      id = R.id.forgot_password_title;
      TextView forgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.forgotpassword_submit;
      AgButton forgotpasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (forgotpasswordSubmit == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // A custom PhoneNumberField view; its label is bound separately as phoneNumberLabel.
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

      // Casts the root to ConstraintLayout before construction.
      return new ForgotPasswordActivityBinding((ConstraintLayout) rootView, forgotPasswordTitle,
          forgotpasswordSubmit, infoText, navBar, phoneNumberField, phoneNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing phone_number_label gives a message ending in
    // id/phone_number_label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

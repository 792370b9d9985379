/*
 * Collects the new-password screen's nav bar, two password fields, title, info text and submit
 * button into final fields of one object. inflate builds the layout and forwards its root to bind.
 * bind resolves each id below that root and hands the views to the constructor, or throws a
 * NullPointerException naming the first id that is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.PasswordField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnterNewPasswordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  /**
   * Shares the PasswordField type with passwordField, so the two are told apart only by id,
   * confirm_password_field versus password_field.
   */
  @NonNull
  public final PasswordField confirmPasswordField;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AgButton newPasswordSubmitButton;

  @NonNull
  public final TextView newPasswordTitle;

  @NonNull
  public final PasswordField passwordField;

  /**
   * Only assigns. The two PasswordField and the two TextView parameters are matched by position,
   * so swapping either pair would still compile yet store the wrong views.
   */
  public EnterNewPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull PasswordField confirmPasswordField,
      @NonNull TextView infoText, @NonNull AgButton newPasswordSubmitButton,
      @NonNull TextView newPasswordTitle, @NonNull PasswordField passwordField) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmPasswordField = confirmPasswordField;
    this.infoText = infoText;
    this.newPasswordSubmitButton = newPasswordSubmitButton;
    this.newPasswordTitle = newPasswordTitle;
    this.passwordField = passwordField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterNewPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterNewPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the layout's own root; attaching, when asked
    // for, is done by addView next.
    View root = inflater.inflate(R.layout.enter_new_password_activity, parent, false);
    // parent must be non-null in this case, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterNewPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id it was looking for, which the code
    // after the block turns into a name.
    missingId: {
      id = R.id.app_bar;
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirm_password_field;
      PasswordField confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.new_password_submit_button;
      AgButton newPasswordSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordSubmitButton == null) {
        break missingId;
      }

      id = R.id.new_password_title;
      TextView newPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTitle == null) {
        break missingId;
      }

      id = R.id.password_field;
      PasswordField passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, the only root type this binding accepts.
      return new EnterNewPasswordActivityBinding((ConstraintLayout) rootView, appBar,
          confirmPasswordField, infoText, newPasswordSubmitButton, newPasswordTitle, passwordField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the confirm field produces a message ending in
    // id/confirm_password_field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

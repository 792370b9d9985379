/*
 * Binds change_password_fragment_layout's title, description and AgTextButton reset link to final
 * fields over a LinearLayout root. The inflate overloads create the view tree and pass it to bind.
 * bind verifies each child id in turn and throws with the name of the first missing one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgTextButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangePasswordFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changePasswordDescription;

  @NonNull
  public final TextView changePasswordTitle;

  /**
   * Typed as the app's AgTextButton, so the element with this id must be that class or a subclass
   * for the implicit cast in bind to succeed.
   */
  @NonNull
  public final AgTextButton resetPasswordText;

  public ChangePasswordFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePasswordDescription, @NonNull TextView changePasswordTitle,
      @NonNull AgTextButton resetPasswordText) {
    this.rootView = rootView;
    this.changePasswordDescription = changePasswordDescription;
    this.changePasswordTitle = changePasswordTitle;
    this.resetPasswordText = resetPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params while attachToRoot
    // stays false; the explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.change_password_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a lookup returns null and breaks out, the error
    // message names that id rather than an earlier one.
    missingId: {
      id = R.id.change_password_description;
      TextView changePasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordDescription == null) {
        break missingId;
      }

      id = R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.reset_password_text;
      AgTextButton resetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordText == null) {
        break missingId;
      }

      // All three children were found; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new ChangePasswordFragmentLayoutBinding((LinearLayout) rootView,
          changePasswordDescription, changePasswordTitle, resetPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

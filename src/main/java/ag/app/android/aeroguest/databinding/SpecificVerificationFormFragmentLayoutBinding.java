/*
 * Binds specific_verification_form_fragment_layout, which holds a title, body content text and one
 * button. bind checks button, content and title in that order. It then builds the binding with the
 * ConstraintLayout root that getRoot returns. A missing id stops the lookups and raises
 * NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecificVerificationFormFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * content and title are both TextView, so only their position keeps them apart.
   */
  public SpecificVerificationFormFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificVerificationFormFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecificVerificationFormFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.specific_verification_form_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecificVerificationFormFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if it and title are both missing, button is reported.
      id = R.id.button;
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SpecificVerificationFormFragmentLayoutBinding((ConstraintLayout) rootView, button,
          content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds terms_fragment_layout, a terms view with a close button, a progress bar and the terms
 * text. bind looks up close_button, name_progressbar and terms_and_conditions_text in that order
 * and passes them, with the ConstraintLayout root, to the constructor. The first absent id is
 * named in a NullPointerException.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom button found under close_button; this binding attaches no click handling to it.
   */
  @NonNull
  public final AgButton closeButton;

  @NonNull
  public final ProgressBar nameProgressbar;

  @NonNull
  public final TextView termsAndConditionsText;

  public TermsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton closeButton, @NonNull ProgressBar nameProgressbar,
      @NonNull TextView termsAndConditionsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nameProgressbar = nameProgressbar;
    this.termsAndConditionsText = termsAndConditionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.terms_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_button is checked first, so if it and the terms text are both missing, close_button
      // is reported.
      id = R.id.close_button;
      AgButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.name_progressbar;
      ProgressBar nameProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (nameProgressbar == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the fragment root is not a ConstraintLayout.
      return new TermsFragmentLayoutBinding((ConstraintLayout) rootView, closeButton,
          nameProgressbar, termsAndConditionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

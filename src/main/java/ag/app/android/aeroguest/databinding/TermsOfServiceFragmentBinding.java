/*
 * Binds terms_of_service_fragment, a prompt about updated terms. It has a title, explanatory text,
 * an accept button, a sign-out text button and a progress bar. bind looks up the five children in
 * a fixed order and passes them, with the ConstraintLayout root, to the constructor. A missing
 * child stops the process with NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgTextButton;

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

public final class TermsOfServiceFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom button found under accept_terms_of_service_button.
   */
  @NonNull
  public final AgButton acceptTermsOfServiceButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A custom text-style button found under sign_out_button.
   */
  @NonNull
  public final AgTextButton signOutButton;

  @NonNull
  public final TextView termsUpdateInformation;

  @NonNull
  public final TextView termsUpdateTitle;

  /**
   * termsUpdateInformation and termsUpdateTitle are both TextView, so only position separates
   * them.
   */
  public TermsOfServiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton acceptTermsOfServiceButton, @NonNull ProgressBar progressBar,
      @NonNull AgTextButton signOutButton, @NonNull TextView termsUpdateInformation,
      @NonNull TextView termsUpdateTitle) {
    this.rootView = rootView;
    this.acceptTermsOfServiceButton = acceptTermsOfServiceButton;
    this.progressBar = progressBar;
    this.signOutButton = signOutButton;
    this.termsUpdateInformation = termsUpdateInformation;
    this.termsUpdateTitle = termsUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOfServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsOfServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_of_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfServiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The accept button is checked first. With it and terms_update_title both missing,
      // accept_terms_of_service_button is reported.
      id = R.id.accept_terms_of_service_button;
      AgButton acceptTermsOfServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsOfServiceButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      AgTextButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.terms_update_information;
      TextView termsUpdateInformation = ViewBindings.findChildViewById(rootView, id);
      if (termsUpdateInformation == null) {
        break missingId;
      }

      id = R.id.terms_update_title;
      TextView termsUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsUpdateTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the fragment root is not a ConstraintLayout.
      return new TermsOfServiceFragmentBinding((ConstraintLayout) rootView,
          acceptTermsOfServiceButton, progressBar, signOutButton, termsUpdateInformation,
          termsUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

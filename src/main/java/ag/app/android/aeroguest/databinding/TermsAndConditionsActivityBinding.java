/*
 * bind finds app_bar, name_progressbar and terms_and_conditions_text in that order beneath a
 * ConstraintLayout root. Either inflate overload builds that root from
 * terms_and_conditions_activity before calling bind. The constructor stores the three views and
 * the root as given.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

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

/**
 * Binds the terms and conditions activity: app bar, loading indicator and terms text.
 */
public final class TermsAndConditionsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom NavBar found under the app_bar id.
   */
  @NonNull
  public final NavBar appBar;

  /**
   * Found under name_progressbar; terms_fragment_layout uses the same id for its progress bar.
   */
  @NonNull
  public final ProgressBar nameProgressbar;

  @NonNull
  public final TextView termsAndConditionsText;

  public TermsAndConditionsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull ProgressBar nameProgressbar,
      @NonNull TextView termsAndConditionsText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nameProgressbar = nameProgressbar;
    this.termsAndConditionsText = termsAndConditionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.terms_and_conditions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // app_bar is checked first, so it is the id reported when every child is missing.
      id = R.id.app_bar;
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // Throws ClassCastException if the activity root is not a ConstraintLayout.
      return new TermsAndConditionsActivityBinding((ConstraintLayout) rootView, appBar,
          nameProgressbar, termsAndConditionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

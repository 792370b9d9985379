package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.SignUpFieldsComponent;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * The root ConstraintLayout is not stored. The scroll container is a plain child field,
 * nestedScrollView.
 */
public final class FinishAccountFragmentLayoutBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView finishAccountHeaderText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SignUpFieldsComponent signUpFields;

  /**
   * The two TextViews share a type, so swapping them compiles without error.
   */
  public FinishAccountFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView finishAccountHeaderText,
      @NonNull NavBar navBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull SignUpFieldsComponent signUpFields) {
    this.descriptionText = descriptionText;
    this.finishAccountHeaderText = finishAccountHeaderText;
    this.navBar = navBar;
    this.nestedScrollView = nestedScrollView;
    this.signUpFields = signUpFields;
  }

}

package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TermsOfServiceActivityBinding {
  @NonNull
  public final NavBar navBar;

  /**
   * navBar comes first and rootView second. Only navBar is kept.
   */
  public TermsOfServiceActivityBinding(@NonNull NavBar navBar,
      @NonNull ConstraintLayout rootView) {
    this.navBar = navBar;
  }
}

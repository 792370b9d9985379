package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Only the nav bar is exposed. Nothing here checks the argument for null.
 */
public final class HotelbedsActivityBinding {

  @NonNull
  public final NavBar navBar;

  public HotelbedsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar navBar) {
    this.navBar = navBar;
  }
}

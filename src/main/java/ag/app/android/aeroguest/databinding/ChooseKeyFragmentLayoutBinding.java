package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the bottom sheet's nav bar and the LinearLayout that contains the key options.
 */
public final class ChooseKeyFragmentLayoutBinding {
  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final NavBar sheetNavBar;

  public ChooseKeyFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout keyLayout, @NonNull NavBar sheetNavBar) {
    this.keyLayout = keyLayout;
    this.sheetNavBar = sheetNavBar;
  }

}

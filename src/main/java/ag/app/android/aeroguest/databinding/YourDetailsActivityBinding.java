package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes only the app bar of this layout; the field is final and required non-null.
 */
public final class YourDetailsActivityBinding {
  @NonNull
  public final NavBar appBar;

  public YourDetailsActivityBinding(@NonNull NavBar appBar, @NonNull ConstraintLayout rootView    ) {
    this.appBar = appBar;
  }


}

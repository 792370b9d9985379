package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InteractPassportActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NavBar navBar;

  /**
   * Arguments run nav bar, frame, root, the reverse of the field order. All three types differ, so
   * a misordered call fails to compile.
   */
  public InteractPassportActivityBinding(@NonNull NavBar navBar,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.navBar = navBar;
  }
}

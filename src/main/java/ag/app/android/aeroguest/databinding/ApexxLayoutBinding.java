package ag.app.android.aeroguest.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root layout and its progress bar; nothing here shows or hides the loader.
 */
public final class ApexxLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apexxProgressLoader;

  public ApexxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apexxProgressLoader) {
    this.rootView = rootView;
    this.apexxProgressLoader = apexxProgressLoader;
  }

}

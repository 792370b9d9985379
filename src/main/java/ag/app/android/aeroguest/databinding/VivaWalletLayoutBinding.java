package ag.app.android.aeroguest.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Pairs the screen root with its progress loader; both are required non-null and never reassigned.
 */
public final class VivaWalletLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar vivaWalletProgressLoader;

  public VivaWalletLayoutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ProgressBar vivaWalletProgressLoader) {
    this.rootView = rootView;
    this.vivaWalletProgressLoader = vivaWalletProgressLoader;
  }

}

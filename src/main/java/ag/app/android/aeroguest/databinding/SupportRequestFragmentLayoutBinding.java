package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Binds a support request screen's nav bar and progress bar. The root is not kept.
 */
public final class SupportRequestFragmentLayoutBinding {
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ProgressBar progressBar;

  public SupportRequestFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NavBar navBar, @NonNull ProgressBar progressBar) {
    this.navBar = navBar;
    this.progressBar = progressBar;
  }
}

package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Four progress bar views. No root view is stored. As a FrameLayout, progressBarStepsLayout stacks
 * its children, so any placed in it overlap unless given offsets.
 */
public final class ProgressBarLayoutBinding {
  @NonNull
  public final LinearLayout progressBarBackground;

  @NonNull
  public final FrameLayout progressBarStepsLayout;

  @NonNull
  public final View progressBarView;

  @NonNull
  public final View startOfProgressBar;

  public ProgressBarLayoutBinding(@NonNull LinearLayout progressBarBackground,
      @NonNull FrameLayout progressBarStepsLayout, @NonNull View progressBarView,
      @NonNull View startOfProgressBar) {
    this.progressBarBackground = progressBarBackground;
    this.progressBarStepsLayout = progressBarStepsLayout;
    this.progressBarView = progressBarView;
    this.startOfProgressBar = startOfProgressBar;
  }
}

package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views for two states: loadingLayout with its image and text, and completedLayout with
 * its own text.
 */
public final class CheckInLoadingFragmentBinding {
  @NonNull
  public final TextView completeText;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  public CheckInLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeText, @NonNull LinearLayout completedLayout,
      @NonNull ImageView loadingImage, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingText) {
    this.completeText = completeText;
    this.completedLayout = completedLayout;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }
}

package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * One step marker: a background circle, a check mark image and the stepAmount text. No root view
 * is stored.
 */
public final class ProgressStepBinding {
  @NonNull
  public final ImageView backgroundCircle;

  @NonNull
  public final ImageView checkMarkImage;

  @NonNull
  public final TextView stepAmount;

  public ProgressStepBinding(@NonNull ImageView backgroundCircle,
      @NonNull ImageView checkMarkImage, @NonNull TextView stepAmount) {
    this.backgroundCircle = backgroundCircle;
    this.checkMarkImage = checkMarkImage;
    this.stepAmount = stepAmount;
  }
}

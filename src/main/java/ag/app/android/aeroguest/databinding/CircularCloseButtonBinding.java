package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Wraps the single close image. The binding has no root field.
 */
public final class CircularCloseButtonBinding {
  @NonNull
  public final ImageView closeImage;

  public CircularCloseButtonBinding(@NonNull ImageView closeImage) {
    this.closeImage = closeImage;
  }

}

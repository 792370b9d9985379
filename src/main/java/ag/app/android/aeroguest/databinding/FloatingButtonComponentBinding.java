package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * circularCloseButton is a nested binding, not a View. Its views are reached through that
 * binding's own fields.
 */
public final class FloatingButtonComponentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final CircularCloseButtonBinding circularCloseButton;

  @NonNull
  public final ImageView drawableImage;

  @NonNull
  public final LinearLayout imageColor;

  public FloatingButtonComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull CircularCloseButtonBinding circularCloseButton,
      @NonNull ImageView drawableImage, @NonNull LinearLayout imageColor) {
    this.rootView = rootView;
    this.button = button;
    this.circularCloseButton = circularCloseButton;
    this.drawableImage = drawableImage;
    this.imageColor = imageColor;
  }

}

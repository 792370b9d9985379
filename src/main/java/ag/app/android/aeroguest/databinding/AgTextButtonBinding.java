package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AgTextButtonBinding {
  @NonNull
  public final ConstraintLayout agTextButtonBox;

  @NonNull
  public final ImageView agTextButtonLoader;

  @NonNull
  public final TextView agTextButtonText;

  /**
   * The loader is passed in as a LottieAnimationView but stored as ImageView, so callers must cast
   * it back to control the animation.
   */
  public AgTextButtonBinding(@NonNull ConstraintLayout agTextButtonBox,
      @NonNull LottieAnimationView agTextButtonLoader, @NonNull TextView agTextButtonText) {
    this.agTextButtonBox = agTextButtonBox;
    this.agTextButtonLoader = agTextButtonLoader;
    this.agTextButtonText = agTextButtonText;
  }

}

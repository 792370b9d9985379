package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root, the thumb and the top layout are all CardViews, so only the field name tells them
 * apart; the constructor just stores the references it is given.
 */
public final class AgSwitchLayoutBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout agSwitchContainer;

  @NonNull
  public final ImageView agSwitchDisabledImage;

  @NonNull
  public final ImageView agSwitchEnabledImage;

  @NonNull
  public final CardView agSwitchThumb;

  @NonNull
  public final CardView agSwitchTopLayout;

  public AgSwitchLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout agSwitchContainer, @NonNull ImageView agSwitchDisabledImage,
      @NonNull ImageView agSwitchEnabledImage, @NonNull CardView agSwitchThumb,
      @NonNull CardView agSwitchTopLayout) {
    this.rootView = rootView;
    this.agSwitchContainer = agSwitchContainer;
    this.agSwitchDisabledImage = agSwitchDisabledImage;
    this.agSwitchEnabledImage = agSwitchEnabledImage;
    this.agSwitchThumb = agSwitchThumb;
    this.agSwitchTopLayout = agSwitchTopLayout;
  }

}

package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageVerificationLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AgButton startVerifyBtn;

  @NonNull
  public final TextView startVerifyDescription;

  @NonNull
  public final TextView startVerifyHeader;

  /**
   * Parameter order differs from field order: the button comes first and the root last.
   * startVerifyDescription and startVerifyHeader are both TextView, so swapping them compiles
   * silently.
   */
  public ImageVerificationLayoutBinding(@NonNull AgButton startVerifyBtn,
      @NonNull ImageView imageView, @NonNull TextView startVerifyDescription,
      @NonNull TextView startVerifyHeader, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.startVerifyBtn = startVerifyBtn;
    this.startVerifyDescription = startVerifyDescription;
    this.startVerifyHeader = startVerifyHeader;
  }
}

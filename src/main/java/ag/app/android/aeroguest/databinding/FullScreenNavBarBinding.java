package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The close images are kept in two variants, bordered and borderless, so callers choose which one
 * to show.
 */
public final class FullScreenNavBarBinding {
  @NonNull
  public final ConstraintLayout closeButtonView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView closeImageNoBorder;

  @NonNull
  public final ImageView notificationDot;

  @NonNull
  public final ConstraintLayout supportAction;

  @NonNull
  public final TextView textView;

  /**
   * The first argument is stored as closeButtonView. The two ImageView close arguments can be
   * swapped without a compile error.
   */
  public FullScreenNavBarBinding(@NonNull ConstraintLayout closeButtonView,
      @NonNull ImageView closeImage, @NonNull ImageView closeImageNoBorder,
      @NonNull ImageView notificationDot, @NonNull ConstraintLayout supportAction,
      @NonNull TextView textView) {
    this.closeButtonView = closeButtonView;
    this.closeImage = closeImage;
    this.closeImageNoBorder = closeImageNoBorder;
    this.notificationDot = notificationDot;
    this.supportAction = supportAction;
    this.textView = textView;
  }

}

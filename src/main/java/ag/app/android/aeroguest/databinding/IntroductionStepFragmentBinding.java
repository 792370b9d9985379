package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IntroductionStepFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView introductionImage;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView introductionTitle;

  /**
   * The image comes first and the root last. introductionText and introductionTitle are both
   * TextView, so passing them swapped compiles and puts the title in the body.
   */
  public IntroductionStepFragmentBinding(@NonNull ImageView introductionImage,
      @NonNull TextView introductionText, @NonNull TextView introductionTitle,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.introductionImage = introductionImage;
    this.introductionText = introductionText;
    this.introductionTitle = introductionTitle;
  }
}

package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * There is no rootView field; this only groups the benefit views. Whoever creates it must keep
 * track of the enclosing view.
 */
public final class HotelBenefitsBinding {
  @NonNull
  public final TextView benefitsDescription;

  @NonNull
  public final ImageView benefitsImage;

  @NonNull
  public final LinearLayout benefitsLayout;

  @NonNull
  public final TextView benefitsSubtitle;

  @NonNull
  public final TextView benefitsTitle;

  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Stored as passed, with no null checks. Description, subtitle and title are all TextViews, so
   * the argument order must match this parameter list.
   */
  public HotelBenefitsBinding(@NonNull TextView benefitsDescription,
      @NonNull ImageView benefitsImage, @NonNull LinearLayout benefitsLayout,
      @NonNull TextView benefitsSubtitle, @NonNull TextView benefitsTitle,
      @NonNull ProgressBar imageProgress) {
    this.benefitsDescription = benefitsDescription;
    this.benefitsImage = benefitsImage;
    this.benefitsLayout = benefitsLayout;
    this.benefitsSubtitle = benefitsSubtitle;
    this.benefitsTitle = benefitsTitle;
    this.imageProgress = imageProgress;
  }

}

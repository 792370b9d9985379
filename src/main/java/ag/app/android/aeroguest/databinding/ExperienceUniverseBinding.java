package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.FullScreenNavbar;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The image and its progress bar are separate fields, so either can be shown or hidden
 * independently.
 */
public final class ExperienceUniverseBinding {
  @NonNull
  public final TextView experienceDescription;

  @NonNull
  public final TextView experienceLocation;

  @NonNull
  public final TextView experienceTime;

  @NonNull
  public final TextView experienceTitle;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final TextView linkUrl;

  @NonNull
  public final FullScreenNavbar navBar;

  /**
   * Four TextViews come first in a fixed order (description, location, time, title); a positional
   * swap compiles and puts text in the wrong view.
   */
  public ExperienceUniverseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView experienceDescription, @NonNull TextView experienceLocation,
      @NonNull TextView experienceTime, @NonNull TextView experienceTitle,
      @NonNull ImageView hotelImage, @NonNull ProgressBar imageProgress, @NonNull TextView linkUrl,
      @NonNull FullScreenNavbar navBar) {
    this.experienceDescription = experienceDescription;
    this.experienceLocation = experienceLocation;
    this.experienceTime = experienceTime;
    this.experienceTitle = experienceTitle;
    this.hotelImage = hotelImage;
    this.imageProgress = imageProgress;
    this.linkUrl = linkUrl;
    this.navBar = navBar;
  }

}

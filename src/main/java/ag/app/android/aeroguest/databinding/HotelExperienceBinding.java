package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Groups the experience views without a root view field. All references are final.
 */
public final class HotelExperienceBinding {
  @NonNull
  public final TextView experienceDescription;

  @NonNull
  public final ImageView experienceImage;

  @NonNull
  public final LinearLayout experienceLayout;

  @NonNull
  public final TextView experienceLocation;

  @NonNull
  public final TextView experienceTime;

  @NonNull
  public final TextView experienceTitle;

  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Four of the seven parameters are TextViews, in the order description, location, time, title,
   * so a misplaced argument compiles. imageProgress comes last, after them.
   */
  public HotelExperienceBinding(@NonNull TextView experienceDescription,
      @NonNull ImageView experienceImage, @NonNull LinearLayout experienceLayout,
      @NonNull TextView experienceLocation, @NonNull TextView experienceTime,
      @NonNull TextView experienceTitle, @NonNull ProgressBar imageProgress) {
    this.experienceDescription = experienceDescription;
    this.experienceImage = experienceImage;
    this.experienceLayout = experienceLayout;
    this.experienceLocation = experienceLocation;
    this.experienceTime = experienceTime;
    this.experienceTitle = experienceTitle;
    this.imageProgress = imageProgress;
  }

}

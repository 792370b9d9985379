package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds two separate star groups: black5Star1 to black5Star5 with black5StarLayout, and blackStar1
 * to blackStar6 with stars1To4. The second group has six images, not five.
 */
public final class BlackStarLayoutBinding {
  @NonNull
  public final ImageView black5Star1;

  @NonNull
  public final ImageView black5Star2;

  @NonNull
  public final ImageView black5Star3;

  @NonNull
  public final ImageView black5Star4;

  @NonNull
  public final ImageView black5Star5;

  @NonNull
  public final ConstraintLayout black5StarLayout;

  @NonNull
  public final ImageView blackStar1;

  @NonNull
  public final ImageView blackStar2;

  @NonNull
  public final ImageView blackStar3;

  @NonNull
  public final ImageView blackStar4;

  @NonNull
  public final ImageView blackStar5;

  @NonNull
  public final ImageView blackStar6;

  @NonNull
  public final TextView starRatingDescription;

  @NonNull
  public final TextView starRatingDescription2;

  @NonNull
  public final ConstraintLayout stars1To4;

  /**
   * The star arguments all share the ImageView type, so swapping two in a call still compiles;
   * keep the argument order matching the fields.
   */
  public BlackStarLayoutBinding(@NonNull ImageView black5Star1, @NonNull ImageView black5Star2,
      @NonNull ImageView black5Star3, @NonNull ImageView black5Star4,
      @NonNull ImageView black5Star5, @NonNull ConstraintLayout black5StarLayout,
      @NonNull ImageView blackStar1, @NonNull ImageView blackStar2,
      @NonNull ImageView blackStar3, @NonNull ImageView blackStar4,
      @NonNull ImageView blackStar5, @NonNull ImageView blackStar6,
      @NonNull TextView starRatingDescription, @NonNull TextView starRatingDescription2,
      @NonNull ConstraintLayout stars1To4) {
    this.black5Star1 = black5Star1;
    this.black5Star2 = black5Star2;
    this.black5Star3 = black5Star3;
    this.black5Star4 = black5Star4;
    this.black5Star5 = black5Star5;
    this.black5StarLayout = black5StarLayout;
    this.blackStar1 = blackStar1;
    this.blackStar2 = blackStar2;
    this.blackStar3 = blackStar3;
    this.blackStar4 = blackStar4;
    this.blackStar5 = blackStar5;
    this.blackStar6 = blackStar6;
    this.starRatingDescription = starRatingDescription;
    this.starRatingDescription2 = starRatingDescription2;
    this.stars1To4 = stars1To4;
  }

}

package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Holds four fixed card and image pairs, numbered 1 to 4; showing more guests needs new fields and
 * layout views.
 */
public final class BookingSharedGuestsLayoutBinding {
  @NonNull
  public final CardView guest1Cardview;

  @NonNull
  public final ImageView guest1Image;

  @NonNull
  public final CardView guest2Cardview;

  @NonNull
  public final ImageView guest2Image;

  @NonNull
  public final CardView guest3Cardview;

  @NonNull
  public final ImageView guest3Image;

  @NonNull
  public final CardView guest4Cardview;

  @NonNull
  public final ImageView guest4Image;

  /**
   * Takes the views in card-then-image order for each guest. Swapping two same-typed arguments
   * still compiles but binds the wrong view.
   */
  public BookingSharedGuestsLayoutBinding(@NonNull CardView guest1Cardview,
      @NonNull ImageView guest1Image, @NonNull CardView guest2Cardview,
      @NonNull ImageView guest2Image, @NonNull CardView guest3Cardview,
      @NonNull ImageView guest3Image, @NonNull CardView guest4Cardview,
      @NonNull ImageView guest4Image) {
    this.guest1Cardview = guest1Cardview;
    this.guest1Image = guest1Image;
    this.guest2Cardview = guest2Cardview;
    this.guest2Image = guest2Image;
    this.guest3Cardview = guest3Cardview;
    this.guest3Image = guest3Image;
    this.guest4Cardview = guest4Cardview;
    this.guest4Image = guest4Image;
  }

}

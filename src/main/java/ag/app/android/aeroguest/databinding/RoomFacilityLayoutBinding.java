package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RoomFacilityLayoutBinding {
  @NonNull
  public final ImageView facilityImage;

  @NonNull
  public final TextView facilityText;

  /**
   * The two arguments differ in type, so passing them in swapped order fails to compile.
   */
  public RoomFacilityLayoutBinding(@NonNull ImageView facilityImage,
      @NonNull TextView facilityText) {
    this.facilityImage = facilityImage;
    this.facilityText = facilityText;
  }
}

package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds no root view, so callers that need the root must keep it themselves. featureText and
 * roomCount are both TextView and are bound only by position.
 */
public final class LargeRoomFeatureBinding {
  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final TextView roomCount;

  public LargeRoomFeatureBinding(@NonNull ImageView featureImage, @NonNull TextView featureText,
      @NonNull TextView roomCount) {
    this.featureImage = featureImage;
    this.featureText = featureText;
    this.roomCount = roomCount;
  }

}

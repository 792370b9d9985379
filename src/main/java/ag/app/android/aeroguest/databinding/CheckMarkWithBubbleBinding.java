package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes only the checkmark, which is a CircleImageView from the hdodenhof library.
 */
public final class CheckMarkWithBubbleBinding {
  @NonNull
  public final CircleImageView checkmark;

  public CheckMarkWithBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView checkmark) {
    this.checkmark = checkmark;
  }

}

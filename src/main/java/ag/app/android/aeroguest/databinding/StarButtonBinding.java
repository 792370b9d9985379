package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Binds the single star image of a star button.
 */
public final class StarButtonBinding {
  @NonNull
  public final ImageView star;

  public StarButtonBinding(@NonNull ImageView star) {
    this.star = star;
  }
}

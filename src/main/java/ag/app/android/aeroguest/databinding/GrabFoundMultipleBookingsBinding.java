package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the root LinearLayout and three views inside it. The references are final and set only
 * here.
 */
public final class GrabFoundMultipleBookingsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView multipleBookingsDescription;

  @NonNull
  public final TextView multipleBookingsTitle;

  @NonNull
  public final AgButton pmsConfirmButton;

  /**
   * Description comes before title and both are TextViews, so swapped arguments still compile.
   */
  public GrabFoundMultipleBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView multipleBookingsDescription, @NonNull TextView multipleBookingsTitle,
      @NonNull AgButton pmsConfirmButton) {
    this.rootView = rootView;
    this.multipleBookingsDescription = multipleBookingsDescription;
    this.multipleBookingsTitle = multipleBookingsTitle;
    this.pmsConfirmButton = pmsConfirmButton;
  }
}

package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SetDepartureDateLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView departureDateText;

  /**
   * Takes the text view first and the root second, the reverse of the field order.
   */
  public SetDepartureDateLayoutBinding(@NonNull TextView departureDateText,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.departureDateText = departureDateText;
  }
}

package ag.app.android.aeroguest.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds only the CVV text view; the root frame is not stored.
 */
public final class FragmentCardBackBinding {
  @NonNull
  public final TextView tvCvv;

  public FragmentCardBackBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCvv) {
    this.tvCvv = tvCvv;
  }

}

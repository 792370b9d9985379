package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes only the header text and the options container; both are required non-null and fixed
 * once set.
 */
public final class VerifyIdentityFragmentLayoutBinding {
  @NonNull
  public final TextView verifyHeaderText;

  @NonNull
  public final LinearLayout verifyOptionsLayout;

  public VerifyIdentityFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView verifyHeaderText, @NonNull LinearLayout verifyOptionsLayout) {
    this.verifyHeaderText = verifyHeaderText;
    this.verifyOptionsLayout = verifyOptionsLayout;
  }

}

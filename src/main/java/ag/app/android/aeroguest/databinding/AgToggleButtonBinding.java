package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Pairs a selectable parent layout with its text; both references are final and set only here.
 */
public final class AgToggleButtonBinding {
  @NonNull
  public final ConstraintLayout selectableParent;

  @NonNull
  public final TextView selectableText;

  public AgToggleButtonBinding(@NonNull ConstraintLayout selectableParent,
      @NonNull TextView selectableText) {
    this.selectableParent = selectableParent;
    this.selectableText = selectableText;
  }

}

package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds one state list row showing the state code and state name.
 */
public final class StateFragmentListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stateCode;

  @NonNull
  public final TextView stateName;

  public StateFragmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stateCode, @NonNull TextView stateName) {
    this.rootView = rootView;
    this.stateCode = stateCode;
    this.stateName = stateName;
  }
}

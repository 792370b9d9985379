package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root and the list of current stays. Both are final and never reassigned.
 */
public final class CurrentStaysFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView currentStaysList;

  public CurrentStaysFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView currentStaysList) {
    this.rootView = rootView;
    this.currentStaysList = currentStaysList;
  }

}

package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the canceled stays screen: a root layout and one stock RecyclerView.
 */
public final class CanceledStaysFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView canceledStaysList;

  /**
   * Keeps both arguments as given; neither one is checked for null.
   */
  public CanceledStaysFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView canceledStaysList) {
    this.rootView = rootView;
    this.canceledStaysList = canceledStaysList;
  }

}

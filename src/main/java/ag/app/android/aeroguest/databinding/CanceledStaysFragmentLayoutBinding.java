/*
 * Binds canceled_stays_fragment_layout, a ConstraintLayout whose only required child is a
 * RecyclerView. inflate creates the tree and passes the root to bind, which checks for that one id
 * and wraps both views.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CanceledStaysFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain androidx RecyclerView; the binding sets no adapter or layout manager, so whatever uses
   * it must supply both.
   */
  @NonNull
  public final RecyclerView canceledStaysList;

  public CanceledStaysFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView canceledStaysList) {
    this.rootView = rootView;
    this.canceledStaysList = canceledStaysList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CanceledStaysFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CanceledStaysFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.canceled_stays_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanceledStaysFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. A missing canceled_stays_list breaks out, and the message names
      // ag.app.android.aeroguest:id/canceled_stays_list.
      id = R.id.canceled_stays_list;
      RecyclerView canceledStaysList = ViewBindings.findChildViewById(rootView, id);
      if (canceledStaysList == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of whatever view is passed to bind.
      return new CanceledStaysFragmentLayoutBinding((ConstraintLayout) rootView, canceledStaysList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

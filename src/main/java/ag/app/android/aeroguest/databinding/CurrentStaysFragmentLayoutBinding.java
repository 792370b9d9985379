/*
 * Binds the current stays screen, whose only looked-up child is a RecyclerView under a
 * ConstraintLayout root. inflate() creates the tree, and bind() either returns the binding or
 * throws naming current_stays_list when it is absent.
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

public final class CurrentStaysFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView currentStaysList;

  public CurrentStaysFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView currentStaysList) {
    this.rootView = rootView;
    this.currentStaysList = currentStaysList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentStaysFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentStaysFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent; the attach
    // below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.current_stays_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentStaysFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the exception can name is current_stays_list.
    missingId: {
      id = R.id.current_stays_list;
      RecyclerView currentStaysList = ViewBindings.findChildViewById(rootView, id);
      if (currentStaysList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new CurrentStaysFragmentLayoutBinding((ConstraintLayout) rootView, currentStaysList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

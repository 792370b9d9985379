/*
 * Binds the property_facilities_component layout: a ConstraintLayout root whose one bound child is
 * the grid_layout RecyclerView. inflate creates the tree and calls bind, which finds that child
 * and throws a NullPointerException naming grid_layout if it is absent.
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

public final class PropertyFacilitiesComponentBinding implements ViewBinding {
  /**
   * Non-final; only the root-taking constructor assigns it.
   */
  private ConstraintLayout rootView;

  /**
   * Typed RecyclerView, so a view of another class at grid_layout fails the cast in bind.
   */
  @NonNull
  public final RecyclerView gridLayout;

  public PropertyFacilitiesComponentBinding(@NonNull RecyclerView gridLayout) {
    this.gridLayout = gridLayout;
  }

  public PropertyFacilitiesComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridLayout) {
    this(gridLayout);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyFacilitiesComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyFacilitiesComponentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_facilities_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyFacilitiesComponentBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup: the block breaks only when grid_layout is missing, and the message then
    // ends in id/grid_layout.
    missingId: {
      id = R.id.grid_layout;
      RecyclerView gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      return new PropertyFacilitiesComponentBinding((ConstraintLayout) rootView, gridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

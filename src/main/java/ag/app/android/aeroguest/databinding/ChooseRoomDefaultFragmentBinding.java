/*
 * Binds choose_room_default_fragment's side-scrolling floor list, list options layout and
 * sort/filter toggle to fields over a ConstraintLayout root. Inflation goes through bind, which
 * checks the three ids in order and throws NullPointerException with the name of the first one
 * missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ChooseRoomDefaultFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An AgSideScrollerRecyclerView; the element with floor_list must be that class for the implicit
   * cast in bind.
   */
  @NonNull
  public final AgSideScrollerRecyclerView floorList;

  @NonNull
  public final ConstraintLayout listOptionsLayout;

  @NonNull
  public final AGToggleButton sortFilterButton;

  public ChooseRoomDefaultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgSideScrollerRecyclerView floorList, @NonNull ConstraintLayout listOptionsLayout,
      @NonNull AGToggleButton sortFilterButton) {
    this.rootView = rootView;
    this.floorList = floorList;
    this.listOptionsLayout = listOptionsLayout;
    this.sortFilterButton = sortFilterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate: no parent for layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a requested attach happens via addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.choose_room_default_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomDefaultFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps straight to the error path with id unchanged, so a missing
    // sort_filter_button is reported only after both earlier views were found.
    missingId: {
      id = R.id.floor_list;
      AgSideScrollerRecyclerView floorList = ViewBindings.findChildViewById(rootView, id);
      if (floorList == null) {
        break missingId;
      }

      id = R.id.list_options_layout;
      ConstraintLayout listOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listOptionsLayout == null) {
        break missingId;
      }

      id = R.id.sort_filter_button;
      AGToggleButton sortFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ChooseRoomDefaultFragmentBinding((ConstraintLayout) rootView, floorList,
          listOptionsLayout, sortFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds choose_room_list_fragment's room list, inner top-level layout and top Space to fields over
 * a ConstraintLayout root. The inflate overloads delegate to bind, which checks the three ids in
 * order and throws NullPointerException naming the first missing one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgRecyclerView roomList;

  /**
   * A child found by id below the root, so it is a different view from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout topLevelLayout;

  @NonNull
  public final Space topSpace;

  public ChooseRoomListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgRecyclerView roomList, @NonNull ConstraintLayout topLevelLayout,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.roomList = roomList;
    this.topLevelLayout = topLevelLayout;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomListFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; addView attaches when asked and needs parent non-null.
    View root = inflater.inflate(R.layout.choose_room_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks with id naming that view; with top_space missing, room_list and
    // top_level_layout are found first.
    missingId: {
      id = R.id.room_list;
      AgRecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.top_level_layout;
      ConstraintLayout topLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLevelLayout == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a ConstraintLayout.
      return new ChooseRoomListFragmentBinding((ConstraintLayout) rootView, roomList,
          topLevelLayout, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

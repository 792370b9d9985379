/*
 * Binds the room_service_order_list layout to its ConstraintLayout root and three required
 * children: a FrameLayout, an AgRecyclerView and a SwipeRefreshLayout. inflate creates the views,
 * and bind finds the three ids in turn, throwing a NullPointerException that names the first one
 * missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomServiceOrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Looked up from the root independently of swipeToRefresh, so bind does not check that the list
   * is nested inside the refresh layout.
   */
  @NonNull
  public final AgRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public RoomServiceOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AgRecyclerView list,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.list = list;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServiceOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServiceOrderListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; the addView below does it when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.room_service_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServiceOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with the list id but of another class throws ClassCastException at this assignment,
      // not the NullPointerException below.
      AgRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new RoomServiceOrderListBinding((ConstraintLayout) rootView, frameLayout, list,
          swipeToRefresh);
    }
    // Example: a layout with frame_layout and list but no swipe_to_refresh leaves id at
    // R.id.swipe_to_refresh, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

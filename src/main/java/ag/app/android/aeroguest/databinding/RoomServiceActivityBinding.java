/*
 * Turns the room_service_activity layout into typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up six required children by id and gives them, with the
 * root, to the constructor. Lookups run in a fixed order and stop at the first id with no match,
 * which bind reports as a NullPointerException naming that resource. Once bind returns, callers
 * read the public final fields directly and nothing is looked up again.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomServiceActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final UnderlinedItem orderMore;

  @NonNull
  public final TextView roomServiceActivityDescription;

  @NonNull
  public final TextView roomServiceActivityHeader;

  @NonNull
  public final UnderlinedItem seeOrders;

  public RoomServiceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull NavBar navBar, @NonNull UnderlinedItem orderMore,
      @NonNull TextView roomServiceActivityDescription,
      @NonNull TextView roomServiceActivityHeader, @NonNull UnderlinedItem seeOrders) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.navBar = navBar;
    this.orderMore = orderMore;
    this.roomServiceActivityDescription = roomServiceActivityDescription;
    this.roomServiceActivityHeader = roomServiceActivityHeader;
    this.seeOrders = seeOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so the root's layout attributes are read against
    // it. Attaching is left to addView below, so bind receives the same root whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.room_service_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServiceActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, and id still holds the
    // resource that was missing.
    missingId: {
      id = R.id.frame_layout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. A match of another type fails this assignment with ClassCastException.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.order_more;
      UnderlinedItem orderMore = ViewBindings.findChildViewById(rootView, id);
      if (orderMore == null) {
        break missingId;
      }

      id = R.id.room_service_activity_description;
      TextView roomServiceActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceActivityDescription == null) {
        break missingId;
      }

      id = R.id.room_service_activity_header;
      TextView roomServiceActivityHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceActivityHeader == null) {
        break missingId;
      }

      id = R.id.see_orders;
      UnderlinedItem seeOrders = ViewBindings.findChildViewById(rootView, id);
      if (seeOrders == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RoomServiceActivityBinding((ConstraintLayout) rootView, frameLayout, navBar,
          orderMore, roomServiceActivityDescription, roomServiceActivityHeader, seeOrders);
    }
    // Example: if order_more is absent, the frame_layout and nav_bar lookups succeed and id is
    // left at R.id.order_more. The message then ends with that package-qualified resource name,
    // ending in id/order_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a floor row holding a RelativeLayout container and two text views for the floor number and
 * the room amount. The two entry paths differ. The three-argument inflate treats the inflated root
 * itself as floorLayout and also requires a text_layout view it does not keep. bind instead looks
 * floor_layout up below the given root. Both throw a NullPointerException naming the first id they
 * cannot find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * In the inflate path this is the same object as rootView; in the bind path it is a separate
   * RelativeLayout found by id.
   */
  @NonNull
  public final RelativeLayout floorLayout;

  @NonNull
  public final TextView floorNumber;

  @NonNull
  public final TextView roomAmount;

  public FloorTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout floorLayout,
      @NonNull TextView floorNumber, @NonNull TextView roomAmount) {
    this.rootView = rootView;
    this.floorLayout = floorLayout;
    this.floorNumber = floorNumber;
    this.roomAmount = roomAmount;
  }

  @NonNull
  public static FloorTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; attaching is left to addView below.
    View root = inflater.inflate(R.layout.floor_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is used as floorLayout directly, because findChildViewById only searches below the
    // root and so could never return the root.
    RelativeLayout floorLayout = (RelativeLayout) root;

    int id;
    missingId: {
      id = R.id.floor_number;
      TextView floorNumber = (TextView) ViewBindings.findChildViewById(root, id);
      if (floorNumber == null) {
        break missingId;
      }

      id = R.id.room_amount;
      TextView roomAmount = (TextView) ViewBindings.findChildViewById(root, id);
      if (roomAmount == null) {
        break missingId;
      }

      // text_layout must be present for inflate to succeed, but the found view is not stored in
      // the binding.
      id = R.id.text_layout;
      LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (textLayout == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as floorLayout.
      return new FloorTextBinding(floorLayout, floorLayout, floorNumber, roomAmount);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the three-argument inflate above runs rather than
    // bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike inflate, bind requires a floor_layout view below the root and does not check
      // text_layout.
      id = R.id.floor_layout;
      RelativeLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.floor_number;
      TextView floorNumber = ViewBindings.findChildViewById(rootView, id);
      if (floorNumber == null) {
        break missingId;
      }

      id = R.id.room_amount;
      TextView roomAmount = ViewBindings.findChildViewById(rootView, id);
      if (roomAmount == null) {
        break missingId;
      }

      // Casts the given root to RelativeLayout for rootView.
      return new FloorTextBinding((RelativeLayout) rootView, floorLayout, floorNumber, roomAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, binding a root without room_amount throws with a message ending in
    // id/room_amount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

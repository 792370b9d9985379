/*
 * Binds room_service_order_layout: bind looks up ten required children under a ConstraintLayout
 * root and passes them to the constructor. The children are two LinearLayout containers and eight
 * TextViews, with left and right pairs for location, status and time alongside two headers.
 * inflate only creates the tree from the layout first. A missing id stops the chain at that id and
 * is reported as a NullPointerException with its resource name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomServiceOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container found by items_layout. RoomServicePaymentLayoutBinding binds the same id, but each
   * binding searches only below its own root.
   */
  @NonNull
  public final LinearLayout itemsLayout;

  /**
   * Left and right views are separate ids with no link between them in this class; bind requires
   * both views of every pair.
   */
  @NonNull
  public final TextView locationLeft;

  @NonNull
  public final TextView locationRight;

  @NonNull
  public final TextView orderDeliveryHeader;

  @NonNull
  public final TextView orderHeader;

  @NonNull
  public final LinearLayout paymentDetailItemsLayout;

  @NonNull
  public final TextView statusLeft;

  @NonNull
  public final TextView statusRight;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  /**
   * Assigns the arguments unchanged. The parameters follow the order bind finds the views, from
   * itemsLayout first to timeRight last.
   */
  public RoomServiceOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemsLayout, @NonNull TextView locationLeft,
      @NonNull TextView locationRight, @NonNull TextView orderDeliveryHeader,
      @NonNull TextView orderHeader, @NonNull LinearLayout paymentDetailItemsLayout,
      @NonNull TextView statusLeft, @NonNull TextView statusRight, @NonNull TextView timeLeft,
      @NonNull TextView timeRight) {
    this.rootView = rootView;
    this.itemsLayout = itemsLayout;
    this.locationLeft = locationLeft;
    this.locationRight = locationRight;
    this.orderDeliveryHeader = orderDeliveryHeader;
    this.orderHeader = orderHeader;
    this.paymentDetailItemsLayout = paymentDetailItemsLayout;
    this.statusLeft = statusLeft;
    this.statusRight = statusRight;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServiceOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServiceOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true, it must be non-null for the
    // addView call that follows.
    View root = inflater.inflate(R.layout.room_service_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServiceOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and leaves id at that resource for the exception
    // after it.
    missingId: {
      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.location_left;
      TextView locationLeft = ViewBindings.findChildViewById(rootView, id);
      if (locationLeft == null) {
        break missingId;
      }

      id = R.id.location_right;
      TextView locationRight = ViewBindings.findChildViewById(rootView, id);
      if (locationRight == null) {
        break missingId;
      }

      id = R.id.order_delivery_header;
      TextView orderDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryHeader == null) {
        break missingId;
      }

      id = R.id.order_header;
      TextView orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }

      id = R.id.payment_detail_items_layout;
      // A second LinearLayout, distinct from itemsLayout. Both have the same type, so bind would
      // not notice if the layout swapped their ids.
      LinearLayout paymentDetailItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailItemsLayout == null) {
        break missingId;
      }

      id = R.id.status_left;
      TextView statusLeft = ViewBindings.findChildViewById(rootView, id);
      if (statusLeft == null) {
        break missingId;
      }

      id = R.id.status_right;
      TextView statusRight = ViewBindings.findChildViewById(rootView, id);
      if (statusRight == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_right;
      TextView timeRight = ViewBindings.findChildViewById(rootView, id);
      if (timeRight == null) {
        break missingId;
      }

      // All ten views were found at this point; the cast demands a ConstraintLayout root.
      return new RoomServiceOrderLayoutBinding((ConstraintLayout) rootView, itemsLayout,
          locationLeft, locationRight, orderDeliveryHeader, orderHeader, paymentDetailItemsLayout,
          statusLeft, statusRight, timeLeft, timeRight);
    }
    // Example: with status_left present and status_right missing, the chain breaks with id holding
    // R.id.status_right, and the message names status_right. time_left and time_right are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds choose_room_filter_sheet's apply and clear controls, filter labels, feature and floor
 * AgRecyclerViews, clear-top layout and nested scroll view to fields over a RelativeLayout root.
 * Both inflate overloads hand the new tree to bind. bind looks up eight children in a fixed order
 * and throws NullPointerException naming the first id it cannot find. A built instance only holds
 * final references and sets no adapters or listeners.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomFilterSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AgButton chooseRoomApplyButton;

  /**
   * A TextView, not an AgButton like the apply control; any TextView subclass at this id satisfies
   * the lookup.
   */
  @NonNull
  public final TextView chooseRoomClearButton;

  /**
   * The feature list and the floor list are separate AgRecyclerView instances found by different
   * ids.
   */
  @NonNull
  public final AgRecyclerView chooseRoomFeaturesRecycleview;

  @NonNull
  public final TextView chooseRoomFilterBy;

  @NonNull
  public final TextView chooseRoomFilterRoomsAvailable;

  @NonNull
  public final AgRecyclerView chooseRoomFloorView;

  @NonNull
  public final RelativeLayout clearTopLayout;

  /**
   * A NestedScrollView; the binding exposes it without scrolling it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public ChooseRoomFilterSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AgButton chooseRoomApplyButton, @NonNull TextView chooseRoomClearButton,
      @NonNull AgRecyclerView chooseRoomFeaturesRecycleview, @NonNull TextView chooseRoomFilterBy,
      @NonNull TextView chooseRoomFilterRoomsAvailable, @NonNull AgRecyclerView chooseRoomFloorView,
      @NonNull RelativeLayout clearTopLayout, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.chooseRoomApplyButton = chooseRoomApplyButton;
    this.chooseRoomClearButton = chooseRoomClearButton;
    this.chooseRoomFeaturesRecycleview = chooseRoomFeaturesRecycleview;
    this.chooseRoomFilterBy = chooseRoomFilterBy;
    this.chooseRoomFilterRoomsAvailable = chooseRoomFilterRoomsAvailable;
    this.chooseRoomFloorView = chooseRoomFloorView;
    this.clearTopLayout = clearTopLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent for layout params and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching is explicit below and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.choose_room_filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomFilterSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching so a break leaves it naming the missing view; with
    // scroll_view absent, seven lookups succeed and the eighth breaks with id equal to
    // R.id.scroll_view.
    missingId: {
      id = R.id.choose_room_apply_button;
      AgButton chooseRoomApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomApplyButton == null) {
        break missingId;
      }

      id = R.id.choose_room_clear_button;
      TextView chooseRoomClearButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomClearButton == null) {
        break missingId;
      }

      id = R.id.choose_room_features_recycleview;
      AgRecyclerView chooseRoomFeaturesRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFeaturesRecycleview == null) {
        break missingId;
      }

      id = R.id.choose_room_filter_by;
      TextView chooseRoomFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFilterBy == null) {
        break missingId;
      }

      id = R.id.choose_room_filter_rooms_available;
      TextView chooseRoomFilterRoomsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFilterRoomsAvailable == null) {
        break missingId;
      }

      id = R.id.choose_room_floor_view;
      AgRecyclerView chooseRoomFloorView = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFloorView == null) {
        break missingId;
      }

      id = R.id.clear_top_layout;
      RelativeLayout clearTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearTopLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type.
      return new ChooseRoomFilterSheetBinding((RelativeLayout) rootView, chooseRoomApplyButton,
          chooseRoomClearButton, chooseRoomFeaturesRecycleview, chooseRoomFilterBy,
          chooseRoomFilterRoomsAvailable, chooseRoomFloorView, clearTopLayout, scrollView);
    }
    // Reached only after a break; the resource name gives the package:id/name form of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

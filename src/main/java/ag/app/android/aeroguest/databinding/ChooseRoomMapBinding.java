/*
 * Binds choose_room_map's disclaimer card, side-scrolling floor list, list-view button, room info
 * card, sort/filter toggle and support card to fields over a FrameLayout root. Both inflate
 * overloads end in bind. bind finds the six children in a fixed order and throws
 * NullPointerException with the resource name of the first one missing. Several fields use the
 * app's own component classes, so each layout element must be of that class for its lookup to
 * succeed.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.Components.ChooseRoomItem;
import ag.app.android.view.Components.Disclaimer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Disclaimer disclaimerCard;

  @NonNull
  public final AgSideScrollerRecyclerView floorList;

  @NonNull
  public final AgButton listViewButton;

  /**
   * The ChooseRoomItem component at map_info_window_card; a different element type there causes
   * ClassCastException during bind.
   */
  @NonNull
  public final ChooseRoomItem mapInfoWindowCard;

  @NonNull
  public final AGToggleButton sortFilterToggle;

  /**
   * Typed as CardView rather than a button class, so the element at support_button must be a
   * CardView or subclass.
   */
  @NonNull
  public final CardView supportButton;

  public ChooseRoomMapBinding(@NonNull FrameLayout rootView, @NonNull Disclaimer disclaimerCard,
      @NonNull AgSideScrollerRecyclerView floorList, @NonNull AgButton listViewButton,
      @NonNull ChooseRoomItem mapInfoWindowCard, @NonNull AGToggleButton sortFilterToggle,
      @NonNull CardView supportButton) {
    this.rootView = rootView;
    this.disclaimerCard = disclaimerCard;
    this.floorList = floorList;
    this.listViewButton = listViewButton;
    this.mapInfoWindowCard = mapInfoWindowCard;
    this.sortFilterToggle = sortFilterToggle;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomMapBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params; the addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.choose_room_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomMapBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so with support_button absent five lookups succeed and the
    // sixth breaks with id equal to R.id.support_button.
    missingId: {
      id = R.id.disclaimer_card;
      Disclaimer disclaimerCard = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerCard == null) {
        break missingId;
      }

      id = R.id.floor_list;
      AgSideScrollerRecyclerView floorList = ViewBindings.findChildViewById(rootView, id);
      if (floorList == null) {
        break missingId;
      }

      id = R.id.list_view_button;
      AgButton listViewButton = ViewBindings.findChildViewById(rootView, id);
      if (listViewButton == null) {
        break missingId;
      }

      id = R.id.map_info_window_card;
      ChooseRoomItem mapInfoWindowCard = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoWindowCard == null) {
        break missingId;
      }

      id = R.id.sort_filter_toggle;
      AGToggleButton sortFilterToggle = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterToggle == null) {
        break missingId;
      }

      id = R.id.support_button;
      CardView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ChooseRoomMapBinding((FrameLayout) rootView, disclaimerCard, floorList,
          listViewButton, mapInfoWindowCard, sortFilterToggle, supportButton);
    }
    // Converts the failing id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

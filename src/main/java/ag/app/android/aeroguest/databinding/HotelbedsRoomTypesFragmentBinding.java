/*
 * Binds the hotelbeds_room_types_fragment layout through two routes that differ in how they obtain
 * hotelbedsFragmentLayout. The two-argument inflate uses the inflated root itself as both rootView
 * and hotelbedsFragmentLayout and checks three children. The three-argument inflate hands the root
 * to bind, which looks up hotelbeds_fragment_layout as a descendant and checks four. Either route
 * throws NullPointerException with the resource name of the first absent id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HotelbedsRoomTypesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hotelbedsFragmentLayout;

  @NonNull
  public final ProgressBar infoLoadingIndicator;

  @NonNull
  public final NavBar navBarHotelBeds;

  @NonNull
  public final AgRecyclerView roomList;

  public HotelbedsRoomTypesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hotelbedsFragmentLayout, @NonNull ProgressBar infoLoadingIndicator,
      @NonNull NavBar navBarHotelBeds, @NonNull AgRecyclerView roomList) {
    this.rootView = rootView;
    this.hotelbedsFragmentLayout = hotelbedsFragmentLayout;
    this.infoLoadingIndicator = infoLoadingIndicator;
    this.navBarHotelBeds = navBarHotelBeds;
    this.roomList = roomList;
  }

  /**
   * Never attaches the new root; parent only supplies layout params. inflate(inflater, parent)
   * lands here, while inflate(inflater, parent, false) takes the bind route.
   */
  @NonNull
  public static HotelbedsRoomTypesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.hotelbeds_room_types_fragment, parent, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast and reused, so on this route rootView and hotelbedsFragmentLayout are the
      // same object. A root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout hotelbedsFragmentLayout = (ConstraintLayout) root;

      id = R.id.info_loading_indicator;
      ProgressBar infoLoadingIndicator = ViewBindings.findChildViewById(root, id);
      if (infoLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.navBar_hotelBeds;
      NavBar navBarHotelBeds = ViewBindings.findChildViewById(root, id);
      if (navBarHotelBeds == null) {
        break missingId;
      }

      id = R.id.room_list;
      AgRecyclerView roomList = ViewBindings.findChildViewById(root, id);
      if (roomList == null) {
        break missingId;
      }

      return new HotelbedsRoomTypesFragmentBinding(hotelbedsFragmentLayout,
          hotelbedsFragmentLayout, infoLoadingIndicator, navBarHotelBeds, roomList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelbedsRoomTypesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the three-argument overload and hence bind, not through the two-argument
    // inflate above.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelbedsRoomTypesFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hotelbeds_room_types_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelbedsRoomTypesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the two-argument inflate, this route requires a descendant with this id, and the
      // search never matches rootView itself.
      id = R.id.hotelbeds_fragment_layout;
      ConstraintLayout hotelbedsFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelbedsFragmentLayout == null) {
        break missingId;
      }

      id = R.id.info_loading_indicator;
      ProgressBar infoLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.navBar_hotelBeds;
      NavBar navBarHotelBeds = ViewBindings.findChildViewById(rootView, id);
      if (navBarHotelBeds == null) {
        break missingId;
      }

      id = R.id.room_list;
      AgRecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      // On this route, rootView and hotelbedsFragmentLayout are distinct views.
      return new HotelbedsRoomTypesFragmentBinding((ConstraintLayout) rootView,
          hotelbedsFragmentLayout, infoLoadingIndicator, navBarHotelBeds, roomList);
    }
    // id holds whichever of the four lookups failed first; for example, it is R.id.room_list if
    // only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the choose-room transition screen. Its CoordinatorLayout root holds a
 * NestedScrollView, a side-scrolling floor list, a frame layout, an options ConstraintLayout, a
 * navbar, a sort/filter toggle, a title text and a top LinearLayout. inflate() builds the tree
 * from R.layout.choose_room_transition_fragment and passes it to bind(). bind() looks up all eight
 * children in id order and constructs the binding only when every one exists. Any absent id ends
 * in a NullPointerException that carries that id's resource name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.Components.FullScreenNavbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomTransitionFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AgSideScrollerRecyclerView floorList;

  @NonNull
  public final FrameLayout fullFrameLayout;

  @NonNull
  public final ConstraintLayout listOptionsLayout;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final AGToggleButton sortFilterButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Stores the views exactly as bind() resolved them; the fields are final, so a binding never
   * changes which views it points at.
   */
  public ChooseRoomTransitionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull AgSideScrollerRecyclerView floorList,
      @NonNull FrameLayout fullFrameLayout, @NonNull ConstraintLayout listOptionsLayout,
      @NonNull FullScreenNavbar navBar, @NonNull AGToggleButton sortFilterButton,
      @NonNull TextView titleText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.floorList = floorList;
    this.fullFrameLayout = fullFrameLayout;
    this.listOptionsLayout = listOptionsLayout;
    this.navBar = navBar;
    this.sortFilterButton = sortFilterButton;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind() casts to
    // CoordinatorLayout; passing true would hand back the parent instead. The addView below covers
    // attaching and throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.choose_room_transition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomTransitionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return; because id is updated just before each search, the code after
    // the block names the view that was not found.
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.floor_list;
      AgSideScrollerRecyclerView floorList = ViewBindings.findChildViewById(rootView, id);
      if (floorList == null) {
        break missingId;
      }

      id = R.id.full_frame_layout;
      FrameLayout fullFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullFrameLayout == null) {
        break missingId;
      }

      id = R.id.list_options_layout;
      ConstraintLayout listOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listOptionsLayout == null) {
        break missingId;
      }

      // Lookups search only beneath this binding's own root, so other layouts that use the nav_bar
      // id do not interfere with this one.
      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sort_filter_button;
      AGToggleButton sortFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException if the layout's root is of another
      // type.
      return new ChooseRoomTransitionFragmentBinding((CoordinatorLayout) rootView, bottomSheet,
          floorList, fullFrameLayout, listOptionsLayout, navBar, sortFilterButton, titleText,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

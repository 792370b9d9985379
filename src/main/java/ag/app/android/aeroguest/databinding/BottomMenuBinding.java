/*
 * Binds bottom_menu, a LinearLayout root containing a top NavBar, a Material BottomNavigationView
 * with its separator, and several shadow views. inflate hands the built tree to bind. bind
 * requires all nine child ids in order and then stores them. getRoot returns the LinearLayout so a
 * host can display the whole menu frame.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomMenuBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout-rooted bindings nearby, because
   * bind casts to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomMenuConstraintLayout;

  @NonNull
  public final View bottomNavigationSeparator;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final NavBar navBar;

  /**
   * Five shadow fields are typed as plain View. Any view class under these ids passes the cast,
   * and only their presence is checked.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final View shadowBook;

  @NonNull
  public final View shadowInbox;

  @NonNull
  public final View shadowProfile;

  @NonNull
  public final View shadowTrips;

  /**
   * Stores references only; it never inspects the BottomNavigationView or its menu.
   */
  public BottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomMenuConstraintLayout,
      @NonNull View bottomNavigationSeparator,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull NavBar navBar,
      @NonNull View shadow, @NonNull View shadowBook, @NonNull View shadowInbox,
      @NonNull View shadowProfile, @NonNull View shadowTrips) {
    this.rootView = rootView;
    this.bottomMenuConstraintLayout = bottomMenuConstraintLayout;
    this.bottomNavigationSeparator = bottomNavigationSeparator;
    this.bottomNavigationView = bottomNavigationView;
    this.navBar = navBar;
    this.shadow = shadow;
    this.shadowBook = shadowBook;
    this.shadowInbox = shadowInbox;
    this.shadowProfile = shadowProfile;
    this.shadowTrips = shadowTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the inflater does not attach the menu itself.
    View root = inflater.inflate(R.layout.bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first null result is the one named in the
      // thrown message.
      id = R.id.bottom_menu_constraint_layout;
      ConstraintLayout bottomMenuConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_separator;
      View bottomNavigationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSeparator == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The same nav_bar id name is resolved as a FullScreenNavbar in
      // BookAStayRoomFragmentBinding. Here the variable type requires a NavBar, so a layout that
      // swapped the class would fail with a ClassCastException.
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadow_book;
      View shadowBook = ViewBindings.findChildViewById(rootView, id);
      if (shadowBook == null) {
        break missingId;
      }

      id = R.id.shadow_inbox;
      View shadowInbox = ViewBindings.findChildViewById(rootView, id);
      if (shadowInbox == null) {
        break missingId;
      }

      id = R.id.shadow_profile;
      View shadowProfile = ViewBindings.findChildViewById(rootView, id);
      if (shadowProfile == null) {
        break missingId;
      }

      id = R.id.shadow_trips;
      View shadowTrips = ViewBindings.findChildViewById(rootView, id);
      if (shadowTrips == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast to LinearLayout is the final
      // check.
      return new BottomMenuBinding((LinearLayout) rootView, bottomMenuConstraintLayout,
          bottomNavigationSeparator, bottomNavigationView, navBar, shadow, shadowBook, shadowInbox,
          shadowProfile, shadowTrips);
    }
    // For example, a missing shadow_inbox produces a message ending in
    // ag.app.android.aeroguest:id/shadow_inbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

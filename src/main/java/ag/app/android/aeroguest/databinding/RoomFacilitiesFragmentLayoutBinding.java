/*
 * Binds the room facilities fragment layout: a scroll-view root with an amenities text, a nav bar
 * and a grid layout for facilities. inflate inflates the layout unattached, attaches it if asked,
 * and passes the root to bind. bind looks up the three children in order and throws
 * NullPointerException with the name of the first one missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomFacilitiesFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView amenitiesText;

  @NonNull
  public final NavBar navBar;

  /**
   * The grid is the androidx GridLayout, not the platform one, so the layout must declare that
   * class under room_facilities_layout.
   */
  @NonNull
  public final GridLayout roomFacilitiesLayout;

  public RoomFacilitiesFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView amenitiesText, @NonNull NavBar navBar,
      @NonNull GridLayout roomFacilitiesLayout) {
    this.rootView = rootView;
    this.amenitiesText = amenitiesText;
    this.navBar = navBar;
    this.roomFacilitiesLayout = roomFacilitiesLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFacilitiesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFacilitiesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false keeps the returned view as the
    // new root.
    View root = inflater.inflate(R.layout.room_facilities_fragment_layout, parent, false);
    // A null parent with this flag set throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFacilitiesFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves the id of the missing child; for
    // example, a layout without nav_bar breaks with id = R.id.nav_bar, after amenities_text was
    // found.
    missingId: {
      id = R.id.amenities_text;
      TextView amenitiesText = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesText == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.room_facilities_layout;
      GridLayout roomFacilitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFacilitiesLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws ClassCastException.
      return new RoomFacilitiesFragmentLayoutBinding((ScrollView) rootView, amenitiesText, navBar,
          roomFacilitiesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

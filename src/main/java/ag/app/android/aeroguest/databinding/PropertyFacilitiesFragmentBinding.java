/*
 * Binds the property_facilities_fragment layout: a LinearLayout root holding a
 * PropertyFacilitiesComponent, a header text, a main amenities text, a RecyclerView and a NavBar.
 * inflate builds the tree and calls bind. bind finds the five children by ID in that order and
 * throws a NullPointerException naming the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.FacilityComponent.PropertyFacilitiesComponent;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PropertyFacilitiesFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * App component type; bind's lookup is typed to it, so another class at facilities_component
   * throws ClassCastException.
   */
  @NonNull
  public final PropertyFacilitiesComponent facilitiesComponent;

  @NonNull
  public final TextView facilitiesHeader;

  @NonNull
  public final RecyclerView facilitiesRecyclerView;

  @NonNull
  public final TextView mainAmenities;

  /**
   * NavBar is an app component type, looked up last in bind.
   */
  @NonNull
  public final NavBar navBar;

  /**
   * facilitiesHeader and mainAmenities are both TextView, so swapping them in a call compiles and
   * wires the wrong views.
   */
  public PropertyFacilitiesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PropertyFacilitiesComponent facilitiesComponent,
      @NonNull TextView facilitiesHeader, @NonNull RecyclerView facilitiesRecyclerView,
      @NonNull TextView mainAmenities, @NonNull NavBar navBar) {
    this.rootView = rootView;
    this.facilitiesComponent = facilitiesComponent;
    this.facilitiesHeader = facilitiesHeader;
    this.facilitiesRecyclerView = facilitiesRecyclerView;
    this.mainAmenities = mainAmenities;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyFacilitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyFacilitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_facilities_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyFacilitiesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing child.
    missingId: {
      id = R.id.facilities_component;
      PropertyFacilitiesComponent facilitiesComponent = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesComponent == null) {
        break missingId;
      }

      id = R.id.facilities_header;
      TextView facilitiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesHeader == null) {
        break missingId;
      }

      id = R.id.facilities_recycler_view;
      RecyclerView facilitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_amenities;
      TextView mainAmenities = ViewBindings.findChildViewById(rootView, id);
      if (mainAmenities == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout.
      return new PropertyFacilitiesFragmentBinding((LinearLayout) rootView, facilitiesComponent,
          facilitiesHeader, facilitiesRecyclerView, mainAmenities, navBar);
    }
    // Example: with nav_bar absent, the four earlier lookups succeed and the message ends in
    // id/nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

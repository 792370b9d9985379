package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.FacilityComponent.PropertyFacilitiesComponent;
import ag.app.android.view.Components.NavBar;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Root LinearLayout plus five children. facilitiesComponent and facilitiesRecyclerView are two
 * distinct views.
 */
public final class PropertyFacilitiesFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PropertyFacilitiesComponent facilitiesComponent;

  @NonNull
  public final TextView facilitiesHeader;

  @NonNull
  public final RecyclerView facilitiesRecyclerView;

  @NonNull
  public final TextView mainAmenities;

  @NonNull
  public final NavBar navBar;

  /**
   * Stored as passed, with no null checks. facilitiesHeader and mainAmenities are both TextView,
   * so passing them in swapped order compiles.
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
}

/*
 * Fragment that inflates the room-facilities layout, binds its three required child views by hand
 * and fills a grid with one facility component per feature of the room model stored in the
 * bookings database. Font provider and database come from the application's component, not from
 * injection. The nav bar's back icon delegates to the activity's back handling. If a required
 * child view is missing, the fragment throws and names the first missing resource.
 */
package ag.app.android.view.Hotel.RoomUpselling.RoomFacilities;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.aeroguest.databinding.RoomFacilitiesFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.RoomFacilityComponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class RoomFacilitiesFragment extends BaseFragment {

    @Inject
    public FontProvider fontProvider;
    @Inject
    public BookingsDb bookingsDb;

    public RoomFacilitiesFragmentLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.room_facilities_fragment_layout, container, false);

        // Id of the child view that is looked up, reported if it is missing
        int missingViewId = R.id.amenities_text;
        TextView amenitiesText = ViewBindings.findChildViewById(view, R.id.amenities_text);
        // missingViewId is moved forward before each lookup, so the throw at the end names the
        // first view that failed. For example, if amenities_text is found but nav_bar is not, it
        // reports nav_bar.
        if (amenitiesText != null) {
            missingViewId = R.id.nav_bar;
            NavBar navBar = ViewBindings.findChildViewById(view, R.id.nav_bar);
            if (navBar != null) {
                missingViewId = R.id.room_facilities_layout;
                GridLayout roomFacilitiesLayout = ViewBindings.findChildViewById(view, R.id.room_facilities_layout);
                if (roomFacilitiesLayout != null) {
                    // The layout root must be a ScrollView, or this cast throws
                    // ClassCastException.
                    binding = new RoomFacilitiesFragmentLayoutBinding((ScrollView) view, amenitiesText, navBar, roomFacilitiesLayout);
                    // Requires an attached activity whose application is AeroGuestApplication. The
                    // two assignments below replace whatever the injected fields held.
                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
                    bookingsDb = component.bookingsDbProvider.get();
                    fontProvider = component.fontProvider.get();

                    binding.navBar.setLeftActionIcon(Icons.backArrow, (v) -> {
                        getActivity().onBackPressed();
                    });

                    fontProvider.setFont(binding.amenitiesText, "Poppins-Bold");

                    // Reads under the fixed key "RoomModel". A null result leaves the grid empty
                    // instead of failing.
                    AvailableRoomModel roomModel = bookingsDb.getAvailableRoomModel("RoomModel");

                    if(roomModel != null) {
                        // Facility views are added in the order of the feature list. Each one is
                        // set up before it is added to the grid.
                        for (RoomFeature roomFeature : roomModel.getRoomFeatures()) {
                            RoomFacilityComponent facility = new RoomFacilityComponent(getContext());
                            facility.setupView(roomFeature);
                            binding.roomFacilitiesLayout.addView(facility);
                        }
                    }

                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // that id.
        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

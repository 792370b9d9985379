/*
 * Shows a hotel's rooms on an indoor map, one floor at a time, so a guest can pick a room.
 * onCreateView builds the helpers and presenter from the application component, loads the
 * upselling and upgrade options from BookingsDb, and picks the venue position. onViewCreated
 * stores the floor and room data and asks for the Google map. The ready callback creates
 * MapControl, and its init registers the click listeners, fills the floor adapter and calls
 * setupList, which picks a floor through onFloorClick. onFloorClick redraws the room markers, and
 * expand and collapse show or hide the map controls for the parent sheet.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Event.ShowSupportFragment;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomMapBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomCommons;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter.ChooseRoomFilterSheetFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.FragmentExpandable;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomSelectionHelper;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomSelectionView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.FloorAdapter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters.AllRoomSelectionPresenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.ui.IconGenerator;
import com.quadarix.mapssdk.MPFilter;
import com.quadarix.mapssdk.MPLocationSourceOnStatusChangedListener;
import com.quadarix.mapssdk.MPLocationSourceStatus;
import com.quadarix.mapssdk.MapControl;
import com.quadarix.mapssdk.QuadaRix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the callback target for the filter sheet, the presenter, the floor adapter and the
 * parent transition fragment, so all of these call back into this one object.
 */
public class ChooseRoomMapFragment extends BaseFragment
        implements ChooseRoomFilterSheetFragment.IChooseRoomFilterSheetFragment, ChooseRoomSelectionView, FloorAdapter.IFloorAdapter, FragmentExpandable {

    public SupportMapFragment mapFragment;
    public MapControl mapControl;
    public GoogleMap googleMap;

    /**
     * Starts at 0,0 and stays there if neither the map settings nor the stored booking give a
     * position. The ready callback centres the camera on this value.
     */
    public LatLng VENUE_LAT_LNG = new LatLng(0,0);

    public FloorAdapter floorAdapter;

    public ChooseRoomMapBinding binding;
    /**
     * These injected fields are assigned by hand in onCreateView from the application component's
     * providers.
     */
    @Inject
    public ChooseRoomMapHelper chooseRoomMapHelper;
    @Inject
    public ChooseRoomSelectionHelper chooseRoomSelectionHelper;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public BookingsDb bookingsDb;

    @Inject
    public AllRoomSelectionPresenter presenter;

    public View mView;

    /**
     * Set by expand and collapse. The map and marker click listeners read it to decide whether the
     * parent sheet should be hidden or reopened.
     */
    public boolean isExpanded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.binding = ChooseRoomMapBinding.inflate(inflater, container, false);
        AeroGuestApplication app = (AeroGuestApplication) getActivity().getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = app.component;

        // Each helper gets its context from the component before any later call uses it.
        this.chooseRoomSelectionHelper = new ChooseRoomSelectionHelper();
        this.chooseRoomSelectionHelper.context = component.providesContextProvider.get();

        this.chooseRoomMapHelper = new ChooseRoomMapHelper();
        this.chooseRoomMapHelper.context = component.providesContextProvider.get();

        this.bookingsDb = component.bookingsDbProvider.get();
        this.fontProvider = component.fontProvider.get();

        this.presenter = new AllRoomSelectionPresenter();
        this.presenter.context = component.providesContextProvider.get();
        this.presenter.hotelApi = component.providesHotelApiProvider.get();
        // The view is attached before the view context and the options are set below. Later
        // presenter calls such as getFloorFilters depend on those options.
        this.presenter.attachView(this);
        presenter.setViewContext(this.getArguments() != null ? this.getArguments().getString("ChooseRoomContextKey") : null);

        // Icon generator and marker layouts used to draw the room markers
        Context markerContext = getContext();
        // The marker layouts are inflated with no parent and are never attached. The helper keeps
        // them only as templates for drawing markers.
        chooseRoomMapHelper.iconGenerator = new IconGenerator(markerContext);
        chooseRoomMapHelper.myInflater = (LayoutInflater) markerContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chooseRoomMapHelper.defaultMarkerLayout = (LinearLayout) chooseRoomMapHelper.myInflater.inflate(R.layout.choose_room_map_marker, null, false);
        chooseRoomMapHelper.selectedMarkerLayout = (LinearLayout) chooseRoomMapHelper.myInflater.inflate(R.layout.choose_room_map_marker_selected, null, false);
        chooseRoomMapHelper.largeMarkerLayout = (LinearLayout) chooseRoomMapHelper.myInflater.inflate(R.layout.book_a_stay_map_marker_large, null, false);
        chooseRoomMapHelper.largeSelectedMarkerLayout = (LinearLayout) chooseRoomMapHelper.myInflater.inflate(R.layout.choose_room_map_marker_large_selected, null, false);

        // Both stay null when there is no booking id. The code below and onFloorClick read
        // chooseRoomOptions directly.
        presenter.chooseRoomOptions = getBookingId() != null ? bookingsDb.getUpsellingModel(getBookingId()) : null;
        presenter.upgradeRoomOptions = getBookingId() != null ? bookingsDb.getUpsellingUpgrade(getBookingId()) : null;

        // The sheet reports the chosen features back through onDoneClicked, because the interface
        // field is set to this fragment. It always opens in the All room context.
        binding.sortFilterToggle.setOnClickListener(v -> {
            ChooseRoomFilterSheetFragment sheet = ChooseRoomFilterSheetFragment.newInstance(
                    getHotelColor(), getBookingId(), ChooseRoomCommons.ChooseRoomContexts.All.name());
            sheet.setTargetFragment(this, 0);
            sheet.iChooseRoomFilterSheetFragment = this;
            sheet.show(this.getFragmentManager(), "ROOM_FILTER_SHEET");
        });

        // The upgrade map settings take priority over the plain options. If the chosen settings
        // object, or both options, are null, the getter chain throws and the catch falls back to
        // the booking's coordinates.
        try {
            VENUE_LAT_LNG = new LatLng(
                    (presenter.upgradeRoomOptions != null ? presenter.upgradeRoomOptions.getQuadaRix() : presenter.chooseRoomOptions.getQuadaRix()).getLatitude(),
                    (presenter.upgradeRoomOptions != null ? presenter.upgradeRoomOptions.getQuadaRix() : presenter.chooseRoomOptions.getQuadaRix()).getLongitude());
        } catch (Exception e) {
            ReservationModel booking = null;

            // With no booking id, or no stored booking, VENUE_LAT_LNG keeps its 0,0 default.
            if(getBookingId() != null){
                booking = bookingsDb.getBooking(getBookingId());
            }
            if(booking != null){
                VENUE_LAT_LNG = new LatLng(booking.getLatitude(), booking.getLongitude());
            }
        }

        // Color.parseColor throws on a null or malformed ColorKey. In that case both buttons keep
        // their layout colour, and the failure is only logged.
        try {
            int colorInt = Color.parseColor(getHotelColor());
            binding.listViewButton.setColor(colorInt);
            binding.sortFilterToggle.setColor(colorInt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The arguments must carry a ViewContextKey that names a ViewContexts constant, or valueOf
        // throws. Any constant other than FullScreen and Collapsed leaves isExpanded false and the
        // controls as the layout sets them.
        ChooseRoomCommons.ViewContexts context = ChooseRoomCommons.ViewContexts.valueOf(getArguments() != null ? getArguments().getString("ViewContextKey") : null);

        switch (context){
            case FullScreen:
                expand();
                break;
            case Collapsed:
                collapse();
                break;
        }

        return binding.getRoot();
    }

    /***
     * Interface implementations from interfaces
     */

    @Override
    public void expand() {

        this.isExpanded = true;

        try{
            if(((ChooseRoomTransitionView) this.getParentFragment()).getCurrentChildFragment() instanceof ChooseRoomOptionsFragment){
                binding.listViewButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_goToOptions));
            } else {
                binding.listViewButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_goToList));
            }
        } catch (Exception e){
            e.printStackTrace();
            binding.listViewButton.setButtonText(Utils.getString(getContext(), R.string.roomUpselling_goToList));
        }

        setFeatureVisibility(View.VISIBLE);
    }

    @Override
    public void collapse() {

        this.isExpanded = false;

        setFeatureVisibility(View.GONE);
    }

    @Override
    public void setupList() {
        List<Filters> floorList = presenter.getFloorFilters();
        FloorAdapter floorAdapter = this.floorAdapter;

        int currentFloorIndex = chooseRoomSelectionHelper.setupFloorListReturnCurrentFloorIndex(floorAdapter, floorList);

        // Guards the returned index. For example, index 2 with two floors fails the check, so no
        // floor is opened and no room markers are drawn.
        if((this.floorAdapter != null) && (this.floorAdapter.floorList.size() > currentFloorIndex)){
            Filters currentFloor = this.floorAdapter.floorList.get(currentFloorIndex);
            if(currentFloor != null) {
                onFloorClick(currentFloor.getDescription());
            }
        }

        // If the rooms yield no features, the list stays empty and is rebuilt on the next call.
        if(presenter.featureList.isEmpty()){
            ArrayList<AvailableRoomModel> availableRooms = presenter.getAllAvailableRooms();

            presenter.featureList = chooseRoomSelectionHelper.setupFeatureSet(availableRooms);
            binding.sortFilterToggle.setVisibility((presenter.featureList.isEmpty() ? View.GONE : View.VISIBLE));

            bookingsDb.storeFeatureModelList(getBookingId(), new HashSet<>(presenter.featureList));
        }
    }

    @Override
    public void onFloorClick(String floorNumber) {
        // Set Selected on the new floor object
        for (Filters floor:
                presenter.getFloorFilters()) {
            // Matching is by description text. The list scrolls to the adapter's current position
            // for each match, and only when that position is not -1.
            if (floor.getDescription().equals(floorNumber)) {
                floor.setSelected(true);
                if (floorAdapter.getCurrentFloorPosition() != -1){
                    binding.floorList.smoothScrollToPosition(floorAdapter.getCurrentFloorPosition());
                }
            } else {
                floor.setSelected(false);
            }
        }
        //remove map markers from previous floor
        chooseRoomMapHelper.mapMarkers.stream().forEach(Marker::remove);
        // The markers are removed from the map before the list is cleared. Otherwise they would
        // stay drawn with no reference left to remove them.
        chooseRoomMapHelper.mapMarkers.clear();

        presenter.roomsOnSpecificFloor.clear();
        // Needs chooseRoomOptions to be non-null, because its room options are read without a
        // check.
        presenter.roomsOnSpecificFloor.addAll(chooseRoomSelectionHelper.filterRoomsByFloor(floorNumber, presenter.chooseRoomOptions.getRoomOptions()));
        UpgradeRoomOptions upgrades = presenter.upgradeRoomOptions;
        if (upgrades != null) {
            for (RoomUpsellingRoomModel upgrade : upgrades.getRoomOptions()){
                presenter.roomsOnSpecificFloor.addAll(chooseRoomSelectionHelper.filterRoomsByFloor(floorNumber, upgrade));
            }
        }

        // Map floor indexes are the floor number times ten
        int mapFloorId = Integer.parseInt(floorNumber) * 10;
        // The map floor is the description times ten, so "3" becomes 30. A description that is not
        // a number makes parseInt throw before this call.
        mapControl.selectFloor(mapFloorId);

        String buildingId;
        // The building id comes from the plain options first and the upgrades second, which is the
        // reverse of the zoom choice. It is null when neither has map settings.
        if (presenter.chooseRoomOptions != null && presenter.chooseRoomOptions.getQuadaRix() != null) {
            buildingId = presenter.chooseRoomOptions.getQuadaRix().getBuildingId();
        } else if (presenter.upgradeRoomOptions != null && presenter.upgradeRoomOptions.getQuadaRix() != null) {
            buildingId = presenter.upgradeRoomOptions.getQuadaRix().getBuildingId();
        } else {
            buildingId = null;
        }

        // The query keeps only locations on this floor index, in the helper's room categories and
        // under the building's parents. The callback draws markers from roomsOnSpecificFloor as it
        // stands when the results arrive.
        QuadaRix.getLocationsAsync(null,
                new MPFilter.Builder()
                        .setFloorIndex(mapFloorId)
                        .setCategories(chooseRoomMapHelper.getRoomCategories())
                        .setParents(chooseRoomMapHelper.getBuildingParents(buildingId))
                        .build(),
                (locations, error) -> {
                    // On error only a snackbar is shown. The old markers are already removed, so
                    // the floor is left without markers.
                    if (error != null) {
                        Utils.showErrorSnackbar(getContext(), Utils.getString(getContext(), R.string.common_generalError));
                        return;
                    }
                    chooseRoomMapHelper.addRoomMarkers(googleMap, locations, presenter.roomsOnSpecificFloor);
                });
    }

    @Override
    public void onDoneClicked(List<RoomFeature> mFeatures) {
        binding.sortFilterToggle.binding.filterIndicatorLayout.setVisibility(mFeatures.size() > 0 ? View.VISIBLE : View.GONE);
        presenter.getRoomsWithFilter(getBookingId(), getArguments() != null ? getArguments().getString("RoomTypeKey") : null, mFeatures);
    }

    /***
     * Lifecycle callbacks and setup
     */

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.supportButton.setOnClickListener(v -> EventBus.getDefault().post(new ShowSupportFragment()));

        // Requires the parent to be a ChooseRoomTransitionView; the list sheet opens over the map.
        binding.listViewButton.setOnClickListener(v -> ((ChooseRoomTransitionView) getParentFragment()).setViewState(BottomSheetBehavior.STATE_EXPANDED));

        final ChooseRoomMapFragment self = this;
        // Opens the detail view only for rooms whose type is not NotAvailable, ignoring case. Any
        // failure, such as a card with no room or a parent that is not a ChooseRoomFlowView, shows
        // the general error snackbar.
        binding.mapInfoWindowCard.setOnRoomClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(!binding.mapInfoWindowCard.getRoom().getType().equalsIgnoreCase("NotAvailable")){

                        // Store the selected room so it can be accessed in the detail fragment
                        bookingsDb.storeAvailableRoomModel(binding.mapInfoWindowCard.getRoom(), getBookingId());
                        ((ChooseRoomFlowView) self.getParentFragment()).showDetailFragment(getBookingId() != null ? self.bookingsDb.getBooking(self.getBookingId()) : null, binding.mapInfoWindowCard.getRoom());
                    }
                } catch (Exception e){
                    Utils.showErrorSnackbar(self.getContext(), Utils.getString(self.getContext(), R.string.common_generalError));
                }
            }
        });

        //Persistent storage used to pass larger objects between fragments
        bookingsDb.db.putData(presenter.getFloorFilters(), "FULL_FLOOR_MODEL" + getBookingId());
        // These writes run on every view creation, so the stored floors and options follow the
        // current presenter state for this booking id.
        bookingsDb.storeFloorModelList(getBookingId(), presenter.getFloorFilters());
        bookingsDb.storeUpsellingListModel(getBookingId(), presenter.chooseRoomOptions.getRoomOptions());
        // The upgrade options may be null and are stored as they are.
        bookingsDb.storeUpsellingUpgrade(getBookingId(), presenter.upgradeRoomOptions);

        // If the map child fragment is not found, the ready callback never runs, so no floors,
        // listeners or markers are set up.
        this.mapFragment = (SupportMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        if (mapFragment != null) {
            this.mapFragment.getMapAsync(this.mOnMapReadyCallback);
            // The map's view is kept for MapControl. The ready callback skips the whole MapControl
            // setup when it is null.
            this.mView = mapFragment.getView();
        }
    }

    /**
     * The zoom defaults to 20, and a positive zoom factor from the upgrade settings wins over the
     * plain options. For example, upgrade 0 and options 18 give 18. The value becomes both the
     * minimum and the starting zoom, so the user cannot zoom out past the venue view.
     */
    public final OnMapReadyCallback mOnMapReadyCallback = googleMap -> {
        ChooseRoomMapFragment.this.googleMap = googleMap;

        float zoomFactor = 20;
        if ((presenter.upgradeRoomOptions != null && presenter.upgradeRoomOptions.getQuadaRix() != null) && (presenter.upgradeRoomOptions.getQuadaRix().getZoomFactor() > 0)){
            zoomFactor = (float) presenter.upgradeRoomOptions.getQuadaRix().getZoomFactor();
        } else if ((presenter.chooseRoomOptions != null && presenter.chooseRoomOptions.getQuadaRix() != null) && (presenter.chooseRoomOptions.getQuadaRix().getZoomFactor() > 0)){
            zoomFactor = (float) presenter.chooseRoomOptions.getQuadaRix().getZoomFactor();
        }

        googleMap.setMinZoomPreference(zoomFactor);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(VENUE_LAT_LNG, zoomFactor));

        if(ChooseRoomMapFragment.this.mView != null) {
            // Floor setup happens inside MapControl's init callback. onFloorClick needs
            // mapControl, so floors are not selected before init completes.
            ChooseRoomMapFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapControl = new MapControl(ChooseRoomMapFragment.this.getActivity().getApplicationContext());
                    mapControl.setGoogleMap(googleMap, ChooseRoomMapFragment.this.mView);
                    mapControl.setLocationClusteringEnabled(false);
                    mapControl.setLocationHideOnIconOverlapEnabled(false);
                    mapControl.enableFloorSelector(false);
                    mapControl.init(init -> {
                        //Sets base map markers (points of interest)
                        chooseRoomMapHelper.loadMapMarkers(0, presenter.getQuadaRixId());

                        //Sets marker highlighting listener
                        googleMap.setOnMarkerClickListener(new ChooseRoomMarkerClickListener(ChooseRoomMapFragment.this));
                        mapControl.setOnMapClickListener(new ChooseRoomMapClickListener(ChooseRoomMapFragment.this));

                        //setup list of Floors
                        List<Filters> floorList = presenter.getFloorFilters();

                        // make sure list is not null or empty
                        if (floorList == null || floorList.isEmpty()) {
                            // A single default floor lets the adapter and setupList run when the
                            // presenter has no floors.
                            floorList = new ArrayList<Filters>();
                            floorList.add(presenter.setupDefaultFloor());
                        }

                        // The fragment is passed as the adapter's listener, so floor taps come
                        // back to onFloorClick.
                        floorAdapter = new FloorAdapter(getContext(), fontProvider, floorList, ChooseRoomMapFragment.this, getHotelColor());
                        binding.floorList.setAdapter(floorAdapter);

                        // Must run after the adapter is set, because setupList reads
                        // this.floorAdapter.
                        setupList();
                    });
                }
            });
        }
    };

    /**
     * Reacts only to the first AVAILABLE status, since hasInitialized blocks repeats. onDestroy
     * unregisters it from QuadaRix.
     */
    public final MPLocationSourceOnStatusChangedListener locationSourceOnStatusChangedListener = new MPLocationSourceOnStatusChangedListener() {
        public boolean hasInitialized = false;

        @Override
        public void onStatusChanged(MPLocationSourceStatus status, int errorCode) {
            if (MPLocationSourceStatus.AVAILABLE == status && !hasInitialized) {
                hasInitialized = true;
                ChooseRoomMapFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Cleanup runs only when MapControl was created. googleMap is then non-null, because the
        // ready callback assigns it before it creates MapControl.
        if (null != mapControl) {
            QuadaRix.removeLocationSourceOnStatusChangedListener(locationSourceOnStatusChangedListener);
            // The listener is removed and cached data cleared before the map and MapControl are
            // torn down, all ahead of super.onDestroy.
            QuadaRix.clearCachedData(true);

            googleMap.clear();
            mapControl.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory handling reaches MapControl only once it has been created.
        if (null != mapControl) {
            mapControl.onLowMemory();
        }
    }

    /***
     * All other class methods and helpers
     */

    public String getHotelColor() {
        // Callers pass this value to Color.parseColor, so it must be a colour string.
        return getArguments() != null ? getArguments().getString("ColorKey") : null;
    }

    public String getBookingId(){
        // Null without arguments. The BookingsDb reads above are skipped when it is null, but the
        // store calls still run with it.
        return getArguments() != null ? getArguments().getString("BookingId") : null;
    }

    /**
     * Expand passes VISIBLE and collapse passes GONE. Expanding can therefore re-show the filter
     * toggle that setupList hid when there were no features.
     */
    public void setFeatureVisibility(int visibility) {
        this.binding.floorList.setVisibility(visibility);
        this.binding.listViewButton.setVisibility(visibility);
        this.binding.sortFilterToggle.setVisibility(visibility);
        this.binding.supportButton.setVisibility(visibility);
    }
}

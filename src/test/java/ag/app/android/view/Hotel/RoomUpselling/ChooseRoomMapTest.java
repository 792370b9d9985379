package ag.app.android.view.Hotel.RoomUpselling;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.FullScreenNavBarBinding;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter.ChooseRoomFilterSheetFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.ChooseRoomTransitionFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap.ChooseRoomMapFragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.android.gms.maps.PlainGoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quadarix.mapssdk.QuadaRix;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import quadarix.MapServer;

/** Job: choose the room in the check-in flow on the hotel's floor map. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoomMapTest {
    private BackendServer server;
    private MapServer maps;
    private CheckInActivity activity;
    private ChooseRoomTransitionFragment flow;
    private ChooseRoomMapFragment map;
    private PlainGoogleMap plain;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        maps = MapServer.start();
        System.setProperty("aeroguest.server", server.url());
        System.setProperty("quadarix.server", maps.url());
        System.setProperty("quadarix.mqtt", maps.mqtt());
        logIn(server, "+447700900123", "Hotel2024");
    }

    @After
    public void stop() throws Exception {
        QuadaRix.onApplicationTerminate();
        // The next test is a new app process: the SDK's terminate syncs again on a thread manager
        // it makes anew after shutting its own down, where the last map's update can stop the
        // location thread; so its loads end, then that manager is shut down too.
        waitFor(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals(QuadaRix.class.getName()))));
        Method threads = Class.forName("com.quadarix.mapssdk.ThreadManager").getDeclaredMethod("getInstance");
        threads.setAccessible(true);
        Method shutdown = threads.getReturnType().getDeclaredMethod("shutdown");
        shutdown.setAccessible(true);
        shutdown.invoke(threads.invoke(null));
        maps.stop();
        server.stop();
        System.clearProperty("quadarix.server");
        System.clearProperty("quadarix.mqtt");
        // The next test is a new app process: no key is kept.
        java.lang.reflect.Field key = QuadaRix.class.getDeclaredField("apiKey");
        key.setAccessible(true);
        key.set(null, null);
    }

    /** Opens the check-in of B6 on its floor map, as the dashboard does, and waits for the room markers, which it returns. */
    private List<Marker> openMap() throws Exception {
        done(server, "B6", "Info");
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        // As the dashboard does: the booking and its room options are stored, and check-in gets the map key.
        ReservationModel booking = app.component.providesShareBookingApiProvider.get().getBooking("B6", "U2").execute().body();
        app.component.bookingsDbProvider.get().storeBooking("B6", booking);
        RoomUpsellingModel options = app.component.providesHotelApiProvider.get().getRoomUpselling("B6").execute().body();
        app.component.bookingsDbProvider.get().db.putData(options, "ROOMUPSELLINGMODEL" + "B6");
        Intent intent = new Intent(app, CheckInActivity.class).putExtra("BookingId", "B6").putExtra("MapKey", options.getQuadaRix().getApiKey());
        activity = Robolectric.buildActivity(CheckInActivity.class, intent).setup().windowFocusChanged(true).get();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChooseRoomTransitionFragment);
        flow = (ChooseRoomTransitionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> flow.getChildFragmentManager().findFragmentById(R.id.map_frame_layout) instanceof ChooseRoomMapFragment);
        map = (ChooseRoomMapFragment) flow.getChildFragmentManager().findFragmentById(R.id.map_frame_layout);
        waitFor(() -> map.mView != null);
        // Play services can't run here: the map object comes from the stand-in.
        plain = new PlainGoogleMap();
        map.mOnMapReadyCallback.onMapReady(plain.map);
        waitFor(() -> !rooms().isEmpty());
        return rooms();
    }

    /** The room markers on the map. */
    private List<Marker> rooms() {
        return plain.markers.stream().filter(m -> m.getTag() instanceof AvailableRoomModel).collect(Collectors.toCollection(ArrayList::new));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aRoomTappedOnTheFloorMapIsAssigned() throws Exception {
        // Floor 1 of the hotel's building shows its two free rooms, beside the map's own location markers.
        List<Marker> rooms = openMap();
        List<String> numbers = rooms.stream().map(m -> ((AvailableRoomModel) m.getTag()).getNumber()).collect(Collectors.toList());
        assertEquals(Arrays.asList("31", "32"), numbers.stream().distinct().sorted().collect(Collectors.toList()));
        // The map's note and room card lie under the screen's bar and title, not behind them.
        int[] title = new int[2], below = new int[2];
        flow.binding.titleText.getLocationInWindow(title);
        map.mView.getLocationInWindow(below);
        assertTrue(below[1] >= title[1] + flow.binding.titleText.getHeight());
        // The hotel has no other room type: the options offer no upgrade (no empty card either).
        assertEquals(View.GONE, ((ChooseRoomOptionsFragment) flow.getChildFragmentManager().findFragmentById(R.id.list_frame_layout)).binding.upgradeYourRoom.getVisibility());

        Marker tapped = rooms.get(numbers.indexOf("32"));
        assertTrue(plain.tap(tapped));
        waitFor(() -> map.binding.mapInfoWindowCard.getVisibility() == View.VISIBLE);
        // The tapped room's marker stands above the others, and the list sheet gets out of the map's way.
        assertEquals(3f, tapped.getZIndex(), 0);
        waitFor(() -> flow.getViewState() == BottomSheetBehavior.STATE_HIDDEN);
        // A tap on the map off the markers puts the marker back among the others.
        assertTrue(plain.tap(plain.map.getProjection().fromScreenLocation(new Point(5, 5))));
        waitFor(() -> tapped.getZIndex() < 3);

        // The Filter pill opens the sheet with the map's rooms' features; applying one leaves the markers of the room that has it.
        tapOnScreen(map.binding.sortFilterToggle.binding.chooseRoomFilterCardView);
        waitFor(() -> flow.getChildFragmentManager().findFragmentByTag("ROOM_FILTER_SHEET") != null);
        ChooseRoomFilterSheetFragment sheet = (ChooseRoomFilterSheetFragment) flow.getChildFragmentManager().findFragmentByTag("ROOM_FILTER_SHEET");
        ArrayList<View> canalView = new ArrayList<>();
        waitFor(() -> {
            canalView.clear();
            sheet.binding.getRoot().findViewsWithText(canalView, "Canal view", View.FIND_VIEWS_WITH_TEXT);
            return !canalView.isEmpty() && canalView.get(0).getWidth() > 0;
        });
        // The hotel's two free rooms (both of the booked type, none an upgrade), their feature once.
        assertEquals("2 rooms available", sheet.binding.chooseRoomFilterRoomsAvailable.getText().toString());
        assertEquals(1, canalView.size());
        tapOnScreen(canalView.get(0));
        tapOnScreen(sheet.binding.chooseRoomApplyButton);
        waitFor(() -> {
            rooms.clear();
            plain.markers.stream().filter(m -> m.getTag() instanceof AvailableRoomModel).forEach(rooms::add);
            return !rooms.isEmpty() && rooms.stream().allMatch(m -> ((AvailableRoomModel) m.getTag()).getNumber().equals("31"));
        });
        assertEquals(View.VISIBLE, map.binding.sortFilterToggle.binding.filterIndicatorLayout.getVisibility());

        assertTrue(plain.tap(rooms.get(0)));
        waitFor(() -> "31".equals(map.binding.mapInfoWindowCard.getRoom().getNumber()));
        map.binding.mapInfoWindowCard.binding.outerCardView.performClick();

        waitFor(() -> flow.getChildFragmentManager().findFragmentById(R.id.full_frame_layout) instanceof ChooseRoomDetailsFragment);
        ChooseRoomDetailsFragment details = (ChooseRoomDetailsFragment) flow.getChildFragmentManager().findFragmentById(R.id.full_frame_layout);
        waitFor(() -> details.binding.chooseRoomProgressBar.getVisibility() == View.GONE);
        // The room's features show readable in the window.
        ArrayList<View> feature = new ArrayList<>();
        details.binding.roomFacilitiesLayout.findViewsWithText(feature, "Canal view", View.FIND_VIEWS_WITH_TEXT);
        inWindow(feature.get(0));
        details.binding.chooseThisRoomButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();

        waitFor(() -> {
            Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return step instanceof RegistrationCardFragment;
        });
        assertEquals("31", find(server, "bookings", "B6").get("RoomNumber").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theMapsFilterKeepsItsPickUntilClearedAllAndTheBarGoesBack() throws Exception {
        openMap();
        tapOnScreen(map.binding.sortFilterToggle.binding.chooseRoomFilterCardView);
        waitFor(() -> chip("Canal view") != null);
        tapOnScreen(chip("Canal view"));
        tapOnScreen(sheet().binding.chooseRoomApplyButton);
        waitFor(() -> rooms().stream().allMatch(m -> ((AvailableRoomModel) m.getTag()).getNumber().equals("31")));

        // Reopened, the sheet shows the applied pick and its one room; Clear all takes the pick off and counts both rooms, and applying that brings both back.
        waitFor(() -> sheet() == null && map.binding.sortFilterToggle.binding.chooseRoomFilterCardView.isEnabled());
        tapOnScreen(map.binding.sortFilterToggle.binding.chooseRoomFilterCardView);
        waitFor(() -> chip("Canal view") != null && chip("Canal view").getCurrentTextColor() == Color.WHITE && "1 room available".equals(sheet().binding.chooseRoomFilterRoomsAvailable.getText().toString()));
        tapOnScreen(sheet().binding.chooseRoomClearButton);
        waitFor(() -> chip("Canal view") != null && chip("Canal view").getCurrentTextColor() != Color.WHITE && "2 rooms available".equals(sheet().binding.chooseRoomFilterRoomsAvailable.getText().toString()));
        tapOnScreen(sheet().binding.chooseRoomApplyButton);
        waitFor(() -> rooms().stream().map(m -> ((AvailableRoomModel) m.getTag()).getNumber()).distinct().count() == 2);
        assertEquals(View.GONE, map.binding.sortFilterToggle.binding.filterIndicatorLayout.getVisibility());

        // Over the list of rooms that Choose yourself opens, the bar shows its back arrow alone (no close cross under it), in the window, and a finger's tap on it goes back to the options.
        tapOnScreen(((ChooseRoomOptionsFragment) flow.getChildFragmentManager().findFragmentById(R.id.list_frame_layout)).binding.chooseYourRoom.getLayout());
        waitFor(() -> flow.getChildFragmentManager().findFragmentById(R.id.list_frame_layout) instanceof ChooseRoomListFragment);
        FullScreenNavBarBinding bar = flow.binding.navBar.binding;
        assertNull(bar.closeImageNoBorder.getDrawable());
        int[] at = new int[2];
        bar.closeButtonView.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + bar.closeButtonView.getWidth() <= window.getWidth() && at[1] + bar.closeButtonView.getHeight() <= window.getHeight() && bar.closeButtonView.getHeight() > 0);
        tapOnScreen(bar.closeButtonView);
        waitFor(() -> flow.getChildFragmentManager().findFragmentById(R.id.list_frame_layout) instanceof ChooseRoomOptionsFragment);
    }

    private ChooseRoomFilterSheetFragment sheet() {
        return (ChooseRoomFilterSheetFragment) flow.getChildFragmentManager().findFragmentByTag("ROOM_FILTER_SHEET");
    }

    /** The open sheet's chip of the feature, once laid out; else null. */
    private TextView chip(String feature) {
        ArrayList<View> found = new ArrayList<>();
        if (sheet() != null && sheet().binding != null) {
            sheet().binding.getRoot().findViewsWithText(found, feature, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() || found.get(0).getWidth() == 0 ? null : (TextView) found.get(0);
    }
}

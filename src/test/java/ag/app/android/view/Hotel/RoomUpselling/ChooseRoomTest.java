package ag.app.android.view.Hotel.RoomUpselling;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.stays.StaysFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter.ChooseRoomFilterSheetFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomDefault.ChooseRoomDefaultFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment;
import ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom.ChooseRoomTypeFragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job: choose the room in the check-in flow, from the hotel's list of free rooms. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoomTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, "+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void choosingARoomFromTheListAssignsItAndMovesOnToTheRegistrationCard() throws Exception {
        done(server, "B1", "Info");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();

        // The options screen stores the hotel's free rooms once they arrive.
        waitFor(() -> app.component.bookingsDbProvider.get().getUpsellingModel("B1") != null);
        ChooseRoomDefaultFragment flow = (ChooseRoomDefaultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AvailableRoomModel room = app.component.bookingsDbProvider.get().getUpsellingModel("B1").getRoomOptions().joinAvailableRoomModelLists().get(0);
        flow.showDetailFragment(activity.presenter.booking, room);

        waitFor(() -> flow.getChildFragmentManager().findFragmentById(R.id.full_frame_layout) instanceof ChooseRoomDetailsFragment);
        ChooseRoomDetailsFragment details = (ChooseRoomDetailsFragment) flow.getChildFragmentManager().findFragmentById(R.id.full_frame_layout);
        waitFor(() -> details.binding.chooseRoomProgressBar.getVisibility() == View.GONE);
        details.binding.chooseThisRoomButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_button).performClick();

        waitFor(() -> {
            Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return step instanceof RegistrationCardFragment;
        });
        assertEquals(room.getNumber(), find(server, "bookings", "B1").get("RoomNumber").getAsString());
    }

    /** The check-in's room options, once the hotel's free rooms have arrived. */
    private static ChooseRoomOptionsFragment options(CheckInActivity activity) throws InterruptedException {
        waitFor(() -> child(activity, ChooseRoomOptionsFragment.class) != null && child(activity, ChooseRoomOptionsFragment.class).binding.chooseYourRoom.getVisibility() == View.VISIBLE);
        return child(activity, ChooseRoomOptionsFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(CheckInActivity activity, Class<T> type) {
        Fragment flow = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return flow == null ? null : (T) flow.getChildFragmentManager().getFragments().stream().filter(type::isInstance).reduce((a, b) -> b).orElse(null);
    }

    /** The open filter sheet's chip of the feature, once laid out; else null. */
    private static TextView chip(ChooseRoomListFragment list, String feature) {
        ArrayList<View> found = new ArrayList<>();
        Fragment sheet = list.getChildFragmentManager().findFragmentByTag("SheetTag");
        if (sheet != null && sheet.getView() != null) {
            sheet.getView().findViewsWithText(found, feature, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() || found.get(0).getWidth() == 0 ? null : (TextView) found.get(0);
    }

    /** The shown room details' label of the feature, once laid out; else null. */
    private static View feature(CheckInActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        ChooseRoomDetailsFragment details = child(activity, ChooseRoomDetailsFragment.class);
        if (details != null) {
            details.binding.roomFacilitiesLayout.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() || found.get(0).getWidth() == 0 ? null : found.get(0);
    }

    /** Lays the list out as a tall screen would and taps the part of the row that shows the text. */
    private static void tap(RecyclerView list, String text, int part) throws InterruptedException {
        View[] row = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(part).performClick();
    }

    /** Chooses the room on its details screen and confirms, which moves the flow on to the registration card; returns the price the screen showed. */
    private static String chooseShownRoom(CheckInActivity activity) throws InterruptedException {
        waitFor(() -> child(activity, ChooseRoomDetailsFragment.class) != null);
        ChooseRoomDetailsFragment details = child(activity, ChooseRoomDetailsFragment.class);
        waitFor(() -> details.binding.chooseRoomProgressBar.getVisibility() == View.GONE);
        String price = details.binding.chooseRoomPrice.getText().toString();
        details.binding.chooseThisRoomButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegistrationCardFragment);
        return price;
    }

    @Test
    public void choosingYourselfListsTheFreeRoomsOfTheBookedTypeAndAssignsTheOneTapped() throws Exception {
        done(server, "B1", "Info");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");
        ChooseRoomOptionsFragment shown = options(activity);
        // The Filter pill comes with the list of rooms, not on the options.
        assertNotEquals(View.VISIBLE, ((ChooseRoomDefaultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getSortFilterButton().getVisibility());
        shown.binding.chooseYourRoom.getLayout().performClick();

        waitFor(() -> child(activity, ChooseRoomListFragment.class) != null);
        ChooseRoomListFragment list = child(activity, ChooseRoomListFragment.class);
        waitFor(() -> shows(list.binding.roomList, "Room 101"));

        // The Filter pill opens the sheet with the free rooms' features; picking one counts the rooms that have it (picking it off counts them all again), applying narrows the list.
        tapOnScreen(list.sortFilterButtonViewRef.binding.chooseRoomFilterCardView);
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("SheetTag") != null);
        ChooseRoomFilterSheetFragment sheet = (ChooseRoomFilterSheetFragment) list.getChildFragmentManager().findFragmentByTag("SheetTag");
        ArrayList<View> nearLift = new ArrayList<>();
        waitFor(() -> {
            nearLift.clear();
            sheet.binding.getRoot().findViewsWithText(nearLift, "Near lift", View.FIND_VIEWS_WITH_TEXT);
            return !nearLift.isEmpty() && nearLift.get(0).getWidth() > 0;
        });
        assertEquals("2 rooms available", sheet.binding.chooseRoomFilterRoomsAvailable.getText().toString());
        // Each feature shows once, however many rooms have it.
        ArrayList<View> quiet = new ArrayList<>();
        sheet.binding.getRoot().findViewsWithText(quiet, "Quiet", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, quiet.size());
        tapOnScreen(nearLift.get(0));
        assertEquals("1 room available", sheet.binding.chooseRoomFilterRoomsAvailable.getText().toString());
        tapOnScreen(nearLift.get(0));
        assertEquals("2 rooms available", sheet.binding.chooseRoomFilterRoomsAvailable.getText().toString());
        tapOnScreen(nearLift.get(0));
        tapOnScreen(sheet.binding.chooseRoomApplyButton);
        waitFor(() -> shows(list.binding.roomList, "Room 102") && !shows(list.binding.roomList, "Room 101"));
        assertEquals(View.VISIBLE, list.sortFilterButtonViewRef.binding.filterIndicatorLayout.getVisibility());

        // Reopened, the sheet shows the applied pick and its one room; Clear all takes the pick off and counts both rooms, and applying that lists both again.
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("SheetTag") == null && list.sortFilterButtonViewRef.binding.chooseRoomFilterCardView.isEnabled());
        tapOnScreen(list.sortFilterButtonViewRef.binding.chooseRoomFilterCardView);
        waitFor(() -> chip(list, "Near lift") != null && chip(list, "Near lift").getCurrentTextColor() == Color.WHITE);
        ChooseRoomFilterSheetFragment reopened = (ChooseRoomFilterSheetFragment) list.getChildFragmentManager().findFragmentByTag("SheetTag");
        assertEquals("1 room available", reopened.binding.chooseRoomFilterRoomsAvailable.getText().toString());
        tapOnScreen(reopened.binding.chooseRoomClearButton);
        waitFor(() -> chip(list, "Near lift") != null && chip(list, "Near lift").getCurrentTextColor() != Color.WHITE);
        assertEquals("2 rooms available", reopened.binding.chooseRoomFilterRoomsAvailable.getText().toString());
        waitFor(() -> shows(reopened.binding.chooseRoomFloorView, "2 rooms"));
        tapOnScreen(reopened.binding.chooseRoomApplyButton);
        waitFor(() -> shows(list.binding.roomList, "Room 102") && shows(list.binding.roomList, "Room 101"));
        assertEquals(View.GONE, list.sortFilterButtonViewRef.binding.filterIndicatorLayout.getVisibility());

        tap(list.binding.roomList, "Room 102", R.id.outer_card_view);
        chooseShownRoom(activity);
        assertEquals("102", find(server, "bookings", "B1").get("RoomNumber").getAsString());
    }

    @Test
    public void aRoomOnTheTwentyFirstFloorIsListedUnderThatFloor() throws Exception {
        server.byId("hotels", "H1").getAsJsonArray("Rooms").get(1).getAsJsonObject().addProperty("Floor", "21");
        done(server, "B1", "Info");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");
        options(activity).binding.chooseYourRoom.getLayout().performClick();
        waitFor(() -> child(activity, ChooseRoomListFragment.class) != null);
        RecyclerView floors = child(activity, ChooseRoomListFragment.class).floorRecyclerViewRef;
        waitFor(() -> {
            floors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            floors.layout(0, 0, 1080, 200);
            return shows(floors, "Floor 21");
        });
    }

    @Test
    public void aRoomWithFiveFeaturesListsEachOnceWhenItsDetailsAreExpanded() throws Exception {
        JsonArray features = server.byId("hotels", "H1").getAsJsonArray("Rooms").get(0).getAsJsonObject().getAsJsonArray("Features");
        features.add("Near lift");
        features.add("Harbour view");
        features.add("Balcony");
        done(server, "B1", "Info");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");
        options(activity).binding.chooseYourRoom.getLayout().performClick();
        waitFor(() -> child(activity, ChooseRoomListFragment.class) != null);
        tap(child(activity, ChooseRoomListFragment.class).binding.roomList, "Room 101", R.id.outer_card_view);
        waitFor(() -> child(activity, ChooseRoomDetailsFragment.class) != null);
        ChooseRoomDetailsFragment details = child(activity, ChooseRoomDetailsFragment.class);
        waitFor(() -> details.binding.chooseRoomProgressBar.getVisibility() == View.GONE);
        assertEquals(4, details.binding.roomFacilitiesLayout.getChildCount());
        details.binding.expandRoomFacilities.getBinding().topLayout.performClick();
        assertEquals(5, details.binding.roomFacilitiesLayout.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void anUpgradeChosenByRoomTypeIsAssignedAndChargedOnTheBill() throws Exception {
        done(server, "B1", "Info");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");
        // The upgrade card offers the cheapest other room type for the stay, not the booked one at no charge.
        assertEquals("DKK 1350", options(activity).binding.upgradeYourRoom.binding.priceSecondText.getText().toString());
        options(activity).binding.upgradeYourRoom.getLayout().performClick();

        // Each room type's card shows the features its free rooms have most, each by its own category.
        waitFor(() -> child(activity, ChooseRoomTypeFragment.class) != null);
        RecyclerView types = (RecyclerView) child(activity, ChooseRoomTypeFragment.class).binding.recyclerView;
        waitFor(() -> shows(types, "Superior room with harbour view"));
        assertTrue(shows(types, "View") && shows(types, "Outdoor"));
        tap(types, "Superior room with harbour view", R.id.room_type_card);
        waitFor(() -> child(activity, ChooseRoomListFragment.class) != null);
        tap(child(activity, ChooseRoomListFragment.class).binding.roomList, "Room 201", R.id.outer_card_view);
        // Its details read its two features apart, both in the window.
        waitFor(() -> feature(activity, "Harbour view") != null && feature(activity, "Balcony") != null);
        View view = feature(activity, "Harbour view"), balcony = feature(activity, "Balcony");
        int[] a = inWindow(view), b = inWindow(balcony);
        assertTrue(b[0] > a[0] + view.getWidth() || b[1] > a[1] + view.getHeight());
        String shown = chooseShownRoom(activity);

        JsonObject booking = find(server, "bookings", "B1");
        assertEquals("201", booking.get("RoomNumber").getAsString());
        assertEquals("SUP", booking.get("RoomType").getAsString());
        // The bill is charged the price the room's details showed for the whole stay.
        JsonObject upgrade = find(server, "bills", "BL1").getAsJsonArray("Items").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(i -> "Room upgrade".equals(i.get("Header").getAsString())).findFirst().orElseThrow();
        assertEquals("+ DKK " + upgrade.get("Amount").getAsDouble(), shown);
    }
}

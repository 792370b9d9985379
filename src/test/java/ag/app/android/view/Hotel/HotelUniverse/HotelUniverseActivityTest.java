package ag.app.android.view.Hotel.HotelUniverse;

import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Components.ServiceComponent;
import ag.app.android.view.Hotel.Dashboard.Browser.BrowserActivity;
import ag.app.android.view.Hotel.Wifi.WifiInformationFragment;
import ag.app.android.view.Map.MapsFragment;
import ag.app.android.view.Requests.MessagingSheetFragment;
import ag.app.android.view.stays.StaysFlows;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: a booking's dashboard, its Wi-Fi, its experiences and the hotel on the map. */
@RunWith(RobolectricTestRunner.class)
public class HotelUniverseActivityTest {
    private BackendServer server;
    private HotelUniverseActivity activity;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
        Intent intent = new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1");
        activity = Robolectric.buildActivity(HotelUniverseActivity.class, intent).setup().get();
        waitFor(() -> shows(activity.binding.aboutDescription, "harbour front"));
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void theDashboardShowsTheHotelOnTheMapAndItsWifi() throws Exception {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.google_maps_container) instanceof MapsFragment);
        ServiceComponent wifi = (ServiceComponent) activity.binding.servicesLayout.getChildAt(0);
        wifi.binding.topLayout.performClick();
        waitFor(() -> top() instanceof WifiInformationFragment && shows(top().getView(), "Harbour-Guest"));
        // The guest taps Copy password: the password is on the clipboard.
        tapOnScreen(top().requireView().findViewById(R.id.copy_password_button));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.hasPrimaryClip());
        assertEquals("seagull42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aStayPastItsCancellingTimeIsNotCancelled() throws Exception {
        // B1 starts today: Cancel booking shows on its dashboard, and the hotel refuses it
        waitFor(() -> activity.presenter.getReservationModel() != null);
        assertTrue(activity.binding.cancelBookingLayout.isShown());
        tapInWindow(activity.binding.cancelBookingLayout);
        tapInWindow(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.hotelUniverse_cancelBookingError)));
        assertEquals("Booked", find(server, "bookings", "B1").get("Status").getAsString());
    }

    @Test
    public void aPastOrCancelledStayOffersNoCancel() throws Exception {
        // B2 was checked out at the Fjord Lodge and B3 cancelled at the Harbour Hotel, both hotels taking bookings in the app
        for (String[] stay : new String[][] {{"B2", "H2", "Checked out"}, {"B3", "H1", "Cancelled"}}) {
            HotelUniverseActivity past = Robolectric.buildActivity(HotelUniverseActivity.class,
                    new Intent().putExtra("bookingId", stay[0]).putExtra("HotelId", stay[1])).setup().get();
            waitFor(() -> past.binding.reservationLayout.getBinding().hotelName.getText().length() > 0);
            assertEquals(stay[0], View.GONE, past.binding.cancelBookingLayout.getVisibility());
            // its card's label reads the stay's state
            assertTrue(stay[0], shows(past.binding.reservationLayout.getBinding().bookingStatus, stay[2]));
        }
    }

    @Test
    public void theMessagingItemOpensTheHotelChat() throws Exception {
        activity.binding.contactSupportItem.getBinding().topLayout.performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessagingSheetFragment));
    }

    @Test
    public void anExperienceOpensItsPageInTheBrowser() throws Exception {
        waitFor(() -> activity.binding.experiencesViewpager.getChildCount() > 0);
        // the guest scrolls down to the experiences and taps one
        tapOnScreen(activity.binding.experiencesViewpager);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(null) != null
                || activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExperienceUniverseFragment));
        ExperienceUniverseFragment sheet = (ExperienceUniverseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExperienceUniverseFragment).findFirst().get();
        assertTrue(shows(sheet.getView(), "Harbour bath"));
        sheet.binding.linkUrl.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
    }
}

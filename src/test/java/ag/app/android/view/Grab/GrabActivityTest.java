package ag.app.android.view.Grab;

import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;
import ag.app.android.view.Grab.GrabOptionsFragment.GrabOptionsFragment;
import ag.app.android.view.stays.StaysFlows;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: claim a booking from a hotel's grab link, after a wrong booking number shows its error. */
@RunWith(RobolectricTestRunner.class)
public class GrabActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private static String guestUser(BackendServer server, String bookingId) {
        for (JsonElement b : server.state().getAsJsonArray("bookings")) {
            JsonObject booking = b.getAsJsonObject();
            if (bookingId.equals(booking.get("Id").getAsString())) {
                JsonElement user = booking.getAsJsonArray("Guests").get(0).getAsJsonObject().get("UserId");
                return user == null || user.isJsonNull() ? null : user.getAsString();
            }
        }
        return null;
    }

    private static void enterBookingNumber(GrabDetermineBookingFragment fragment, String number) {
        EditText field = (EditText) fragment.enterPmsBinding.pmsEditText;
        field.setText(number);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aGrabLinkLeadsToTheBookingWhichIsClaimedByItsNumber() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://grab.example/L/HH/CPH"));
        GrabActivity activity = Robolectric.buildActivity(GrabActivity.class, link).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.grab_full_frame_layout) instanceof GrabOptionsFragment);
        GrabOptionsFragment options = (GrabOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.grab_full_frame_layout);
        waitFor(() -> options.binding.optionsRecyclerView.getChildCount() > 0);
        // The options cover the window: the activity's bar and its close cross under them take no tap.
        int[] at = new int[2];
        options.getView().getLocationInWindow(at);
        assertEquals(0, at[1]);
        assertEquals(activity.getWindow().getDecorView().getHeight(), options.getView().getHeight());
        tapOnScreen(activity.binding.grabNavBar.binding.leftActionContainer);
        assertFalse(activity.isFinishing());
        assertTrue(options.isResumed());
        tapOnScreen(options.binding.optionsRecyclerView.getChildAt(0));

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.grab_large_frame_layout) instanceof GrabDetermineBookingFragment);
        GrabDetermineBookingFragment determine = (GrabDetermineBookingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.grab_large_frame_layout);
        // Anna has two bookings at the hotel, one of them not yet hers: its number is asked for.
        waitFor(() -> determine.multipleBookingsFoundBinding.rootView.getVisibility() == View.VISIBLE);

        enterBookingNumber(determine, "999999");
        waitFor(() -> determine.binding.errorText.getVisibility() == View.VISIBLE);
        assertEquals(null, guestUser(server, "B4"));

        enterBookingNumber(determine, "100240");
        waitFor(() -> determine.adapter != null && determine.determineMultipleBookingsBinding.addToTripsButton.isEnabled());
        determine.determineMultipleBookingsBinding.addToTripsButton.performClick();
        waitFor(() -> "U1".equals(guestUser(server, "B4")));
    }

    @Test
    public void aHotelWithoutAPictureLeadsThroughItsOptionsToTheBooking() throws Exception {
        for (JsonElement hotel : server.state().getAsJsonArray("hotels")) {
            hotel.getAsJsonObject().remove("ImageUrl");
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://grab.example/L/HH/CPH"));
        GrabActivity activity = Robolectric.buildActivity(GrabActivity.class, link).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.grab_full_frame_layout) instanceof GrabOptionsFragment);
        GrabOptionsFragment options = (GrabOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.grab_full_frame_layout);
        waitFor(() -> options.isResumed() && options.binding.optionsRecyclerView.isShown() && options.binding.optionsRecyclerView.getChildCount() > 0);
        tapOnScreen(options.binding.optionsRecyclerView.getChildAt(0));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.grab_large_frame_layout) instanceof GrabDetermineBookingFragment);
        GrabDetermineBookingFragment determine = (GrabDetermineBookingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.grab_large_frame_layout);
        waitFor(() -> determine.multipleBookingsFoundBinding.rootView.getVisibility() == View.VISIBLE);
    }
}

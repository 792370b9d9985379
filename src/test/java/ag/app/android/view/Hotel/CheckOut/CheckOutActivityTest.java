package ag.app.android.view.Hotel.CheckOut;

import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.Hotel.HotelFlows.paid;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Hotel.CheckIn.LoaderFragment;
import ag.app.android.view.Hotel.CheckOut.rateHotel.RateHotelFragment;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: check out of a stay, rating it on the way. */
@RunWith(RobolectricTestRunner.class)
public class CheckOutActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, "+447700900123", "Hotel2024");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private static Fragment step(CheckOutActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void confirmingAndRatingChecksTheGuestOutAndKeepsTheRating() throws Exception {
        paid(server, "BL5");
        CheckOutActivity activity = open(CheckOutActivity.class, "B5", "U2");

        // With the bill paid, the flow goes from its information step straight to the confirm screen.
        waitFor(() -> step(activity) instanceof ConfirmFragment);
        ((ConfirmFragment) step(activity)).binding.swipeButton.performClick();

        waitFor(() -> step(activity) instanceof RateHotelFragment);
        RateHotelFragment rate = (RateHotelFragment) step(activity);
        waitFor(() -> rate.binding.submitButton.hasOnClickListeners());
        rate.binding.ratingLayout.binding.five.performClick();
        rate.binding.submitButton.performClick();

        waitFor(activity::isFinishing);
        JsonObject booking = find(server, "bookings", "B5");
        assertEquals("CheckedOut", booking.get("Status").getAsString());
        assertEquals("Checkedout", booking.getAsJsonArray("Guests").get(0).getAsJsonObject().get("Status").getAsString());
        assertEquals(5, server.state().getAsJsonArray("ratings").get(0).getAsJsonObject().get("Rating").getAsInt());
        assertEquals(6734, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("CompletedFlowKey", false));
    }

    @Test
    public void backWhileTheCheckOutRunsKeepsTheLoaderUntilTheGuestIsCheckedOut() throws Exception {
        paid(server, "BL5");
        CheckOutActivity activity = open(CheckOutActivity.class, "B5", "U2");
        waitFor(() -> step(activity) instanceof ConfirmFragment);
        ((ConfirmFragment) step(activity)).binding.swipeButton.performClick();
        waitFor(() -> step(activity) instanceof RateHotelFragment);
        RateHotelFragment rate = (RateHotelFragment) step(activity);
        waitFor(() -> rate.binding.submitButton.hasOnClickListeners());
        rate.binding.ratingLayout.binding.five.performClick();
        rate.binding.submitButton.performClick();

        // The guest presses back while the loader shows the check-out in progress: it stays.
        waitFor(() -> step(activity) instanceof LoaderFragment);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        waitFor(activity::isFinishing);
        assertEquals(6734, shadowOf(activity).getResultCode());
    }
}

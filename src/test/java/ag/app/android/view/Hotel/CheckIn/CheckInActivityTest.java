package ag.app.android.view.Hotel.CheckIn;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.Hotel.HotelFlows.paid;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Hotel.CheckOut.ConfirmFragment;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: check in to a booking, from the flow the dashboard opens. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {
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
    public void confirmingAfterTheLastStepChecksTheGuestInAtTheHotel() throws Exception {
        done(server, "B1", "Info", "ChooseRoom", "Terms");
        paid(server, "BL1");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");

        // The paid bill skips the payment step, so the flow ends on the confirm screen.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConfirmFragment);
        ((ConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).binding.swipeButton.performClick();

        waitFor(activity::isFinishing);
        JsonObject booking = find(server, "bookings", "B1");
        assertEquals("CheckedIn", booking.get("Status").getAsString());
        assertEquals("Checkedin", booking.getAsJsonArray("Guests").get(0).getAsJsonObject().get("Status").getAsString());
        assertNotNull(booking.get("RoomNumber"));
        assertEquals(1337, shadowOf(activity).getResultCode());
        assertEquals("B1", shadowOf(activity).getResultIntent().getStringExtra("BookingId"));
    }
}

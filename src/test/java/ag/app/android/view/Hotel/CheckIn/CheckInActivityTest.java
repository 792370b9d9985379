package ag.app.android.view.Hotel.CheckIn;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.Hotel.HotelFlows.paid;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Hotel.CheckIn.CheckInComplete.CheckInCompleteFragment;
import ag.app.android.view.Hotel.CheckIn.onBoarding.OnBoardingFragment;
import ag.app.android.view.Hotel.CheckOut.ConfirmFragment;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    private static Fragment step(CheckInActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void checkInOpensFromTheDashboardOfAHotelWithoutAFloorMap() throws Exception {
        HotelUniverseActivity dashboard = Robolectric.buildActivity(HotelUniverseActivity.class, new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1")).setup().get();
        waitFor(() -> dashboard.binding.reservationLayout.getBinding().bookingButton.fullButton.hasOnClickListeners());
        dashboard.binding.reservationLayout.getBinding().bookingButton.fullButton.performClick();

        waitFor(() -> shadowOf(dashboard).peekNextStartedActivityForResult() != null);
        Intent checkIn = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(CheckInActivity.class.getName(), checkIn.getComponent().getClassName());
        CheckInActivity activity = Robolectric.buildActivity(CheckInActivity.class, checkIn).setup().get();
        waitFor(() -> step(activity) instanceof OnBoardingFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void confirmingAfterTheLastStepChecksTheGuestInAndTheArrivalScreenSendsTheArrivalHour() throws Exception {
        done(server, "B1", "Info", "ChooseRoom", "Terms");
        paid(server, "BL1");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");

        // The paid bill skips the payment step, so the flow ends on the confirm screen.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConfirmFragment);
        ((ConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).binding.swipeButton.performClick();

        // The loader shows completed, then the arrival screen offers the hours, the booking's start hour chosen.
        waitFor(() -> step(activity) instanceof CheckInCompleteFragment);
        JsonObject booking = find(server, "bookings", "B1");
        assertEquals("CheckedIn", booking.get("Status").getAsString());
        JsonObject guest = booking.getAsJsonArray("Guests").get(0).getAsJsonObject();
        assertEquals("Checkedin", guest.get("Status").getAsString());
        assertNotNull(booking.get("RoomNumber"));
        NumberPicker hours = ((CheckInCompleteFragment) step(activity)).binding.arrivalTimePicker;
        assertEquals("15:00", hours.getDisplayedValues()[hours.getValue()]);

        // The guest turns the wheel to 17:00 and taps the button, a finger high, its word readable on the hotel's colour.
        hours.setValue(16);
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 14, 16);
        View button = ((CheckInCompleteFragment) step(activity)).binding.myBookingsLayout;
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue("the button lies in the window, a finger high", at[1] >= 0 && at[1] + button.getHeight() <= activity.getWindow().getDecorView().getHeight() && button.getHeight() >= 48);
        int word = ((CheckInCompleteFragment) step(activity)).binding.myBookingsText.getCurrentTextColor();
        assertTrue("its word reads on the band", ColorUtils.calculateContrast(word, ((ColorDrawable) button.getBackground()).getColor()) >= 4.5);
        tapOnScreen(button);
        // The hour is sent on the day of arrival.
        waitFor(() -> activity.isFinishing() && guest.has("ExpectedArrivalTime"));
        String start = activity.presenter.booking.getStartDate();
        assertEquals(start.substring(0, 10) + "T17:00:00.000Z", guest.get("ExpectedArrivalTime").getAsString());
        assertEquals(1337, shadowOf(activity).getResultCode());
        assertEquals("B1", shadowOf(activity).getResultIntent().getStringExtra("BookingId"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("CompletedFlowKey", false));
    }
}

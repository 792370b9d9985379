package ag.app.android.view.HomeScreen.Connect;

import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.stays.StaysFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.view.Base.BaseActivity;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sharing a booking: the guest enters a phone number, it is checked, and the booking is shared with it. */
@RunWith(RobolectricTestRunner.class)
public class ShareBookingFragmentTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static String sharedWith() {
        for (JsonElement booking : server.state().getAsJsonArray("bookings")) {
            if ("B1".equals(booking.getAsJsonObject().get("Id").getAsString())) {
                for (JsonElement guest : booking.getAsJsonObject().getAsJsonArray("Guests")) {
                    JsonObject g = guest.getAsJsonObject();
                    if (g.has("SharedBy") && !g.get("SharedBy").isJsonNull()) return g.get("PhoneNumber").getAsString() + " by " + g.get("SharedBy").getAsString();
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theBookingIsSharedWithTheEnteredNumber() throws Exception {
        server.state().getAsJsonArray("sessions").add(JsonParser.parseString("{\"Token\":\"T1\",\"UserId\":\"U1\"}"));
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Dev_Id", "D1").putString("sessionToken", "T1")
                .putString("CurrentUser", "{\"Id\":\"U1\",\"FirstName\":\"Anna\",\"LastName\":\"Berg\",\"PhoneNumber\":\"+4520000001\"}").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShareBookingFragment fragment = ShareBookingFragment.Companion.newInstance("B1", "H1", "100231", "1", "#5A2D82");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.presenter.currentShareState != null);

        // picked as the country list does, so that the list, fetched again after each share, keeps it
        fragment.onCountryCodeListItemClicked(new Gson().fromJson("{\"Alpha2Code\":\"GB\",\"Alpha3Code\":\"GBR\",\"CallingCodes\":[\"44\"]}", CountryCode.class),
                CountryCodeFragment.CountryCodeContexts.ACCOUNT);
        fragment.binding.inputPhoneNumber.setText("7700900123");
        fragment.binding.submitButton.performClick();
        await(() -> sharedWith() != null && fragment.binding.sharedWithLayout.getVisibility() == android.view.View.VISIBLE);

        assertEquals("+447700900123 by U1", sharedWith());
        assertEquals(1, fragment.presenter.currentShareState.getSharedGuests().size());
        await(() -> shows(activity.getWindow().getDecorView(), "The booking was shared with"));
        assertTrue(shows(activity.getWindow().getDecorView(), "The booking was shared with +447700900123"));

        // the same number again: the stand-in refuses it, and the refusal takes the shared message's place
        fragment.binding.inputPhoneNumber.setText("7700900123");
        tapInWindow(fragment.binding.submitButton);
        await(() -> shows(activity.getWindow().getDecorView(), "The booking could not be shared"));
        assertTrue(shows(activity.getWindow().getDecorView(), "The booking could not be shared"));
        assertFalse(shows(activity.getWindow().getDecorView(), "The booking was shared with"));
    }
}

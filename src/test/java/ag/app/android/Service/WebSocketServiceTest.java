package ag.app.android.Service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Event.BookingSharedEvent;
import ag.app.android.view.Base.BaseActivity;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Live updates: a screen's network monitor starts the websocket, which signs in, and a booking
 * claimed on the server arrives as the event that reloads the share list, acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceTest {

    private static BackendServer server;

    public static class Received {
        public int claims;

        @Subscribe
        public void on(BookingSharedEvent event) {
            claims++;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    @Test
    public void aClaimedBookingArrivesOverTheWebsocket() throws Exception {
        server.state().getAsJsonArray("sessions").add(JsonParser.parseString("{\"Token\":\"T1\",\"UserId\":\"U1\"}"));
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Dev_Id", "D1").putString("sessionToken", "T1")
                .putString("CurrentUser", "{\"Id\":\"U1\",\"PhoneNumber\":\"+4520000001\"}").commit();
        Received received = new Received();
        EventBus.getDefault().register(received);

        Robolectric.buildActivity(BaseActivity.class).setup();
        await(() -> app.webSocketService != null && app.webSocketService.connected);
        assertTrue(app.webSocketService.connected);
        Thread.sleep(300);

        String claim = "{\"HotelId\":\"H1\",\"UserId\":\"U1\",\"PhoneNumber\":\"+4520000001\",\"BookingToClaimList\":[{\"PMSBookingNumber\":\"100240\"}]}";
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/API/V1/Grab/Booking").header("AGID", "T1")
                .post(RequestBody.create(claim, MediaType.get("application/json"))).build()).execute().close();
        await(() -> received.claims > 0 && acknowledged());

        assertTrue(received.claims > 0);
        assertTrue(acknowledged());
        EventBus.getDefault().unregister(received);
    }

    private static boolean acknowledged() {
        for (JsonElement pushed : server.state().getAsJsonArray("pushed")) {
            if ("BookingClaimed".equals(pushed.getAsJsonObject().get("Type").getAsString())) {
                return pushed.getAsJsonObject().has("Acknowledged");
            }
        }
        return false;
    }
}

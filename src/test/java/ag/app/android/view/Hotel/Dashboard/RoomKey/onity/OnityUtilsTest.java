package ag.app.android.view.Hotel.Dashboard.RoomKey.onity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.brivono.fs.trframework.TRDevice;
import com.brivono.fs.trframework.TRFramework;
import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRSyncType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import onity.OnityLock;
import onity.OnityServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The app's Onity path: authorize with the endpoint's code, sync, scan for the room's lock, open it. */
@RunWith(RobolectricTestRunner.class)
public class OnityUtilsTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private BackendServer backend;
    private OnityServer server;

    @After
    public void stop() throws Exception {
        server.stop();
        backend.stop();
        System.clearProperty("onity.server");
    }

    @Test
    public void authorizesScansAndOpensTheRoom() throws Exception {
        backend = BackendServer.start();
        server = OnityServer.start(backend);
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("UserId", "U2");
        endpoint.addProperty("VerificationCode", "271828");
        backend.all("endpoints").add(endpoint);
        JsonObject key = new JsonObject();
        key.addProperty("UserId", "U2");
        key.addProperty("Status", "Issued");
        key.addProperty("StartDate", Instant.now().minus(1, ChronoUnit.HOURS).toString());
        key.addProperty("EndDate", Instant.now().plus(1, ChronoUnit.DAYS).toString());
        JsonArray rooms = new JsonArray();
        rooms.add("12");
        key.add("Rooms", rooms);
        backend.all("keys").add(key);
        System.setProperty("onity.server", server.url());
        OnityUtils.applicationContext = ApplicationProvider.getApplicationContext();
        // a fresh install: no framework left from an earlier test's application
        TRFramework.init(OnityUtils.applicationContext, "secret");

        TRError[] result = {new TRError(0)};
        OnityUtils.authorize("271828", error -> result[0] = error);
        await(() -> result[0] == null && OnityUtils.hasAuthorizedWithServer() && !OnityUtils.sharedFramework().syncInProgress);
        result[0] = new TRError(0);
        OnityUtils.updateKey(true, TRSyncType.TRSyncTypeFull, error -> result[0] = error);
        await(() -> result[0] == null);

        OnityLock lock = server.lock("00:11:22:33:44:12", "12").install(OnityUtils.applicationContext);
        ArrayList<TRDevice> found = new ArrayList<>();
        boolean[] started = {false};
        OnityUtils.startScan(() -> started[0] = true, found::addAll);
        lock.advertise();
        await(() -> !found.isEmpty());
        assertTrue(started[0]);

        OnityUtils.sharedFramework().stopDiscovery();
        result[0] = new TRError(0);
        OnityUtils.openDevice(found.get(0), error -> result[0] = error);
        await(() -> result[0] == null);
        assertEquals(OnityLock.OPENED, (int) lock.opens.get(0));
        assertNull(result[0]);
    }
}

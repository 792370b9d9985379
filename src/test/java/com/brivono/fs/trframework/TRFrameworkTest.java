package com.brivono.fs.trframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import onity.OnityLock;
import onity.OnityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The lock SDK's jobs through TRFramework, against the credential server and door stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TRFrameworkTest {
    private BackendServer backend;
    private OnityServer server;
    private TRFramework framework;
    private final Application context = ApplicationProvider.getApplicationContext();

    @Before
    public void start() throws Exception {
        backend = BackendServer.start();
        server = OnityServer.start(backend);
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("UserId", "U2");
        endpoint.addProperty("VerificationCode", "314159");
        backend.all("endpoints").add(endpoint);
        JsonObject key = new JsonObject();
        key.addProperty("UserId", "U2");
        key.addProperty("Status", "Issued");
        key.addProperty("StartDate", Instant.now().minus(1, ChronoUnit.DAYS).toString());
        key.addProperty("EndDate", Instant.now().plus(2, ChronoUnit.DAYS).toString());
        JsonArray rooms = new JsonArray();
        rooms.add("12");
        key.add("Rooms", rooms);
        backend.all("keys").add(key);
        assertNull(TRFramework.init(context, "secret"));
        framework = TRFramework.sharedFramework();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        backend.stop();
        BluetoothUuids.deviceCache.clear();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private TRError authorize(String code) throws InterruptedException {
        AtomicReference<TRError> result = new AtomicReference<>();
        boolean[] done = {false};
        long synced = TRDatabase.sharedInstance().getLastCredentialSyncTime();
        framework.authorize(server.url(), code, error -> {
            result.set(error);
            done[0] = true;
        });
        // The sync that follows an authorization starts after the caller is told: wait for its end.
        await(() -> done[0] && (result.get() != null
                || !framework.syncInProgress && TRDatabase.sharedInstance().getLastCredentialSyncTime() != synced));
        return result.get();
    }

    /** Discovers the room's lock and opens it with the synced credentials. */
    private TRError open(String address, String room) throws InterruptedException {
        server.lock(address, room).install(context).advertise();
        return open(address);
    }

    private TRError open(String address) throws InterruptedException {
        TRDevice device = framework.discoveryManager.deviceCache.get(address);
        AtomicReference<TRError> result = new AtomicReference<>();
        boolean[] done = {false};
        framework.openDevice(device, (opened, error) -> {
            result.set(error);
            done[0] = true;
        });
        await(() -> done[0]);
        return result.get();
    }

    @Test
    public void authorizesThePhoneAndSyncsTheBookingsCredentials() throws Exception {
        TRError refused = authorize("000000");
        assertTrue(refused.message, refused.message.contains("InvalidAuthCode"));
        assertFalse(framework.hasAuthorizedWithServer());

        assertNull(authorize("314159"));
        assertTrue(framework.hasAuthorizedWithServer());
        CredentialRecord room = TRDatabase.sharedInstance().fetchKeyDeviceCookie(12);
        assertEquals("Room 12", room.deviceName);
        assertNotNull(room.accessEnd);
    }

    @Test
    public void findsTheRoomsLockOpensItAndUploadsTheActivity() throws Exception {
        assertNull(authorize("314159"));
        ArrayList<TRDevice> nearby = new ArrayList<>();
        TRDiscoveryRequest request = TRDiscoveryRequest.discoveryRequest();
        request.nearbyChangeListener = nearby::addAll;
        framework.startDiscovery(request);
        OnityLock lock = server.lock("00:11:22:33:44:12", "12").install(context);
        lock.advertise();
        assertEquals("12", nearby.get(0).serialNumber);

        assertNull(open("00:11:22:33:44:12"));
        assertEquals(OnityLock.OPENED, (int) lock.opens.get(0));

        boolean[] synced = {false};
        framework.sync(new TRSyncRequest(TRSyncType.TRSyncTypeActivity), error -> synced[0] = error == null);
        await(() -> synced[0]);
        assertEquals(12L, server.activity.get(0).get("DeviceSerial").getAsLong());
    }

    @Test
    public void reportsARefusedOpenAndALockOutOfReach() throws Exception {
        assertNull(authorize("314159"));
        framework.startDiscovery(TRDiscoveryRequest.discoveryRequest());
        // the site's other doors are seen, but only room 12's opens for this guest
        assertEquals(TRFrameworkError.TRFrameworkErrorOpenDeviceCardDataNotAccepted, open("00:11:22:33:44:14", "14").frameworkError);

        OnityLock gone = server.lock("00:11:22:33:44:12", "12").install(context);
        gone.advertise();
        BluetoothManager bluetooth = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bluetooth.getAdapter().getRemoteDevice(gone.address)).setGattConnectionInterceptor(gatt -> { });
        TRDatabase.sharedInstance().setBrokerConnectTimeout(300);
        assertEquals(TRFrameworkError.TRFrameworkErrorDeviceConnectionFailure, open(gone.address).frameworkError);
        assertTrue(gone.opens.isEmpty());
    }

    @Test
    public void removesTheAuthorizationsOnLogOut() throws Exception {
        assertNull(authorize("314159"));
        boolean[] removed = {false};
        BackgroundExecutor.execute(new RemoveAllTask(0, framework, error -> removed[0] = error == null));
        await(() -> removed[0]);
        assertFalse(framework.hasAuthorizedWithServer());
        assertNull(TRDatabase.sharedInstance().fetchKeyDeviceCookie(12));
    }

    @Test
    public void uploadsHowLongTheOpenTook() throws Exception {
        BluetoothUuids.deviceCache.clear(); // another class's lock at this address may be cached
        assertNull(authorize("314159"));
        framework.startDiscovery(TRDiscoveryRequest.discoveryRequest());
        assertNull(open("00:11:22:33:44:12", "12"));

        boolean[] synced = {false};
        framework.sync(new TRSyncRequest(TRSyncType.TRSyncTypeActivity), error -> synced[0] = error == null);
        await(() -> synced[0]);
        assertTrue(server.activity.get(0).get("OperationTotalDurationMS").getAsLong() > 0);
    }

    @Test
    public void sendsTheRequestsHeadersAsHeaders() throws Exception {
        assertNull(authorize("314159"));
        HttpRequest request = new HttpRequest();
        request.method = "POST";
        request.url = server.url() + "/api/v1/sync";
        request.contentType = "application/json";
        request.body = "{}".getBytes();
        request.timeout = 5000;
        request.headers = new HashMap<>();
        request.headers.put("Authorization", "Bearer " + TRDatabase.sharedInstance().getSyncToken());
        HttpResponse response = (HttpResponse) new HttpTask().doInBackground(new HttpRequest[]{request});
        assertEquals(200, response.statusCode);
    }

    @Test
    public void buildsAMessageLongerThanTwiceItsBuffer() {
        ByteArrayWriter writer = new ByteArrayWriter(MessageType.StartConnection);
        writer.writeBytes(new byte[3000]);
        assertEquals(3001, writer.toByteArray().length);
    }
}

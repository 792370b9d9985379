package ag.app.android.view.Hotel.Dashboard.RoomKey;

import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Event.Key.DormaKaba.DormaKabaUnlockingStatusEvent;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;
import ag.app.android.Service.Key.Salto.SaltoKeyService;
import ag.app.android.Service.WebSocketService;
import ag.app.android.view.Hotel.HotelFlows;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.stays.StaysFlows;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.brivono.fs.trframework.TRFramework;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblevex.justinmobile.obscured.DeviceManagerFactory;
import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.telmerex.mobile.sdk.SdkManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


import onity.OnityLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import salto.SaltoLock;
import telmerex.BleAir;
import telmerex.DoorReader;
import vendors.VendorServers;

/**
 * Jobs: the room key of a DormaKaba, Onity and Salto hotel, from the key sheet of a checked-in
 * booking to the door, against the lock makers' stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BleAir.class)
public class LockKeysTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private VendorServers vendors;
    private org.robolectric.android.controller.ActivityController<HotelUniverseActivity> dashboard;
    private org.robolectric.android.controller.ServiceController<DormaKabaKeyService> keyService;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
        vendors = new VendorServers(server);
        vendors.pointApp(app);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // each test is a new app process: the lock SDKs' process-wide state starts empty
        SdkManagerImpl.instance = null;
        com.telmerex.mobile.sdk.storage2.DatabaseHelper.primaryHelper = null;
        com.telmerex.mobile.sdk.storage2.DatabaseHelper.secondaryHelper = null;
        com.telmerex.mobile.sdk.storage2.DatabaseHelper.tertiaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.primaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.secondaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.tertiaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.quaternaryHelper = null;
        BleAir.reset();
        TRFramework.t = null;
        DeviceManagerFactory.INSTANCE.getManagers().clear();
        bind(WebSocketService.class, Robolectric.buildService(WebSocketService.class).create().get().onBind(null));
        // the network monitor that asks for the websocket once a screen is connected
        bind(com.novoda.merlin.MerlinService.class, Robolectric.buildService(com.novoda.merlin.MerlinService.class).create().get().onBind(null));
    }

    @After
    public void stop() throws Exception {
        // the process-wide event bus outlives the test: the closed sheet lets its presenters go
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
        if (keyService != null) {
            keyService.destroy();
        }
        vendors.stop();
        server.stop();
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** Makes B1's hotel a hotel of the lock maker and checks the guest in, which issues the room key; its room. */
    private String checkIn(String lockProvider) throws Exception {
        server.state().getAsJsonArray("hotels").get(0).getAsJsonObject().addProperty("LockProvider", lockProvider);
        HotelFlows.checkIn(server, "B1", "G1");
        return server.byId("bookings", "B1").get("RoomNumber").getAsString();
    }

    private JsonObject key() {
        for (JsonElement key : server.state().getAsJsonArray("keys")) {
            if ("G1".equals(key.getAsJsonObject().get("GuestId").getAsString())) {
                return key.getAsJsonObject();
            }
        }
        throw new AssertionError("no key");
    }

    /** How often the app reported the room's door opened. */
    private int opened(String room) {
        int count = 0;
        for (JsonElement unlock : server.state().getAsJsonArray("unlocks")) {
            count += unlock.toString().contains("\"Rooms\":[\"" + room + "\"]") ? 1 : 0;
        }
        return count;
    }

    /** Opens the booking's dashboard and its key, as a tap on the key does. */
    private RoomKeyBottomSheetFragment openKey() throws Exception {
        Intent intent = new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1");
        dashboard = Robolectric.buildActivity(HotelUniverseActivity.class, intent).setup();
        HotelUniverseActivity screen = dashboard.get();
        waitFor(() -> screen.presenter.getBooking() != null && screen.presenter.getSite() != null);
        // the app's websocket is up, as it is long before a guest opens the key
        waitFor(() -> ((ag.app.android.AeroGuestApplication) app).webSocketService != null
                && ((ag.app.android.AeroGuestApplication) app).webSocketService.connected);
        screen.setAction("Key");
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoomKeyBottomSheetFragment));
        return (RoomKeyBottomSheetFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoomKeyBottomSheetFragment).findFirst().get();
    }

    /** The key services poll their servers every few seconds in real time: a key may take longer than a screen. */
    private static void waitLong(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2 && !condition.getAsBoolean(); i++) {
            try {
                waitFor(condition);
            } catch (AssertionError e) {
                // still polling
            }
        }
        waitFor(condition);
    }

    private final CountDownLatch armed = new CountDownLatch(1);

    /** A busy phone: the SDK's thread that reports the door's answer goes on only after the sheet has armed the key again. */
    @Subscribe(priority = -1)
    public void onDoorAnswered(DormaKabaUnlockingStatusEvent event) throws InterruptedException {
        armed.await(30, TimeUnit.SECONDS);
    }

    @Test
    public void theDormaKabaPhoneRegistersGetsItsKeyAndTheDoorReadsIt() throws Exception {
        String room = checkIn("DormaKaba");
        // the system creating the key service the application starts
        keyService = Robolectric.buildService(DormaKabaKeyService.class).create();
        RoomKeyBottomSheetFragment sheet = openKey();
        String endpoint = server.state().getAsJsonArray("endpoints").get(0).getAsJsonObject().get("EndpointId").getAsString();
        // registered in the hotel's project, the key file is issued, synchronised and handed to the readers
        waitLong(() -> vendors.dormaKaba.endpoint(endpoint) != null && !vendors.dormaKaba.endpoint(endpoint).keys.isEmpty()
                && "deployed".equals(vendors.dormaKaba.endpoint(endpoint).keys.get(0).state) && BleAir.peripheral() != null);
        assertEquals(4660, vendors.dormaKaba.endpoint(endpoint).projectId);
        DoorReader door = new DoorReader(4660, vendors.dormaKaba.siteKey(4660), room);
        EventBus.getDefault().register(this);
        assertTrue(door.unlock());
        assertTrue(door.keyContent.startsWith(room + "|B1|"));
        // the screen shows that the door opened (the key armed again under it) and reports the unlock
        waitFor(() -> opened(room) == 1 && shows(sheet.getView(), "Door unlocked"));
        // armed again, the key opens the door again once the result has gone, and another room's door refuses it
        armed.countDown();
        EventBus.getDefault().unregister(this);
        // the reader comes once the SDK's thread is done
        ThreadPoolExecutor sdkThreads = (ThreadPoolExecutor) SdkManagerImpl.instance.core.eventNotifier.executor;
        waitFor(() -> sdkThreads.getActiveCount() == 0);
        assertTrue(door.unlock());
        waitFor(() -> opened(room) == 2 && shows(sheet.getView(), "Unlock room " + room));
        assertFalse(new DoorReader(4660, vendors.dormaKaba.siteKey(4660), "102").unlock());
        waitFor(() -> shows(sheet.getView(), "Unlock failed"));
    }

    @Test
    public void theOnityPhoneIsAuthorizedAndOpensTheRoomsLock() throws Exception {
        String room = checkIn("Onity");
        RoomKeyBottomSheetFragment sheet = openKey();
        // authorized with the endpoint's code, activated, the credentials synced: the unlock button
        waitLong(() -> shows(sheet.getView(), "Unlock"));
        OnityLock lock = vendors.onity.lock("00:11:22:33:44:55", room).install(app);
        sheet.binding.agKeyMainLayout.binding.saltoButton.performClick();
        waitFor(() -> {
            lock.advertise();
            return shows(sheet.getView(), "Door unlocked");
        });
        assertEquals(List.of(OnityLock.OPENED), lock.opens);
    }

    @Test
    public void theSaltoKeyOpensItsLockAndALockThatRejectsItShowsTheError() throws Exception {
        bind(SaltoKeyService.class, Robolectric.buildService(SaltoKeyService.class).create().get().onBind(null));
        bind(JustinBleService.class, Robolectric.buildService(JustinBleService.class).create().get().onBind(null));
        checkIn("Salto");
        RoomKeyBottomSheetFragment sheet = openKey();
        waitLong(() -> shows(sheet.getView(), "Unlock"));
        JsonObject key = key();
        byte[] installation = SaltoLock.unhex(String.format("%016X", 4660));
        SaltoLock lock = new SaltoLock("C0:FF:EE:00:00:01", Collections.singletonMap(key.get("SaltoKeyId").getAsString(),
                SaltoLock.unhex(key.get("SaltoKN").getAsString())), installation, new byte[]{0, 0, 2, 4}).install(app);
        sheet.binding.agKeyMainLayout.binding.saltoButton.performClick();
        waitFor(() -> {
            lock.advertise();
            return shows(sheet.getView(), "Door unlocked");
        });
        assertEquals(List.of(key.get("SaltoKeyId").getAsString()), lock.openedFor);

        SaltoLock other = new SaltoLock("C0:FF:EE:00:00:02", Collections.emptyMap(), installation, new byte[]{0, 0, 2, 5}).install(app);
        sheet.binding.agKeyMainLayout.binding.saltoButton.performClick();
        waitFor(() -> {
            other.advertise();
            return shows(sheet.getView(), "Unlock failed");
        });
    }
}

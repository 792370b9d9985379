package ag.app.android.view.Hotel.Dashboard.RoomKey;

import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Service.Key.Tesa.TesaMessageService;
import ag.app.android.view.Hotel.HotelFlows;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.stays.StaysFlows;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import ble.scan.core.ScanController;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.solravex.tesalocklibrary.FireBaseMessagingService;
import com.solravex.tesalocklibrary.TESALockLib;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tesa.TesaLock;
import vendors.VendorServers;

/**
 * Jobs: the Tesa key of a Ruko hotel, from the key sheet of a checked-in booking through the Tesa
 * web service, its pushes and the lock, against their stand-ins; and the log-out of the library.
 */
@RunWith(RobolectricTestRunner.class)
public class TesaKeyTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private VendorServers vendors;
    private org.robolectric.android.controller.ActivityController<HotelUniverseActivity> dashboard;
    private TesaMessageService messaging;
    private String pushToken = "push-1";

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
        vendors = new VendorServers(server);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // each test is a new app process: the library's process-wide state starts empty
        TESALockLib.instance = null;
        ScanController.instance = null;
        // the system starting the app's messaging service for the pushes
        messaging = Robolectric.buildService(TesaMessageService.class).create().get();
        // FCM can't be reached here: the "tesa" Firebase app's token is in Firebase's store, as FCM leaves it
        FirebaseApp tesa = FirebaseApp.getInstance("tesa");
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, tesa.getApplicationContext());
        Method save = store.getClass().getMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(store, tesa.getPersistenceKey(), "100000000000", pushToken,
                String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode));
    }

    @After
    public void stop() throws Exception {
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
        vendors.stop();
        server.stop();
    }

    /** Makes B1's hotel a Ruko hotel, checks the guest in (which issues the key) and opens the key sheet. */
    private RoomKeyBottomSheetFragment openKey() throws Exception {
        server.state().getAsJsonArray("hotels").get(0).getAsJsonObject().addProperty("LockProvider", "Ruko");
        HotelFlows.checkIn(server, "B1", "G1");
        dashboard = Robolectric.buildActivity(HotelUniverseActivity.class, new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1")).setup();
        HotelUniverseActivity screen = dashboard.get();
        waitFor(() -> screen.presenter.getBooking() != null && screen.presenter.getSite() != null);
        screen.setAction("Key");
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoomKeyBottomSheetFragment));
        return (RoomKeyBottomSheetFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoomKeyBottomSheetFragment).findFirst().get();
    }

    /** Waits for the condition while FCM hands the Tesa service's pushes to the app's messaging service. */
    private void waitPushed(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            for (Map<String, String> data : vendors.tesa.pushesFor(pushToken)) {
                Bundle bundle = new Bundle();
                data.forEach(bundle::putString);
                messaging.onMessageReceived(new RemoteMessage(bundle));
            }
            return done.getAsBoolean();
        });
    }

    private JsonObject key() {
        return server.state().getAsJsonArray("keys").get(0).getAsJsonObject();
    }

    @Test
    public void theEmailIsVerifiedTheCardsComeAndALockOutOfReachShowsItsError() throws Exception {
        RoomKeyBottomSheetFragment sheet = openKey();
        waitPushed(() -> shows(sheet.getView(), "Unlock failed"));
        JsonObject endpoint = server.state().getAsJsonArray("endpoints").get(0).getAsJsonObject();
        assertTrue(endpoint.get("Active").getAsBoolean());
        JsonObject device = vendors.tesa.devices.values().iterator().next();
        assertEquals(endpoint.get("EndpointId").getAsString(), device.get("endpointId").getAsString());
        assertEquals("push-1", device.get("token").getAsString());
        assertEquals("101", TESALockLib.getAvailableCards(app).get(0).cardName);
    }

    @Test
    public void theKeyOpensTheRoomsLockAndTheOpeningIsReported() throws Exception {
        RoomKeyBottomSheetFragment sheet = openKey();
        TesaLock[] lock = new TesaLock[1];
        waitPushed(() -> {
            if (lock[0] == null && !vendors.tesa.siteKeys.isEmpty()) {
                lock[0] = new TesaLock("AA:BB:CC:00:01:01", "101", vendors.tesa.siteKeys.get(key().get("Id").getAsString())).install(app);
            }
            return shows(sheet.getView(), "Door unlocked");
        });
        assertEquals(1, lock[0].openings.size());
        waitFor(() -> vendors.tesa.reports.size() == 1);
        assertEquals(key().get("Id").getAsString(), vendors.tesa.reports.get(0).get("SiteID").getAsString());
    }

    @Test
    public void pushedCardChangesReachTheKeySheet() throws Exception {
        RoomKeyBottomSheetFragment sheet = openKey();
        TesaPresenter presenter = sheet.presenter.tesaKeyPresenter;
        waitPushed(() -> presenter.list.size() == 1);
        // a new token goes to the Tesa service, and the pushes to it
        messaging.onNewToken(pushToken = "push-2");
        waitFor(() -> "push-2".equals(vendors.tesa.devices.values().iterator().next().get("token").getAsString()));
        key().getAsJsonArray("Rooms").set(0, new JsonPrimitive("102"));
        waitPushed(() -> presenter.list.size() == 1 && "102".equals(presenter.list.get(0).cardName));
        key().addProperty("Status", "Revoked");
        waitPushed(() -> TESALockLib.getAvailableCards(app).isEmpty());
    }

    @Test
    public void loggingOutLogsTheLibraryOut() throws Exception {
        openKey();
        waitPushed(() -> FireBaseMessagingService.hasToken(app));
        Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get().logOut();
        waitFor(() -> vendors.tesa.devices.isEmpty() && !FireBaseMessagingService.hasToken(app));
        assertTrue(TESALockLib.getAvailableCards(app).isEmpty());
    }
}

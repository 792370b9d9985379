package com.solravex.tesalocklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendServer;

import ble.scan.core.ScanController;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tesa.TesaLock;
import tesa.TesaServer;

/** The TESA jobs through the library's own API, against the web service and lock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TESALockLibTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private TesaServer tesa;
    private JsonObject key;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start();
        tesa = TesaServer.start(backend);
        System.setProperty("tesa.server", tesa.url());
        ScanController.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        synchronized (backend) {
            backend.all("endpoints").add(json("EndpointId", "EP-7", "UserId", "U1", "DeviceId", "dev", "Active", "true", "VerificationCode", "123456"));
            key = json("Id", "K-9", "GuestId", "G1", "UserId", "U1", "BookingId", "B1", "HotelId", "H1", "Provider", "Ruko",
                    "StartDate", "2026-01-10T15:00:00Z", "EndDate", "2026-01-13T11:00:00Z", "Status", "Issued");
            JsonArray rooms = new JsonArray();
            rooms.add("204");
            key.add("Rooms", rooms);
            backend.all("keys").add(key);
        }
    }

    @After
    public void stop() throws Exception {
        tesa.stop();
        backend.stop();
        System.clearProperty("tesa.server");
    }

    @Test
    public void verifiesTheEmailAndReceivesTheSiteCards() {
        Boolean[] wrongCode = new Boolean[1];
        TESALockLib.requestEmailVerification(app, "EP-7", "000000", ok -> wrongCode[0] = ok);
        await(() -> wrongCode[0] != null);
        assertFalse(wrongCode[0]);
        assertFalse(FireBaseMessagingService.hasToken(app));

        int[] changes = new int[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new TESALockLib.CardsChangeReceiver() {
            @Override
            public void onCardsChanged() {
                changes[0]++;
            }
        }, new IntentFilter(TESALockLib.CARDS_CHANGED_ACTION));
        SiteCard card = logInAndFetchCards();
        assertEquals("204", card.cardName);
        assertEquals("Harbour Hotel Copenhagen", card.name);
        assertEquals(1, changes[0]);
    }

    @Test
    public void pushedCardChangesReachTheService() {
        TESALockLib.saveToken(app, "push-1");
        logInAndFetchCards();
        CardService service = Robolectric.buildService(CardService.class).create().get();
        synchronized (backend) {
            key.getAsJsonArray("Rooms").set(0, new com.google.gson.JsonPrimitive("205"));
        }
        push(service);
        assertEquals("205", service.changed.get(0).cardName);
        assertTrue(service.added.isEmpty() && service.deleted.isEmpty());

        synchronized (backend) {
            key.addProperty("Status", "Revoked");
        }
        push(service);
        assertEquals("205", service.deleted.get(0).cardName);
        assertTrue(TESALockLib.getAvailableCards(app).isEmpty());
    }

    @Test
    public void aStaleFullNotificationLetsNoOlderPartialOneThrough() {
        logInAndFetchCards();
        CardService service = Robolectric.buildService(CardService.class).create().get();
        long base = System.currentTimeMillis() + 60000;
        pushSite(service, "1", base + 200, "205");
        pushSite(service, "0", base + 150, "204");
        pushSite(service, "1", base + 170, "206");
        assertEquals("205", TESALockLib.getAvailableCards(app).get(0).cardName);
    }

    @Test
    public void opensTheRoomLockAndUploadsTheOpeningReport() {
        SiteCard card = logInAndFetchCards();
        TesaLock lock = new TesaLock("AA:BB:CC:00:02:04", "204", tesa.siteKeys.get("K-9")).install(app);
        new TesaLock("AA:BB:CC:00:02:05", "205", tesa.siteKeys.get("K-9")).install(app);
        TESALockLib lib = new TESALockLib(app);

        AtomicReference<TESALockLib.RESULT> result = new AtomicReference<>();
        lib.openDoor(app, card, (door, outcome, message) -> result.set(outcome));
        await(() -> result.get() != null && tesa.reports.size() == 1 && DataBaseHelper.getOpeningReports(app).isEmpty());
        lib.stopScanning(app);
        assertEquals(TESALockLib.RESULT.COMPLETED, result.get());
        assertEquals(1, lock.openings.size());
        assertEquals("K-9", tesa.reports.get(0).get("SiteID").getAsString());
    }

    @Test
    public void aLockOutOfReachIsReported() {
        SiteCard card = logInAndFetchCards();
        TESALockLib lib = new TESALockLib(app);
        AtomicReference<TESALockLib.RESULT> result = new AtomicReference<>();
        lib.openDoor(app, card, (door, outcome, message) -> result.set(outcome));
        await(() -> result.get() != null);
        assertEquals(TESALockLib.RESULT.NO_DOORS_IN_RANGE, result.get());
    }

    @Test
    public void logOutRemovesTheDeviceAndTheCards() {
        logInAndFetchCards();
        String clientId = LockPreferences.getStoredLockKey(app);
        Boolean[] done = new Boolean[1];
        TESALockLib.logout(app, ok -> done[0] = ok);
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertTrue(tesa.devices.isEmpty());
        assertFalse(FireBaseMessagingService.hasToken(app));
        assertEquals(clientId, LockPreferences.getStoredLockKey(app));
        assertTrue(TESALockLib.getAvailableCards(app).isEmpty());
    }

    private SiteCard logInAndFetchCards() {
        Boolean[] verified = new Boolean[1];
        TESALockLib.requestEmailVerification(app, "EP-7", "123456", ok -> verified[0] = ok);
        await(() -> verified[0] != null);
        assertTrue(verified[0]);
        assertTrue(FireBaseMessagingService.hasToken(app));
        boolean[] refreshed = new boolean[1];
        TESALockLib.refreshCardsRemotely(app, new TESALockLib.onRefreshCardsRemotely() {
            @Override
            public void onRefresh() {
                refreshed[0] = true;
            }

            @Override
            public void onError(String message) {
            }
        });
        await(() -> refreshed[0]);
        ArrayList<SiteCard> cards = TESALockLib.getAvailableCards(app);
        assertEquals(1, cards.size());
        return cards.get(0);
    }

    private void push(CardService service) {
        service.added.clear();
        service.changed.clear();
        service.deleted.clear();
        List<Map<String, String>> pushes = tesa.pushesFor("push-1");
        assertEquals(1, pushes.size());
        Bundle data = new Bundle();
        pushes.get(0).forEach(data::putString);
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pushSite(CardService service, String type, long timestamp, String cardName) {
        Bundle data = new Bundle();
        data.putString("site_id", "K-9");
        data.putString("site_name", "Harbour Hotel Copenhagen");
        data.putString("type", type);
        data.putString("timestamp", String.valueOf(timestamp));
        data.putString("card_name", cardName);
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The app's push service in short: it keeps the cards each callback gets. */
    public static class CardService extends FireBaseMessagingService {
        final List<SiteCard> added = new ArrayList<>();
        final List<SiteCard> changed = new ArrayList<>();
        final List<SiteCard> deleted = new ArrayList<>();

        @Override
        public void onCardsAdded(ArrayList<SiteCard> cards) {
            added.addAll(cards);
        }

        @Override
        public void onCardsDeleted(ArrayList<SiteCard> cards) {
            deleted.addAll(cards);
        }

        @Override
        public void onCardsChanged(ArrayList<SiteCard> cards) {
            changed.addAll(cards);
        }
    }
}

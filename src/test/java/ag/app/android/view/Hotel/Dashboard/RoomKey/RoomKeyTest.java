package ag.app.android.view.Hotel.Dashboard.RoomKey;

import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Service.Key.AssaAbloy.KeyChainService;
import ag.app.android.Service.WebSocketService;
import ag.app.android.view.Hotel.HotelFlows;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.stays.StaysFlows;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import seos.SeosDoorReader;
import seos.TsmServer;

/**
 * Jobs: the room key sheet of a checked-in booking and its messages, the AssaAbloy key from the
 * invitation to the unlock, keys arriving from the server, and the key help video.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomKeyTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private TsmServer tsm;
    private HotelUniverseActivity dashboard;
    private org.robolectric.android.controller.ActivityController<HotelUniverseActivity> controller;
    private org.robolectric.android.controller.ServiceController<KeyChainService> keyChain;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
        tsm = TsmServer.start(server);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // the system creating the key chain service the application starts
        keyChain = Robolectric.buildService(KeyChainService.class).create();
    }

    @After
    public void stop() throws Exception {
        // the process-wide event bus outlives the test: the closed sheet lets its presenters go
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        keyChain.destroy();
        ReaderConnectionController.READERS_IN_RANGE.clear();
        tsm.stop();
        server.stop();
    }

    /** Checks the guest in at the backend, which issues the room key. */
    private String checkIn(String bookingId, String guestId) throws Exception {
        HotelFlows.checkIn(server, bookingId, guestId);
        for (JsonElement key : server.state().getAsJsonArray("keys")) {
            if (guestId.equals(key.getAsJsonObject().get("GuestId").getAsString())) {
                return key.getAsJsonObject().get("Id").getAsString();
            }
        }
        throw new AssertionError("no key for " + guestId);
    }

    /** Opens the booking's dashboard and its key, as a tap on the key does. */
    private RoomKeyBottomSheetFragment openKey() throws Exception {
        Intent intent = new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1");
        controller = Robolectric.buildActivity(HotelUniverseActivity.class, intent).setup();
        dashboard = controller.get();
        waitFor(() -> dashboard.presenter.getBooking() != null && dashboard.presenter.getSite() != null);
        dashboard.setAction("Key");
        waitFor(() -> dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoomKeyBottomSheetFragment));
        return (RoomKeyBottomSheetFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoomKeyBottomSheetFragment).findFirst().get();
    }

    private static boolean activated(String cardNumber) {
        try {
            return MobileKeysApi.getInstance().getMobileKeys().listMobileKeys().stream()
                    .anyMatch(k -> k.isActivated() && k.getCardNumber().equals(cardNumber));
        } catch (MobileKeysException e) {
            return false;
        }
    }

    private int unlocks(String eventType) {
        int count = 0;
        for (JsonElement unlock : server.state().getAsJsonArray("unlocks")) {
            JsonObject u = unlock.getAsJsonObject();
            if (u.has("EventType") && eventType.equals(u.get("EventType").getAsString())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theKeySheetShowsTheKeysStateAndThatBluetoothIsOff() throws Exception {
        checkIn("B1", "G1");
        RoomKeyBottomSheetFragment sheet = openKey();
        waitFor(() -> shows(sheet.getView(), "Preparing your key"));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        waitFor(() -> shows(sheet.getView(), "Turn on Bluetooth"));
    }

    @Test
    public void aHotekHotelsDoorIsChosenAndOpenedFromThePhone() throws Exception {
        server.state().getAsJsonArray("hotels").get(0).getAsJsonObject().addProperty("LockProvider", "Hotek");
        checkIn("B1", "G1");
        Intent intent = new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1");
        controller = Robolectric.buildActivity(HotelUniverseActivity.class, intent).setup();
        dashboard = controller.get();
        waitFor(() -> dashboard.presenter.getBooking() != null && dashboard.presenter.getSite() != null);
        dashboard.setAction("Key");
        waitFor(() -> dashboard.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChooseKeySheetFragment && ((ChooseKeySheetFragment) f).binding.keyLayout.getChildCount() == 2));
        ChooseKeySheetFragment choose = (ChooseKeySheetFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChooseKeySheetFragment).findFirst().get();
        ((ag.app.android.view.Components.UnderlinedItem) choose.binding.keyLayout.getChildAt(0)).getBinding().topLayout.performClick();
        waitFor(() -> choose.getChildFragmentManager().findFragmentByTag("KeySheet") instanceof HotekKeyFragment);
        HotekKeyFragment door = (HotekKeyFragment) choose.getChildFragmentManager().findFragmentByTag("KeySheet");
        String room = door.request.getDoorId();
        door.binding.agButton.performClick();
        waitFor(() -> shows(door.getView(), "Door unlocked"));
        assertTrue(server.state().getAsJsonArray("unlocks").toString().contains("\"DoorId\":\"" + room + "\",\"Success\":true"));
    }

    @Test
    public void theAssaAbloyKeyIsSetUpFromItsInvitationIssuedAndOpensTheDoor() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String key = checkIn("B1", "G1");
        RoomKeyBottomSheetFragment sheet = openKey();
        // the key is issued to the device and activated, and the phone scans for the door
        waitFor(() -> activated(key) && sheet.seosKeyIntegration.readerConnectionController != null
                && sheet.seosKeyIntegration.readerConnectionController.isScanning());
        SeosDoorReader door = new SeosDoorReader("Room door", 4660, -50, Set.of(key)).placeInRange();
        waitFor(() -> shows(sheet.getView(), "Door unlocked"));
        assertEquals(java.util.List.of(key), door.openedFor);
        assertTrue(server.state().getAsJsonArray("endpoints").get(0).getAsJsonObject().get("Registered").getAsBoolean());
        assertEquals(1, unlocks("DoorConnected"));
        // one count when the scan started and one when the reader connected
        assertEquals(2, sheet.seosKeyIntegration.doorUnlockCounter.getDoorUnlockCount());
    }

    @Test
    public void aDoorThatTheKeyDoesNotOpenShowsThatTheUnlockFailed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String key = checkIn("B1", "G1");
        RoomKeyBottomSheetFragment sheet = openKey();
        waitFor(() -> activated(key) && sheet.seosKeyIntegration.readerConnectionController != null
                && sheet.seosKeyIntegration.readerConnectionController.isScanning());
        // another room's door: the key is not on its access list
        SeosDoorReader door = new SeosDoorReader("Other door", 4660, -50, Set.of("another key")).placeInRange();
        waitFor(() -> shows(sheet.getView(), "Unlock failed"));
        assertTrue(door.openedFor.isEmpty());
    }

    @Test
    public void aRefusedLocationPermissionShowsItsMessage() throws Exception {
        checkIn("B1", "G1");
        RoomKeyBottomSheetFragment sheet = openKey();
        // the key is ready, so the sheet asks for the location, explaining why first
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "find the door locks near you"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        waitFor(() -> shows(sheet.getView(), "Please turn on location services"));
    }

    @Test
    public void aKeyInvitationAndAKeyFromTheServerReachTheOpenKeySheetOverTheWebsocket() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WebSocketService socket = Robolectric.buildService(WebSocketService.class).create().get();
        bind(WebSocketService.class, socket.onBind(null));
        // the network monitor that asks for the websocket once the dashboard is connected
        bind(com.novoda.merlin.MerlinService.class, Robolectric.buildService(com.novoda.merlin.MerlinService.class).create().get().onBind(null));
        // the desk has checked the guest in, and the room's key is not issued yet
        HotelFlows.find(server, "bookings", "B1").getAsJsonArray("Guests").get(0).getAsJsonObject().addProperty("Status", "Checkedin");
        RoomKeyBottomSheetFragment sheet = openKey();
        waitFor(() -> !tsm.setups.isEmpty());
        // the hotel renews the device's key chain: SeosInvitationRequested goes to the websocket
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("sessionToken", null);
        String chain = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/API/V1/Key/Chain").header("AGID", token)
                .post(new FormBody.Builder().add("UserId", "U1").add("Context", "AG.User").add("DeviceId", "D1").build()).build()).execute().body().string();
        String code = com.google.gson.JsonParser.parseString(chain).getAsJsonObject().get("InvitationCode").getAsString();
        waitFor(() -> tsm.setups.contains(code));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("WebSocketResponse", "").contains(code));
        // the key issued while the sheet is open is pushed over the websocket and opens the door
        String key = checkIn("B1", "G1");
        waitFor(() -> activated(key) && sheet.seosKeyIntegration.readerConnectionController != null
                && sheet.seosKeyIntegration.readerConnectionController.isScanning());
        SeosDoorReader door = new SeosDoorReader("Room door", 4660, -50, Set.of(key)).placeInRange();
        waitFor(() -> shows(sheet.getView(), "Door unlocked"));
        assertEquals(java.util.List.of(key), door.openedFor);
    }

    @Test
    public void theKeyHelpVideoOpensAndIsCounted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        checkIn("B1", "G1");
        RoomKeyBottomSheetFragment sheet = openKey();
        View video = sheet.binding.agKeyMainLayout.binding.videoText;
        waitFor(() -> video.getVisibility() == View.VISIBLE);
        video.performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://video.stayapp.example/key-help/AssaAbloy", opened.getDataString());
        waitFor(() -> {
            synchronized (server) {
                return server.state().getAsJsonArray("logs").toString().contains("KeyVideoHelpButtonClicked");
            }
        });
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // a tap on a label goes to the clickable view around it
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                click(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

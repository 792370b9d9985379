package com.telmerex.mobile.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import ag.app.android.Control.BroadcastReceiver.GcmMessageBroadcastReceiver;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.core.SdkFacade;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceExchange;
import com.telmerex.mobile.sdk.services.nfc.hce.NfcHceHandler;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import telmerex.BleAir;
import telmerex.DoorReader;
import telmerex.KeyBackend;

/** The SDK's jobs against the key backend stand-in, over HTTPS with the pinned certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BleAir.class)
public class KeyJobsTest {

    static final long PROJECT = 4711;
    static final String ENDPOINT = "endpoint-17";

    KeyBackend backend;
    SdkManagerImpl sdk;
    final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Each test is a new app process: the SDK's process-wide database helpers start empty.
        com.telmerex.mobile.sdk.storage2.DatabaseHelper.primaryHelper = null;
        com.telmerex.mobile.sdk.storage2.DatabaseHelper.secondaryHelper = null;
        com.telmerex.mobile.sdk.storage2.DatabaseHelper.tertiaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.primaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.secondaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.tertiaryHelper = null;
        com.telmerex.mobile.sdk.database.RecordDatabaseHelper.quaternaryHelper = null;
        // Android's crypto provider has the BKS key store the SDK pins certificates in.
        Security.addProvider(new BouncyCastleProvider());
        backend = KeyBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        Bundle meta = new Bundle();
        meta.putString(SdkFacade.META_BACKEND_URL, backend.url());
        meta.putString(SdkFacade.META_BACKEND_USER, KeyBackend.USER);
        meta.putString(SdkFacade.META_BACKEND_PASSWORD, KeyBackend.PASSWORD);
        meta.putString(SdkFacade.META_BACKEND_CERTIFICATE, backend.certificate());
        info.applicationInfo.metaData = meta;
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(android.bluetooth.BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        sdk = new SdkManagerImpl(context);
        sdk.start();
        sdk.registerForRegistrationEvents(new TelmerexMobileSdkRegistrationEventListener() {
            public void backendRegistrationStartDoneEvent(TelmerexMobileSdkStatus s) { events.add("start " + (s.isSuccess() ? "OK" : s.toString())); }
            public void backendRegistrationFinishedDoneEvent(TelmerexMobileSdkStatus s) { events.add("finished " + (s.isSuccess() ? "OK" : s.toString())); }
            public void backendUnregisterDoneEvent(TelmerexMobileSdkStatus s) { events.add("unregistered " + (s.isSuccess() ? "OK" : s.toString())); }
        });
        sdk.registerForSynchronizeEvents(new TelmerexMobileSdkSynchronizeEventListener() {
            public void backendSynchronizeStartEvent() { events.add("sync"); }
            public void backendSynchronizeDoneEvent(TelmerexMobileSdkStatus s) { events.add("synced " + (s.isSuccess() ? "OK" : s.toString())); }
        });
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    void register() throws Exception {
        ArrayList<RfInterface> interfaces = new ArrayList<>();
        interfaces.add(RfInterface.BLE);
        interfaces.add(RfInterface.NFC_HCE);
        sdk.initiateRegistration(String.valueOf(PROJECT), interfaces, ENDPOINT);
        await(() -> events.contains("start OK") || events.toString().contains("FAILED"));
        assertEquals("[start OK]", events.toString());
        sdk.register(backend.invitationCode(ENDPOINT));
        await(() -> events.size() > 1);
        assertEquals("finished OK", events.get(1));
    }

    void synchronize() throws Exception {
        events.clear();
        sdk.synchronizeWithBackend();
        await(() -> events.stream().anyMatch(e -> e.startsWith("synced")));
        assertEquals("[sync, synced OK]", events.toString());
    }

    @Test
    public void synchronizeBringsTheIssuedKeyWithItsBooking() throws Exception {
        register();
        KeyBackend.KeyFile key = backend.issueKey(ENDPOINT, "B-1001", "101", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        assertEquals("deployed", key.state);
        ArrayList<TelmerexNeonFile> files = sdk.getAllFiles();
        assertEquals(1, files.size());
        assertEquals(TelmerexNeonFileState.DEPLOYED, files.get(0).getFileState());
        assertEquals("B-1001", files.get(0).getMetaData().get("bookingId").getStringValue());
    }

    @Test
    public void aRestartedSdkStillHoldsTheRegistrationAndTheKey() throws Exception {
        register();
        backend.issueKey(ENDPOINT, "B-1005", "105", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        SdkManagerImpl restarted = new SdkManagerImpl(ApplicationProvider.getApplicationContext());
        restarted.start();
        assertTrue(restarted.isRegisteredToBackend());
        assertEquals("B-1005", restarted.getAllFiles().get(0).getMetaData().get("bookingId").getStringValue());
    }

    @Test
    public void removalRequestDeletesTheKeyOnTheNextSynchronize() throws Exception {
        register();
        KeyBackend.KeyFile key = backend.issueKey(ENDPOINT, "B-1002", "102", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        sdk.core.requestRemoveFile(sdk.resolveFile(sdk.getAllFiles().get(0)));
        await(() -> key.revoked);
        synchronize();
        assertEquals("removed", key.state);
        assertEquals(0, sdk.getAllFiles().size());
    }

    @Test
    public void unregisterForgetsTheRegistrationAndTheKeys() throws Exception {
        register();
        backend.issueKey(ENDPOINT, "B-1003", "103", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        events.clear();
        sdk.core.unregister();
        await(() -> !events.isEmpty());
        assertEquals("[unregistered OK]", events.toString());
        assertFalse(sdk.isRegisteredToBackend());
        assertEquals(0, sdk.getAllFiles().size());
        assertEquals(null, backend.endpoint(ENDPOINT));
    }

    @Test
    public void doorReaderOpensWithTheKeyAndTheAppGetsTheLocksAnswer() throws Exception {
        List<byte[]> lockMessages = new ArrayList<>();
        sdk.registerForReaderEvents(new TelmerexReaderEventListenerV2() {
            public void readerConnectEvent(long id, TelmerexMobileSdkFileAddressingMode mode, int status, RfInterface rf) { events.add("connect " + id + " " + rf); }
            public void readerAddedLcMessageEvent(int id, RfInterface rf) { }
            public void readerLcMessagePollingEvent(LcMessageMode mode, RfInterface rf) { }
            public void readerLcMessageEvent(byte[] message) { lockMessages.add(message); }
        });
        register();
        backend.issueKey(ENDPOINT, "B-1004", "104", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        sdk.setLcProjectAddressingMode();
        sdk.activateFile(sdk.getAllFiles().get(0));
        sdk.activateRfInterface();
        await(() -> BleAir.peripheral() != null);
        await(() -> { try { return sdk.isRfInterfaceActive(); } catch (Exception e) { throw new IllegalStateException(e); } });

        DoorReader door = new DoorReader(PROJECT, backend.siteKey(PROJECT), "104");
        assertTrue(door.unlock());
        assertTrue(door.keyContent.startsWith("104|B-1004|"));
        await(() -> !lockMessages.isEmpty());
        assertArrayEquals(door.lcMessage, lockMessages.get(0));
    }

    @Test
    public void theLocksRecordForTheBackendGoesOutOnceAndLeavesTheQueue() throws Exception {
        register();
        backend.issueKey(ENDPOINT, "B-1010", "110", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        sdk.setLcProjectAddressingMode();
        sdk.activateFile(sdk.getAllFiles().get(0));
        sdk.activateRfInterface();
        await(() -> BleAir.peripheral() != null);
        DoorReader door = new DoorReader(PROJECT, backend.siteKey(PROJECT), "110");
        door.audit = "opened 110".getBytes(StandardCharsets.UTF_8);
        assertTrue(door.unlock());
        assertEquals(1, sdk.core.getLcMessageCount());
        synchronize();
        synchronize();
        assertEquals(1, backend.endpoint(ENDPOINT).lcMessages.size());
        assertEquals(0, sdk.core.getLcMessageCount());
    }

    @Test
    public void aReaderListenerThatThrowsDoesNotKeepTheConnectFromTheNextListener() throws Exception {
        sdk.registerForReaderEvents(new TelmerexReaderEventListenerV2() {
            public void readerConnectEvent(long id, TelmerexMobileSdkFileAddressingMode mode, int status, RfInterface rf) { throw new IllegalStateException("listener fault"); }
            public void readerAddedLcMessageEvent(int id, RfInterface rf) { }
            public void readerLcMessagePollingEvent(LcMessageMode mode, RfInterface rf) { }
            public void readerLcMessageEvent(byte[] message) { }
        });
        sdk.registerForReaderEvents(new TelmerexReaderEventListenerV2() {
            public void readerConnectEvent(long id, TelmerexMobileSdkFileAddressingMode mode, int status, RfInterface rf) { events.add("connect " + id + " " + rf); }
            public void readerAddedLcMessageEvent(int id, RfInterface rf) { }
            public void readerLcMessagePollingEvent(LcMessageMode mode, RfInterface rf) { }
            public void readerLcMessageEvent(byte[] message) { }
        });
        register();
        backend.issueKey(ENDPOINT, "B-1008", "108", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        sdk.setLcProjectAddressingMode();
        sdk.activateFile(sdk.getAllFiles().get(0));
        sdk.activateRfInterface();
        await(() -> BleAir.peripheral() != null);
        assertTrue(new DoorReader(PROJECT, backend.siteKey(PROJECT), "108").unlock());
        await(() -> events.stream().anyMatch(e -> e.startsWith("connect")));
        assertEquals("connect " + PROJECT + " BLE", events.stream().filter(e -> e.startsWith("connect")).findFirst().get());
    }

    @Test
    public void thePushOfAnIssuedKeyReachesTheSdkThroughTheAppsReceiver() throws Exception {
        register();
        KeyBackend.KeyFile key = backend.issueKey(ENDPOINT, "B-1006", "106", System.currentTimeMillis() / 1000 + 86400);
        SdkManagerImpl.instance = sdk;
        events.clear();
        for (String collapseKey : backend.endpoint(ENDPOINT).pushes) {
            new GcmMessageBroadcastReceiver().onReceive(ApplicationProvider.getApplicationContext(),
                    new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("collapse_key", collapseKey));
        }
        await(() -> events.contains("synced OK"));
        assertEquals("deployed", key.state);
    }

    @Test
    public void aWrongInvitationCodeIsRefused() throws Exception {
        ArrayList<RfInterface> interfaces = new ArrayList<>();
        interfaces.add(RfInterface.BLE);
        sdk.initiateRegistration(String.valueOf(PROJECT), interfaces, ENDPOINT);
        await(() -> !events.isEmpty());
        sdk.register("not-the-code");
        await(() -> events.size() > 1);
        assertTrue(events.get(1), events.get(1).contains("REGISTRATION_FAILED"));
        assertFalse(sdk.isRegisteredToBackend());
    }

    @Test
    public void aServerWithoutThePinnedCertificateIsRefused() throws Exception {
        KeyBackend other = KeyBackend.start();
        try {
            Context context = ApplicationProvider.getApplicationContext();
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                    .applicationInfo.metaData.putString(SdkFacade.META_BACKEND_URL, other.url());
            sdk = new SdkManagerImpl(context);
            sdk.start();
            sdk.registerForRegistrationEvents(new TelmerexMobileSdkRegistrationEventListener() {
                public void backendRegistrationStartDoneEvent(TelmerexMobileSdkStatus s) { events.add(s.toString()); }
                public void backendRegistrationFinishedDoneEvent(TelmerexMobileSdkStatus s) { }
                public void backendUnregisterDoneEvent(TelmerexMobileSdkStatus s) { }
            });
            ArrayList<RfInterface> interfaces = new ArrayList<>();
            interfaces.add(RfInterface.BLE);
            sdk.initiateRegistration(String.valueOf(PROJECT), interfaces, ENDPOINT);
            await(() -> !events.isEmpty());
            assertTrue(events.get(0), events.get(0).contains("REGISTRATION_FAILED"));
            assertEquals(null, other.endpoint(ENDPOINT));
        } finally {
            other.stop();
        }
    }

    @Test
    public void aDoorWithAnotherSiteKeyCannotAuthenticateTheKey() throws Exception {
        register();
        backend.issueKey(ENDPOINT, "B-1007", "107", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        sdk.setLcProjectAddressingMode();
        sdk.activateFile(sdk.getAllFiles().get(0));
        sdk.activateRfInterface();
        await(() -> BleAir.peripheral() != null);
        DoorReader door = new DoorReader(PROJECT, new byte[16], "107");
        IllegalStateException refused = assertThrows(IllegalStateException.class, door::unlock);
        assertTrue(refused.getMessage(), refused.getMessage().startsWith("command f1 refused"));
        assertEquals(null, door.keyContent);
    }

    @Test
    public void aDeleteThatFailsOnALaterFileLeavesTheKeyOpeningTheDoor() throws Exception {
        register();
        KeyBackend.KeyFile key = backend.issueKey(ENDPOINT, "B-1009", "109", System.currentTimeMillis() / 1000 + 86400);
        synchronize();
        sdk.setLcProjectAddressingMode();
        sdk.activateFile(sdk.getAllFiles().get(0));
        sdk.activateRfInterface();
        await(() -> BleAir.peripheral() != null);

        // The key and a sub file the phone does not hold, listed so that the key is deleted first.
        FileId main = new FileId(PROJECT, key.fileId);
        byte[] missing = new byte[12];
        while (true) {
            HashMap<FileId, Boolean> order = new HashMap<>();
            order.put(main, true);
            order.put(new FileId(PROJECT, missing), true);
            if (order.keySet().iterator().next().equals(main)) {
                break;
            }
            missing[0]++;
        }
        String request = "{\"apiVersion\":3,\"caller\":\"LC\",\"operation\":\"LC_DELETE_2\","
                + "\"mainFileName\":" + fileName(key.fileId) + ",\"fileList\":[{\"fileName\":" + fileName(key.fileId)
                + "},{\"fileName\":" + fileName(missing) + "}]}";
        String answer = new String(Base64.getDecoder().decode(
                sdk.core.resolveAlias(Base64.getEncoder().encodeToString(request.getBytes(StandardCharsets.UTF_8)))), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"description\":\"File not found\""));

        assertEquals(1, sdk.getAllFiles().size());
        assertTrue(new DoorReader(PROJECT, backend.siteKey(PROJECT), "109").unlock());
    }

    static String fileName(byte[] fileId) {
        return "{\"projectId\":" + PROJECT + ",\"fileId\":\"" + Base64.getEncoder().encodeToString(fileId) + "\"}";
    }

    @Test
    public void aKeyRevokedBeforeItReachedThePhoneIsReportedAsFileNotFound() throws Exception {
        register();
        KeyBackend.KeyFile key = backend.issueKey(ENDPOINT, "B-1008", "108", System.currentTimeMillis() / 1000 + 86400);
        backend.revokeKey(key);
        synchronize();
        assertTrue(key.lastError, key.lastError.contains("\"description\":\"File not found\""));
    }

    @Test
    public void registersTheEndpointWithTheInvitationCode() throws Exception {
        register();
        assertTrue(sdk.isRegisteredToBackend());
        assertNotNull(backend.endpoint(ENDPOINT).deviceId);
    }

    @Test
    public void anNfcReaderGetsAnAnswerWhileTheSdkHasNoHceCallback() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        NfcHceExchange exchange = Robolectric.buildService(NfcHceExchange.class).create().get();
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, NfcHceExchange.class), exchange.onBind(null));
        NfcHceHandler hce = Robolectric.buildService(NfcHceHandler.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] select = {0x00, (byte) 0xA4, 0x04, 0x00, 0x10, (byte) 0xA0, 0x00, 0x00, 0x03, 0x57, 0x00, 0x07,
                0x00, 0x00, 0x00, 0x68, 0x00, 0x00, 0x00, 0x00, 0x00};
        assertArrayEquals(new byte[] {(byte) 0x90, 0x00}, hce.processCommandApdu(select, null));
        assertArrayEquals(new byte[] {0x69, (byte) 0x85}, hce.processCommandApdu(new byte[] {(byte) 0x80, (byte) 0xF0, 0x00, 0x00, 0x00}, null));
    }
}

package com.oblevex.justinmobile.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.os.Looper;

import com.oblevex.justinmobile.obscured.DeviceManagerFactory;
import com.oblevex.justinmobile.sdk.common.OpResult;
import com.oblevex.justinmobile.sdk.common.UnlockingParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import salto.SaltoLock;

/** Opening a Salto lock over BLE through JustinBle, against the lock stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JustinBleTest {
    private static final String KEY_ID = "0000A1B2";
    private static final String KN = "00112233445566778899AABBCCDDEEFF";
    private static final byte[] INSTALLATION = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final byte[] UNIT = {0, 0, 2, 4};

    private final Application app = RuntimeEnvironment.getApplication();
    private final Results results = new Results();
    private DigitalKey key;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        JustinBleService service = Robolectric.buildService(JustinBleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JustinBleService.class), service.onBind(null));
        DeviceManagerFactory.INSTANCE.getManagers().clear();
        key = new DigitalKey("C008" + SaltoLock.hex(INSTALLATION) + "C104" + KEY_ID + "C210" + KN);
    }

    @Test
    public void opensTheLockWithTheKey() throws Exception {
        SaltoLock lock = lock(KEY_ID);
        unlock(lock);
        assertTrue(results.found);
        assertNull(results.failure);
        assertEquals(SaltoLock.OPENED, results.result.getOpResult());
        assertEquals(OpResult.Group.ACCEPTED, OpResult.getGroup(results.result.getOpResult()));
        assertNotNull(results.result.getAuditTrailEvents());
        assertEquals(Collections.singletonList(KEY_ID), lock.openedFor);
    }

    @Test
    public void aKeyTheLockDoesNotKnowIsRejected() throws Exception {
        SaltoLock lock = lock("0000FFFF");
        unlock(lock);
        assertEquals(OpResult.Group.REJECTED, OpResult.getGroup(results.result.getOpResult()));
        assertTrue(lock.openedFor.isEmpty());
    }

    @Test
    public void aLockOutOfReachFails() throws Exception {
        new JustinBle(app).startUnlocking(new UnlockingParams.Builder().build(), () -> key, results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(410, results.failure.getErrorCode());
        assertNull(results.result);
    }

    @Test
    public void aLegacyLockWithoutTheProtocolInfoCharacteristicFails() throws Exception {
        byte[] uuid = SaltoLock.unhex("B6E60001E2E3BC824C72929D0D29CA17");
        byte[] record = new byte[18];
        record[0] = 17;
        record[1] = 0x07;
        for (int i = 0; i < 16; i++) {
            record[2 + i] = uuid[15 - i];
        }
        unlockWithoutTheProtocolInfoCharacteristic(record);
    }

    @Test
    public void aBluenetLockWithoutTheProtocolInfoCharacteristicFails() throws Exception {
        unlockWithoutTheProtocolInfoCharacteristic(new byte[]{2, 0x01, 0x06, 6, (byte) 0xFF, (byte) 0x99, 0x01, 0x00, 0x00, 0x03});
    }

    private SaltoLock lock(String keyId) {
        return new SaltoLock("C0:FF:EE:00:00:01", Collections.singletonMap(keyId, SaltoLock.unhex(KN)), INSTALLATION, UNIT).install(app);
    }

    private void unlock(SaltoLock lock) throws JustinException {
        new JustinBle(app).startUnlocking(new UnlockingParams.Builder().build(), () -> key, results);
        shadowOf(Looper.getMainLooper()).idle();
        lock.advertise();
        for (int i = 0; i < 200 && results.result == null && results.failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no result", results.result);
    }

    /** A lock whose service holds only the write characteristic, advertising the given record: the unlocking fails. */
    private void unlockWithoutTheProtocolInfoCharacteristic(byte[] record) throws JustinException {
        String address = "C0:FF:EE:00:00:02";
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(UUID.fromString("B6E60001-E2E3-BC82-4C72-929D0D29CA17"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).notifyConnection(address);
        });
        new JustinBle(app).startUnlocking(new UnlockingParams.Builder().build(), () -> key, results);
        shadowOf(Looper.getMainLooper()).idle();
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        for (int i = 0; i < 200 && results.result == null && results.failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no failure", results.failure);
        assertNull(results.result);
    }

    private static final class Results implements IJustinBleResultAndDiscoverCallbacks {
        boolean found;
        JustinResult result;
        JustinException failure;

        @Override
        public void onDeviceFound() {
            found = true;
        }

        @Override
        public void onSuccess(JustinResult justinResult) {
            result = justinResult;
        }

        @Override
        public void onFailure(JustinException justinException) {
            failure = justinException;
        }
    }
}

// Stand-in for a TESA door lock (a device, not rebuilt): it advertises the lock service to
// Robolectric's BLE scanner and answers the library at the GATT callback boundary. On connection
// it offers the lock's services; once the phone subscribes it sends a fresh challenge, takes the
// key and the open command encrypted with that challenge, and answers on the response
// characteristic: code 0 and an opening record when the key and door match, 1 for another key,
// 2 for another door.
package tesa;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

public final class TesaLock {
    static final UUID LOCK = UUID.fromString("9A0852AC-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID CHALLENGE = UUID.fromString("9A085658-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID COMMAND = UUID.fromString("9A085D10-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID RESPONSE = UUID.fromString("9A085E14-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID STATUS = UUID.fromString("9A085AD6-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID NAME = UUID.fromString("9A085F9A-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID KEY = UUID.fromString("9A08608A-C541-11E7-ABC4-CEC278B6B50A");
    static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    public final String door;
    public final byte[] key;
    /** The opening records of the times the lock opened. */
    public final List<byte[]> openings = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public TesaLock(String address, String door, String keyHex) {
        this.address = address;
        this.door = door;
        this.key = hex(keyHex);
    }

    /** Makes the lock advertise and take connections. */
    public TesaLock install(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        byte[] uuid = new byte[16];
        java.nio.ByteBuffer.wrap(uuid).putLong(LOCK.getMostSignificantBits()).putLong(LOCK.getLeastSignificantBits());
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(17);
        record.write(0x07);
        for (int i = 15; i >= 0; i--) {
            record.write(uuid[i]);
        }
        byte[] name = ("TESA " + door).getBytes(StandardCharsets.US_ASCII);
        record.write(name.length + 1);
        record.write(0x09);
        record.write(name, 0, name.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -50, System.nanoTime());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        shadowOf(device).setGattConnectionInterceptor(this::connect);
        // scans already running hear the advertising lock too
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return this;
    }

    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService lock = new BluetoothGattService(LOCK, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        lock.addCharacteristic(notifying(CHALLENGE));
        lock.addCharacteristic(notifying(RESPONSE));
        lock.addCharacteristic(writable(COMMAND));
        lock.addCharacteristic(writable(KEY));
        lock.addCharacteristic(writable(STATUS));
        lock.addCharacteristic(readable(NAME, ("TESA " + door).getBytes(StandardCharsets.ISO_8859_1)));
        BluetoothGattService info = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(readable(FIRMWARE, new byte[]{0x05, 0x20}));
        shadow.addDiscoverableService(lock);
        shadow.addDiscoverableService(info);
        shadow.setGattCallback(new Session(gatt, shadow.getGattCallback(), lock));
        shadow.notifyConnection(address);
    }

    /** One connection: the challenge sent and what the phone wrote. */
    private final class Session extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;
        final BluetoothGattService lock;
        final byte[] challenge = new byte[20];
        final ByteArrayOutputStream keyWritten = new ByteArrayOutputStream();

        Session(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattService lock) {
            this.gatt = gatt;
            this.phone = phone;
            this.lock = lock;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            phone.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            phone.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            phone.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            phone.onDescriptorWrite(g, d, status);
            if (d.getCharacteristic().getUuid().equals(CHALLENGE) && Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                random.nextBytes(challenge);
                notifyPhone(CHALLENGE, challenge);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            phone.onCharacteristicWrite(g, c, status);
            if (c.getUuid().equals(KEY)) {
                keyWritten.write(value, 0, value.length);
            } else if (c.getUuid().equals(COMMAND)) {
                answer(value);
            }
        }

        private void answer(byte[] command) {
            byte code;
            byte[] record = new byte[0];
            if (!Arrays.equals(decrypt(keyWritten.toByteArray(), "TESA_CLAVE"), pad(key))) {
                code = 0x01;
            } else if (!new String(decrypt(command, "TESA_CLAVE"), StandardCharsets.UTF_8).replace("\0", "").equals(door)) {
                code = 0x02;
            } else {
                code = 0x00;
                record = ("OPENED " + door + " " + System.currentTimeMillis() / 1000).getBytes(StandardCharsets.US_ASCII);
                openings.add(record);
            }
            notifyPhone(RESPONSE, new byte[]{3, (byte) (record.length >> 8), (byte) record.length, code});
            for (int start = 0; start < record.length; start += 20) {
                notifyPhone(RESPONSE, Arrays.copyOfRange(record, start, Math.min(record.length, start + 20)));
            }
        }

        private byte[] decrypt(byte[] data, String label) {
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                byte[] code = sha1.digest(challenge);
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(code);
                md5.update(label.getBytes());
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5.digest(), "AES"));
                return data.length == 0 || data.length % 16 != 0 ? new byte[0] : cipher.doFinal(data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("deprecation")
        private void notifyPhone(UUID characteristic, byte[] value) {
            BluetoothGattCharacteristic c = lock.getCharacteristic(characteristic);
            c.setValue(value);
            phone.onCharacteristicChanged(gatt, c, value);
        }
    }

    private static byte[] pad(byte[] data) {
        return Arrays.copyOf(data, (data.length + 15) / 16 * 16);
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    private static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private static BluetoothGattCharacteristic readable(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        return c;
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

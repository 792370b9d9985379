// Stand-in for a Salto BLUENET door lock (a device, not rebuilt): it advertises to the scan
// callbacks of Robolectric's BLE scanner and answers the SDK at the GATT callback boundary as a
// lock of protocol 0200. On connection it offers the lock service; it answers the protocol info
// read with version 0200 and its installation and unit ids; once the phone subscribes it selects
// the key, and when the key id is on its access list runs the SSP handshake with that key's kN
// and writes result 2 (opened) with an audit record to the key's result tag, encrypted;
// otherwise it writes result 3 (rejected) in clear. Then it disconnects.
package salto;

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
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

public final class SaltoLock {
    static final UUID SERVICE = UUID.fromString("B6E60001-E2E3-BC82-4C72-929D0D29CA17");
    static final UUID READ = UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17");
    static final UUID WRITE = UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int OPENED = 0x02;
    public static final int REJECTED = 0x03;

    public final String address;
    /** The keys the lock opens for: kN by key id (hex). */
    public final Map<String, byte[]> accessList;
    public final byte[] installationId;
    public final byte[] unitId;
    /** The key ids the lock opened for. */
    public final List<String> openedFor = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private BluetoothAdapter adapter;

    public SaltoLock(String address, Map<String, byte[]> accessList, byte[] installationId, byte[] unitId) {
        this.address = address;
        this.accessList = accessList;
        this.installationId = installationId;
        this.unitId = unitId;
    }

    public SaltoLock install(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor(this::connect);
        return this;
    }

    /** Sends one advertisement, with the BLUENET manufacturer data, to the running scans. */
    public void advertise() {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        byte[] record = {2, 0x01, 0x06, 6, (byte) 0xFF, (byte) 0x99, 0x01, 0x00, 0x00, 0x03};
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        read.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write(new byte[]{0x01, 0x00, 0x02}, 0, 3);
        info.write(new byte[]{(byte) 0xC0, (byte) installationId.length}, 0, 2);
        info.write(installationId, 0, installationId.length);
        info.write(new byte[]{(byte) 0xC1, (byte) unitId.length}, 0, 2);
        info.write(unitId, 0, unitId.length);
        read.setValue(info.toByteArray());
        service.addCharacteristic(read);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Session(gatt, shadow, shadow.getGattCallback(), read));
        shadow.notifyConnection(address);
    }

    /** One connection: where the session stands, its IV, key and randoms. */
    private final class Session extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic read;
        byte[] iv = new byte[16];
        byte[] key;
        String keyId;
        byte[] randomA;
        byte[] randomB;
        int step;

        Session(BluetoothGatt gatt, ShadowBluetoothGatt shadow, BluetoothGattCallback phone, BluetoothGattCharacteristic read) {
            this.gatt = gatt;
            this.shadow = shadow;
            this.phone = phone;
            this.read = read;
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
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            phone.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            phone.onDescriptorWrite(g, d, status);
            if (step == 0) {
                step = 1;
                send(new byte[]{0x00, (byte) 0xA4});
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            phone.onCharacteristicWrite(g, c, status);
            if (step == 1) {
                selected(value);
            } else if (step == 2) {
                step1Answered(value);
            } else if (step == 3) {
                step2Answered(value);
            } else if (step == 4 || step == 5) {
                byte[] answer = step == 4 ? open(value) : Arrays.copyOfRange(value, 1, value.length);
                if (!Arrays.equals(answer, new byte[]{(byte) 0x90, 0x00})) {
                    throw new IllegalStateException("The phone refused the result");
                }
                if (step == 4) {
                    openedFor.add(keyId);
                }
                step = 6;
                new Handler(Looper.getMainLooper()).post(() -> shadow.notifyDisconnection(address));
            }
        }

        /** The phone answered the select with its key id; an unknown key is rejected at once. */
        private void selected(byte[] reply) {
            keyId = hex(Arrays.copyOfRange(reply, 1, reply.length - 2));
            key = accessList.get(keyId);
            if (key == null) {
                step = 5;
                send(concat(new byte[]{0x00, (byte) 0xD6, 0x01, 0x0B}, new byte[]{REJECTED}));
            } else {
                step = 2;
                send(new byte[]{0x01, 0x01});
            }
        }

        private void step1Answered(byte[] reply) {
            byte[] plain = open(reply);
            randomB = Arrays.copyOfRange(plain, 1, 17);
            randomA = new byte[16];
            random.nextBytes(randomA);
            step = 3;
            send(seal((byte) 0x03, concat(new byte[]{0x02}, concat(randomA, rotateRight(randomB)))));
        }

        private void step2Answered(byte[] reply) {
            byte[] plain = open(reply);
            if (!Arrays.equals(Arrays.copyOfRange(plain, 1, 17), rotateRight(randomA))) {
                throw new IllegalStateException("RandomA' mismatch");
            }
            key = new byte[16];
            System.arraycopy(randomA, 0, key, 0, 4);
            System.arraycopy(randomB, 0, key, 4, 4);
            System.arraycopy(randomA, 12, key, 8, 4);
            System.arraycopy(randomB, 12, key, 12, 4);
            byte[] audit = new byte[16];
            random.nextBytes(audit);
            byte[] result = concat(new byte[]{OPENED, (byte) 0xC1, 0x10}, concat(audit, new byte[]{(byte) 0xC2, 0x02, 0x00, 0x01}));
            step = 4;
            send(seal((byte) 0x02, concat(new byte[]{(byte) 0xD6, 0x01, 0x0B}, result)));
        }

        /** Encrypts content with its CRC and padding, and chains the IV on. */
        private byte[] seal(byte flags, byte[] content) {
            byte[] framed = concat(content, crc(content));
            byte[] padded = Arrays.copyOf(framed, (framed.length / 16 + 1) * 16);
            padded[framed.length] = (byte) 0x80;
            byte[] encrypted = aes(Cipher.ENCRYPT_MODE, padded);
            iv = Arrays.copyOfRange(encrypted, encrypted.length - 16, encrypted.length);
            return concat(new byte[]{flags}, encrypted);
        }

        /** Decrypts a packet of the phone, checks its CRC and returns its content. */
        private byte[] open(byte[] packet) {
            byte[] encrypted = Arrays.copyOfRange(packet, 1, packet.length);
            byte[] plain = aes(Cipher.DECRYPT_MODE, encrypted);
            iv = Arrays.copyOfRange(packet, packet.length - 16, packet.length);
            int end = plain.length - 1;
            while (plain[end] == 0) {
                end--;
            }
            byte[] framed = Arrays.copyOf(plain, end);
            byte[] content = Arrays.copyOf(framed, framed.length - 2);
            if (!Arrays.equals(crc(content), Arrays.copyOfRange(framed, framed.length - 2, framed.length))) {
                throw new IllegalStateException("Bad CRC from the phone");
            }
            return content;
        }

        private byte[] aes(int mode, byte[] data) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                return cipher.doFinal(data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("deprecation")
        private void send(byte[] packet) {
            read.setValue(packet);
            phone.onCharacteristicChanged(gatt, read, packet);
        }
    }

    static byte[] crc(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }

    static byte[] rotateRight(byte[] data) {
        byte[] rotated = new byte[data.length];
        System.arraycopy(data, 0, rotated, 1, data.length - 1);
        rotated[0] = data[data.length - 1];
        return rotated;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }
}

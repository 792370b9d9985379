// Stand-in for a door lock of the bundled lock SDK (a device, not rebuilt): it advertises to the
// scan callbacks of Robolectric's BLE scanner (a DirectKey 3.0 broker with its serial number and
// system code) and answers the SDK at the GATT callback boundary. On connection it offers the
// session service: a fresh device secret to read, a write characteristic for frames and a notify
// characteristic for replies, both split into packets with a two-byte header. To the
// start-connection frame it recovers the phone's PIN key from the frame's encrypted copy with its
// site key, derives the session keys from it, its secret and the phone's nonce, and checks the
// PDA key, the id cookie's system code and that the config cookie carries that same encrypted
// PIN key. To the obtain-key frame it opens (status 0) when the frame's device permission is for
// this lock's serial number and valid now, and refuses otherwise (status 0x4C).
package onity;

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

import com.brivono.fs.trframework.CryptoUtils;
import com.brivono.fs.trframework.SessionData;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

public final class OnityLock {
    static final UUID SERVICE = uuid("FEA7");
    static final UUID SECRET = uuid("FEA8");
    static final UUID WRITE = uuid("FEA9");
    static final UUID NOTIFY = uuid("FEAA");
    static final UUID RESEND = uuid("FEAB");
    static final UUID ACK = uuid("FEAC");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int OPENED = 0x00;
    public static final int REFUSED = 0x4C;

    public final String address;
    public final long serial;
    final long systemCode;
    final byte[] siteKey;
    final byte[] pdaKey;
    /** The statuses it answered open requests with. */
    public final List<Integer> opens = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private BluetoothAdapter adapter;

    OnityLock(String address, long serial, long systemCode, byte[] siteKey, byte[] pdaKey) {
        this.address = address;
        this.serial = serial;
        this.systemCode = systemCode;
        this.siteKey = siteKey;
        this.pdaKey = pdaKey;
    }

    static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805F9B34FB");
    }

    public OnityLock install(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor(this::connect);
        return this;
    }

    /** Sends one advertisement to the running scans. */
    public void advertise() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xA7, (byte) 0xFE}, 0, 7);
        byte[] supra = new byte[13];
        supra[0] = 0x01;
        supra[1] = 0x43;
        supra[2] = 0x51;
        supra[4] = 0x01;
        putInt(supra, 5, serial);
        putInt(supra, 9, systemCode);
        record.write(new byte[]{(byte) (supra.length + 3), (byte) 0xFF, 0x1B, 0x0A}, 0, 4);
        record.write(supra, 0, supra.length);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -55, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        byte[] secret = new byte[16];
        random.nextBytes(secret);
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(SECRET, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        read.setValue(secret);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(read);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(RESEND, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(ACK, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Session(gatt, shadow.getGattCallback(), notify, secret));
        shadow.notifyConnection(address);
    }

    /** One connection: the packets of the frame being received and the session keys. */
    private final class Session extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic notify;
        final byte[] secret;
        final Handler main = new Handler(Looper.getMainLooper());
        byte[] frame;
        int received;
        SessionData keys;
        boolean admitted;
        byte[] permission;

        Session(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic notify, byte[] secret) {
            this.gatt = gatt;
            this.phone = phone;
            this.notify = notify;
            this.secret = secret;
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
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            phone.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            phone.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] packet = c.getValue();
            if (WRITE.equals(c.getUuid()) && packet != null && packet.length > 2) {
                int total = (packet[0] & 0xff) | ((packet[1] & 0x0f) << 8);
                int index = (packet[1] & 0xf0) >> 4;
                if (index == 0) {
                    frame = new byte[total];
                    received = 0;
                }
                System.arraycopy(packet, 2, frame, index * 18, packet.length - 2);
                received += packet.length - 2;
                if (received == total) {
                    final byte[] complete = frame;
                    main.post(() -> answer(complete));
                }
            }
            phone.onCharacteristicWrite(g, c, status);
        }

        void answer(byte[] message) {
            if ((message[0] & 0xff) == 0x10) {
                reply(new byte[]{(byte) 0x90, (byte) startConnection(message), 0x37});
                return;
            }
            if (keys == null) {
                return;
            }
            CryptoUtils.CryptoResult plain = CryptoUtils.decodePacket(keys, message);
            if (plain.status != 0 || plain.data.length < 1 || (plain.data[0] & 0xff) != 0x21) {
                reply(new byte[]{(byte) 0xA1, 0x25});
                return;
            }
            int status = admitted && permits(permission) ? OPENED : REFUSED;
            opens.add(status);
            reply(new byte[]{(byte) 0xA1, (byte) status});
        }

        /** Takes the start-connection frame: handle, PIN key under site key, PDA key, nonce, secret part. */
        int startConnection(byte[] message) {
            byte[] mac = Arrays.copyOfRange(message, 2, 18);
            byte[] pda = Arrays.copyOfRange(message, 18, 21);
            byte[] nonce = Arrays.copyOfRange(message, 21, 37);
            byte[] kPin = aes(Cipher.DECRYPT_MODE, mac);
            keys = new SessionData();
            keys.publicKey = xor(secret, nonce);
            keys.privateKey = xor(xor(kPin, secret), nonce);
            keys.version = 1;
            CryptoUtils.CryptoResult plain = CryptoUtils.decodePacket(keys, Arrays.copyOfRange(message, 37, message.length));
            if (plain.status != 0 || !Arrays.equals(pda, pdaKey) || plain.data.length < 1 + 16 + 32 + 16 + 4) {
                return 0x25;
            }
            byte[] id = Arrays.copyOfRange(plain.data, 1, 17);
            byte[] config = Arrays.copyOfRange(plain.data, 17, 49);
            permission = Arrays.copyOfRange(plain.data, 1 + 16 + 32 + 16 + 4, plain.data.length);
            admitted = getInt(id, 8) == systemCode && Arrays.equals(Arrays.copyOfRange(config, 8, 24), mac);
            return admitted ? 0 : 0x25;
        }

        /** A device permission for this lock, valid now. */
        boolean permits(byte[] kdp) {
            if (kdp == null || kdp.length < 17 || (kdp[2] & 0xff) != 0x34 || getInt(kdp, 4) != serial) {
                return false;
            }
            long now = OnityServer.slot(System.currentTimeMillis());
            return get24(kdp, 11) <= now && now <= get24(kdp, 14);
        }

        void reply(byte[] plain) {
            byte[] encoded = keys == null ? plain : CryptoUtils.encodePacket(keys, plain);
            for (int index = 0; index * 18 < encoded.length; index++) {
                int length = Math.min(18, encoded.length - index * 18);
                byte[] packet = new byte[length + 2];
                packet[0] = (byte) encoded.length;
                packet[1] = (byte) (((encoded.length >> 8) & 0x0f) | (index << 4));
                System.arraycopy(encoded, index * 18, packet, 2, length);
                notify.setValue(packet);
                phone.onCharacteristicChanged(gatt, notify);
            }
        }
    }

    byte[] aes(int mode, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(siteKey, "AES"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    static void putInt(byte[] data, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >> (24 - 8 * i));
        }
    }

    static long getInt(byte[] data, int offset) {
        long v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) | (data[offset + i] & 0xff);
        }
        return v;
    }

    static long get24(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 16) | ((data[offset + 1] & 0xff) << 8) | (data[offset + 2] & 0xff);
    }
}

// Stand-in for a DormaKaba door lock's BLE reader (a device; not rebuilt): it connects to the
// phone's GATT server through BleAir, finds the service carrying its project id, and runs the
// reader side of the SDK's command frames ([length][command][payload]): session start (01), file
// selection by project (02), challenge (F0) and mutual authentication (F1) with the file's
// read-only key, MACed reads of the file in 16-byte pages (03), and LC messages both ways,
// encrypted and MACed (05), and, when set, its audit record for the key backend (09: first part
// 01, end 03). The file key is derived from the project's site key as the key
// backend derives it. The lock opens when the key's room is its own and the key has not expired;
// its LC message is the records the app reads: 00 result and flags, 01 battery, 02 voltage,
// 03 lock system and model. Commands longer than one ATT write go as prepared writes; answers
// are read in 22-byte blobs.
package telmerex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DoorReader {

    public static final UUID COMMAND = new UUID(0xA000000357000800L, 0L);
    public static final UUID RESPONSE = new UUID(0xA000000357000900L, 0L);
    static final int WRITE_CHUNK = 20;
    static final int READ_CHUNK = 22;

    public final long projectId;
    public final String room;
    private final byte[] siteKey;
    private final BluetoothDevice device =
            BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:04:11");
    private final SecureRandom random = new SecureRandom();

    private BluetoothGattServerCallback phone;
    private BluetoothGattService service;
    private BleAir air;
    private int requestId;
    private byte[] sessionKey;

    /** What the reader read and answered in its last unlock. */
    public String keyContent;
    public byte[] lcMessage;
    public byte[] phoneMessage;
    /** The lock's record for the key backend, handed to the phone after the LC messages; none when null. */
    public byte[] audit;

    public DoorReader(long projectId, byte[] siteKey, String room) {
        this.projectId = projectId;
        this.siteKey = siteKey.clone();
        this.room = room;
    }

    /** Reads the phone's key and answers with the lock's result; true when the door opened. */
    public boolean unlock() throws Exception {
        air = BleAir.peripheral();
        if (air == null) {
            throw new IllegalStateException("no phone offers a key");
        }
        for (BluetoothGattService offered : air.offered()) {
            if (offered.getUuid().getLeastSignificantBits() == projectId) {
                service = offered;
            }
        }
        if (service == null) {
            throw new IllegalStateException("no key of project " + projectId + " offered");
        }
        phone = air.callback();
        phone.onConnectionStateChange(device, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        try {
            return session();
        } finally {
            phone.onConnectionStateChange(device, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private boolean session() throws Exception {
        // 01: session start with the reader's environment record (class 1).
        expectOk(exchange(new byte[]{7, 0x01, 0x00, 0x04, 0x10, 0x00, 0x00, 0x00}), 0x01);

        // 02: select the project's key: project id and an empty file id.
        byte[] select = new byte[18];
        select[0] = 17;
        select[1] = 0x02;
        for (int i = 0; i < 4; i++) {
            select[2 + i] = (byte) (projectId >> (24 - 8 * i));
        }
        byte[] selected = expectOk(exchange(select), 0x02);
        byte[] deriveInfo = Arrays.copyOfRange(selected, 5, 9);
        int size = ((selected[11] & 0xFF) << 8) | (selected[12] & 0xFF);
        byte[] fileKey = KeyBackend.deriveKey(siteKey, deriveInfo, 1);

        // F0/F1: the phone proves the key with our nonce, we prove it with the phone's.
        byte[] challenge = expectOk(exchange(new byte[]{2, (byte) 0xF0, 0}), 0xF0);
        byte[] phoneNonce = aes(Cipher.DECRYPT_MODE, "ECB", fileKey, Arrays.copyOfRange(challenge, 3, 19));
        byte[] readerNonce = new byte[16];
        random.nextBytes(readerNonce);
        byte[] proof = new byte[34];
        proof[0] = 33;
        proof[1] = (byte) 0xF1;
        System.arraycopy(aes(Cipher.ENCRYPT_MODE, "CBC", fileKey, concat(readerNonce, rotate(phoneNonce))), 0, proof, 2, 32);
        byte[] verified = expectOk(exchange(proof), 0xF1);
        byte[] phoneProof = aes(Cipher.DECRYPT_MODE, "ECB", fileKey, Arrays.copyOfRange(verified, 3, 19));
        if (!Arrays.equals(phoneProof, rotate(readerNonce))) {
            throw new IllegalStateException("phone failed authentication");
        }
        sessionKey = new byte[16];
        System.arraycopy(phoneNonce, 0, sessionKey, 0, 4);
        System.arraycopy(readerNonce, 0, sessionKey, 4, 4);
        System.arraycopy(phoneNonce, 12, sessionKey, 8, 4);
        System.arraycopy(readerNonce, 12, sessionKey, 12, 4);

        // 03: read the key in whole 16-byte pages, at most 64 bytes per command.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        int pages = (size + 15) / 16 * 16;
        for (int offset = 0; offset < pages; offset += 64) {
            int length = Math.min(64, pages - offset);
            byte[] read = mac(new byte[]{12, 0x03, (byte) (offset >> 8), (byte) offset, (byte) length});
            byte[] answer = expectOk(exchange(read), 0x03);
            checkMac(answer);
            content.write(answer, 4, answer[3] & 0xFF);
        }
        keyContent = new String(content.toByteArray(), 0, size, StandardCharsets.UTF_8);

        // 05 with no data: pick up what the phone queued for the lock.
        phoneMessage = message(new byte[0]);

        String[] parts = keyContent.split("\\|");
        int result;
        if (parts.length != 3 || !parts[0].equals(room)) {
            result = 0x01;
        } else if (Long.parseLong(parts[2]) < System.currentTimeMillis() / 1000) {
            result = 0x02;
        } else {
            result = 0x00;
        }
        lcMessage = new byte[]{0x00, 0x02, (byte) result, (byte) (result == 0 ? 0x01 : 0x02),
                0x01, 0x01, 0x01,
                0x02, 0x02, 0x0C, (byte) 0x1C,
                0x03, 0x02, 0x01, 0x02};
        message(lcMessage);
        for (byte[] part : audit == null ? new byte[0][] : new byte[][]{concat(new byte[]{0x01, (byte) audit.length}, audit), {0x03, 0x00}}) {
            byte[] encrypted = aes(Cipher.ENCRYPT_MODE, "CBC", sessionKey, Arrays.copyOf(part, (part.length + 15) / 16 * 16));
            checkMac(expectOk(exchange(mac(concat(new byte[]{0, 0x09}, encrypted))), 0x09));
        }
        return result == 0;
    }

    /** One 05 exchange: the lock's LC message goes encrypted and MACed, the phone's queued one comes back. */
    private byte[] message(byte[] data) throws Exception {
        byte[] plain = Arrays.copyOf(data, (data.length + 15) / 16 * 16);
        byte[] encrypted = plain.length == 0 ? plain : aes(Cipher.ENCRYPT_MODE, "CBC", sessionKey, plain);
        byte[] frame = new byte[3 + encrypted.length];
        frame[1] = 0x05;
        frame[2] = (byte) data.length;
        System.arraycopy(encrypted, 0, frame, 3, encrypted.length);
        byte[] answer = expectOk(exchange(mac(frame)), 0x05);
        checkMac(answer);
        int length = answer[3] & 0xFF;
        if (length == 0) {
            return new byte[0];
        }
        byte[] reply = aes(Cipher.DECRYPT_MODE, "CBC", sessionKey, Arrays.copyOfRange(answer, 4, answer.length - 8));
        return Arrays.copyOf(reply, length);
    }

    private byte[] mac(byte[] frame) {
        byte[] macced = Arrays.copyOf(frame, frame.length + 8);
        macced[0] = (byte) (macced.length - 1);
        System.arraycopy(cmac(macced, frame.length), 0, macced, frame.length, 8);
        return macced;
    }

    private void checkMac(byte[] answer) {
        byte[] expected = cmac(answer, answer.length - 8);
        if (!Arrays.equals(Arrays.copyOf(expected, 8), Arrays.copyOfRange(answer, answer.length - 8, answer.length))) {
            throw new IllegalStateException("bad MAC on " + hex(answer));
        }
    }

    private byte[] cmac(byte[] data, int length) {
        CMac cmac = new CMac(new AESEngine());
        cmac.init(new KeyParameter(sessionKey));
        cmac.update(data, 0, length);
        byte[] out = new byte[16];
        cmac.doFinal(out, 0);
        return Arrays.copyOf(out, 8);
    }

    private static byte[] expectOk(byte[] answer, int command) {
        if (answer.length < 3 || (answer[1] & 0xFF) != command || answer[2] != 0) {
            throw new IllegalStateException("command " + Integer.toHexString(command) + " refused: " + hex(answer));
        }
        return answer;
    }

    /** Writes one command to the phone and reads its answer. */
    private byte[] exchange(byte[] frame) throws Exception {
        BluetoothGattCharacteristic command = service.getCharacteristic(COMMAND);
        BluetoothGattCharacteristic response = service.getCharacteristic(RESPONSE);
        if (frame.length <= WRITE_CHUNK) {
            phone.onCharacteristicWriteRequest(device, ++requestId, command, false, true, 0, frame);
        } else {
            for (int offset = 0; offset < frame.length; offset += WRITE_CHUNK) {
                byte[] chunk = Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + WRITE_CHUNK));
                phone.onCharacteristicWriteRequest(device, ++requestId, command, true, true, offset, chunk);
            }
            phone.onExecuteWrite(device, ++requestId, true);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        int expected = -1;
        while (expected < 0 || answer.size() < expected) {
            byte[] chunk = null;
            // The phone may answer later: poll, letting its main thread run, for up to 3 s.
            for (int attempt = 0; attempt < 300 && (chunk == null || chunk.length == 0); attempt++) {
                if (attempt > 0) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(10);
                }
                phone.onCharacteristicReadRequest(device, ++requestId, answer.size(), response);
                chunk = air.answer(requestId);
            }
            if (chunk == null || chunk.length == 0) {
                throw new IllegalStateException("no answer to " + hex(frame));
            }
            answer.write(chunk, 0, Math.min(READ_CHUNK, chunk.length));
            expected = (answer.toByteArray()[0] & 0xFF) + 1;
        }
        return Arrays.copyOf(answer.toByteArray(), expected);
    }

    private static byte[] aes(int mode, String chaining, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/" + chaining + "/NoPadding");
        if ("CBC".equals(chaining)) {
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        } else {
            cipher.init(mode, new SecretKeySpec(key, "AES"));
        }
        return cipher.doFinal(data);
    }

    private static byte[] rotate(byte[] data) {
        byte[] rotated = new byte[data.length];
        System.arraycopy(data, 1, rotated, 0, data.length - 1);
        rotated[data.length - 1] = data[0];
        return rotated;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] joined = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }

    static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}

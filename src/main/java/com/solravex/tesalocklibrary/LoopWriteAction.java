/*
 * Looping Bluetooth write that sends the credential key bytes to the lock's version characteristic
 * in packets. getTotalAmountOfPackets waits for the lock's challenge, encrypts data and stores the
 * result back in data. It must therefore run before getPacket, which only slices that encrypted
 * array, and each further call to it would encrypt again.
 */
package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.tasks.ActionWriteCharacteristicOnLoop;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothAction;

import java.util.Locale;

final class LoopWriteAction
extends ActionWriteCharacteristicOnLoop {
    public long startTime;
    public final TesaLockDevice lockDevice;
    public byte[] data;

    public LoopWriteAction(TesaLockDevice tesaLockDevice, LockCredentials lockCredentials) {
        super(tesaLockDevice.device, TesaLockDevice.lockService, TesaLockDevice.versionChar, 0);
        this.lockDevice = tesaLockDevice;
        this.data = lockCredentials.keyBytes;
    }

    // Length of the data rounded up to a multiple of 16 bytes
    public final int paddedLength() {
        // E.g. 40 bytes give 48, while 32 stay 32.
        byte[] bytes = this.data;
        int length = bytes.length;
        if (bytes.length % 16 != 0) {
            length += 16 - bytes.length % 16;
        }
        return length;
    }

    @Override
    public final BluetoothAction.BluetoothActionResult getActionResultAfterCharacteristicNotFound() {
        // A missing characteristic counts as completed rather than failed.
        return BluetoothAction.BluetoothActionResult.COMPLETED;
    }

    @Override
    public final byte[] getPacket(int packetIndex, int packetSize) {
        if (packetIndex == 0) {
            this.startTime = System.currentTimeMillis();
        }
        // Usable bytes per packet, rounded down to a multiple of 16
        int usable = packetSize - 3;
        // E.g. packetSize 23 leaves 20 usable and a chunk of 16, and 35 gives 32.
        int chunkSize = usable - usable % 16;
        int start = chunkSize * packetIndex;
        int end = start + chunkSize;
        byte[] packet;
        int sent;
        // The last packet holds only what remains: 40 bytes in chunks of 16 give index 2 the bytes
        // 32 to 39, 8 in all.
        if (end >= this.data.length) {
            packet = new byte[this.data.length - start];
            for (int source = start, target = 0; source < start + packet.length; ++source, ++target) {
                packet[target] = this.data[source];
            }
            this.paddedLength();
            sent = start;
        } else {
            packet = new byte[chunkSize];
            for (int source = start, target = 0; source < end; ++source, ++target) {
                packet[target] = this.data[source];
            }
            this.paddedLength();
            sent = end;
        }
        float rate = sent * 8.0f / (System.currentTimeMillis() - this.startTime);
        if (packetIndex > 0) {
            String.format(Locale.getDefault(), "%.2fkbit/s", Float.valueOf(rate));
        }
        return packet;
    }

    @Override
    public final int getTotalAmountOfPackets(int packetSize) {
        byte[] bytes = this.data;
        TesaLockDevice tesaLockDevice = this.lockDevice;
        tesaLockDevice.waitForChallenge();
        try {
            bytes = tesaLockDevice.encryptPayload("TESA_CLAVE", bytes);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new IllegalStateException(exception);
        }
        this.data = bytes;
        double length = this.paddedLength();
        int usable = packetSize - 3;
        // Counted from the padded length, e.g. 40 bytes pad to 48 and chunks of 16 give 3 packets;
        // because chunks are multiples of 16, padding never adds a packet beyond what getPacket
        // fills.
        return (int)Math.ceil(length / (usable - usable % 16));
    }
}

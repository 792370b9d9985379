/*
 * Bluetooth write that sends an encrypted command and parses the lock's notification replies,
 * which may span several packets. The first packet picks a response from the shared
 * LockOpener.pendingResponses list and, from lock version 520 on, may announce a payload length.
 * Later packets are appended as hex text until that length is used up. When the reply is complete,
 * the payload is set on the matched copy and handed once to the listener. awaitingHeader and
 * payloadBuilder must be non-null before the action runs.
 */
package com.solravex.tesalocklibrary;

import android.text.TextUtils;

import com.bratevio.bluetoothlowenergy.ScannedDevice;
import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;
import com.bratevio.bluetoothlowenergy.tasks.ActionWriteCharacteristicWithNotifyResponse;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

final class NotifyResponseWriteAction
extends ActionWriteCharacteristicWithNotifyResponse {
    public boolean completed;
    public LockOpenResponse response;
    public AtomicBoolean awaitingHeader;
    /**
     * Payload bytes still expected after the header; null when the header announced no length.
     */
    public Long remainingLength;
    public Long totalLength;
    public int lastPacketLength;
    public StringBuilder payloadBuilder;
    public String lockVersion;
    public OnResponseListener listener;
    public TesaLockDevice lockDevice;
    public byte[] command;

    public NotifyResponseWriteAction(ScannedDevice scannedDevice, UUID serviceUuid, UUID writeCharacteristicUuid, UUID notifyServiceUuid, UUID notifyCharacteristicUuid) {
        super(scannedDevice, serviceUuid, writeCharacteristicUuid, notifyServiceUuid, notifyCharacteristicUuid);
    }

    @Override
    public final double getTotalCMDWeight() {
        return 300.0;
    }

    @Override
    public final byte[] getValueToWrite() {
        byte[] bytes = this.command;
        TesaLockDevice tesaLockDevice = this.lockDevice;
        // Without a lock device the command is sent as given; otherwise it is encrypted after the
        // challenge wait, and a failure aborts with IllegalStateException.
        if (tesaLockDevice != null) {
            tesaLockDevice.waitForChallenge();
            try {
                bytes = tesaLockDevice.encryptPayload("TESA_CLAVE", bytes);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                throw new IllegalStateException(exception);
            }
        }
        return bytes;
    }

    @Override
    public final double getWeightAfterCMD() {
        Long remaining = this.remainingLength;
        if (remaining == null || remaining.longValue() == 0L) {
            return 300.0;
        }
        // Share of the last packet, e.g. a 20-byte packet of a 200-byte payload weighs 20 * 300 /
        // 200 = 30; with nothing pending the full 300 is returned.
        return this.lastPacketLength * 300.0 / this.totalLength.doubleValue();
    }

    @Override
    public final BluetoothAction.BluetoothActionResult parseResult(byte[] data) {
        this.lastPacketLength = data.length;
        boolean done = true;
        // Header packet; the flag is cleared at once so every later packet takes the payload
        // branch.
        if (this.awaitingHeader.get()) {
            this.awaitingHeader.set(false);
            ArrayList<LockOpenResponse> pending = LockOpener.pendingResponses;
            // The first byte points at the byte identifying the response, when it lies inside the packet
            byte codeIndex = data[0];
            Byte responseCode;
            // E.g. data[0] of 3 in a 10-byte packet picks data[3]; zero, negative or out-of-range
            // values leave the code null and switch to prefix matching.
            if (codeIndex < data.length && codeIndex > 0) {
                responseCode = data[codeIndex];
            } else {
                responseCode = null;
            }
            LockOpenResponse matched;
            // The shared list is locked while it is searched; the first matching entry wins and is
            // copied, so this code never changes the shared entry.
            synchronized (LockOpener.pendingResponses) {
                Iterator<LockOpenResponse> iterator = LockOpener.pendingResponses.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        matched = null;
                        break;
                    }
                    matched = iterator.next();
                    // Without a code, an entry matches when its whole pattern is a prefix of the
                    // packet: pattern {1,2} matches {1,2,9} but not {1}, and an empty pattern
                    // matches anything.
                    if (responseCode == null) {
                        int n;
                        for (n = 0; n < data.length; ++n) {
                            if (n >= matched.pattern.length || data[n] != matched.pattern[n]) {
                                break;
                            }
                        }
                        if (n == matched.pattern.length) {
                            matched = new LockOpenResponse(matched.pattern, matched.result, matched.message);
                            break;
                        }
                        continue;
                    }
                    // With a code, an empty pattern matches at once; otherwise only the pattern's
                    // first byte is compared with the code.
                    if (matched.pattern.length == 0) {
                        matched = new LockOpenResponse(matched.pattern, matched.result, matched.message);
                        break;
                    }
                    if (responseCode.byteValue() == matched.pattern[0]) {
                        // Matches are copied, so the header bytes go on a private object and not
                        // on the shared entry.
                        matched = new LockOpenResponse(matched.pattern, matched.result, matched.message);
                        matched.payload = data;
                        break;
                    }
                }
            }
            this.response = matched;
            String version = this.lockVersion;
            if (version != null && !TextUtils.isEmpty(version)) {
                boolean hasLength = false;
                try {
                    // From version 520 on, bytes 1 and 2 hold the length of the following payload
                    if (Integer.parseInt(this.lockVersion) >= 520 && data[0] > 2) {
                        hasLength = true;
                        // Bytes 1 and 2 are turned into text and parsed in base 16; a version
                        // string that is not a number is caught and leaves the header complete.
                        this.totalLength = this.remainingLength = Long.parseLong(HexManager.byteArrayToString(Arrays.copyOfRange(data, 1, 3)), 16);
                    }
                }
                catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }
                // A zero length ends the reply at once, like a header with no length.
                if (hasLength && this.remainingLength.longValue() != 0L) {
                    done = false;
                }
            }
            this.completed = done;
        } else {
            Long remaining = this.remainingLength;
            if (remaining != null && remaining > 0L) {
                // A packet longer than what is left is cut: 5 bytes remaining and a 20-byte packet
                // keep 5 and set remaining to 0.
                if (this.remainingLength < data.length) {
                    data = Arrays.copyOf(data, (int)this.remainingLength.longValue());
                    this.remainingLength = 0L;
                } else {
                    this.remainingLength = this.remainingLength - data.length;
                }
                this.payloadBuilder.append(HexManager.byteArrayToString(data));
            }
            Long left = this.remainingLength;
            // Complete once nothing is left; with no announced length, any later packet also
            // completes.
            this.completed = left != null && left.longValue() >= 1L ? false : done;
        }
        if (this.listener != null) {
            LockOpenResponse current = this.response;
            if (current != null && this.completed) {
                // The collected hex text becomes the payload, replacing the header bytes stored
                // when matching by code.
                current.payload = HexManager.hexStringToByteArray(this.payloadBuilder.toString());
                LockOpenResponse finished = this.response;
                if (finished.result == LockOpener.OpenResult.OPENED) {
                    int payloadLength = finished.payload.length;
                }
                this.listener.onResponse(finished);
            }
        }
        boolean isCompleted = this.completed;
        if (isCompleted) {
            // Dropped after completion, so it is called at most once.
            this.listener = null;
        }
        return isCompleted ? BluetoothAction.BluetoothActionResult.COMPLETED : BluetoothAction.BluetoothActionResult.PARTIAL_RESULT;
    }

    public interface OnResponseListener {
        void onResponse(LockOpenResponse response);
    }
}

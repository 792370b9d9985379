/*
 * Emulates an NFC tag that serves one NDEF message to a reader through a fixed sequence of command
 * APDUs. The message starts as a built-in URI record. onStartCommand replaces it when the intent
 * carries an NDEFMESSAGESTRING extra, and both paths rebuild the byte form and its two-byte length
 * prefix. processCommandApdu answers select commands with A_OKAY, answers the capability-container
 * read once per read cycle, reports the length prefix and serves slices of the length-prefixed
 * message. Each served slice posts an NfcShareSuccessMessage on the default EventBus.
 */
package ag.app.android.Service;

import ag.app.android.Event.NfcShareSuccessMessage;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import java.math.BigInteger;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class HostCardEmulationService extends HostApduService {
    /**
     * These are exact command sequences compared with Arrays.equals. Only NDEF_READ_BINARY is
     * matched as a two-byte prefix, because reads vary in offset and length.
     */
    public static final byte[] APDU_SELECT = {0, -92, 4, 0, 7, -46, 118, 0, 0, -123, 1, 1, 0};
    public static final byte[] CAPABILITY_CONTAINER_OK = {0, -92, 0, 12, 2, -31, 3};
    public static final byte[] READ_CAPABILITY_CONTAINER = {0, -80, 0, 0, 15};
    public static final byte[] READ_CAPABILITY_CONTAINER_RESPONSE = {0, 17, 32, -1, -1, -1, -1, 4, 6, -31, 4, -1, -2, 0, -1, -112, 0};
    public static final byte[] NDEF_SELECT_OK = {0, -92, 0, 12, 2, -31, 4};
    public static final byte[] NDEF_READ_BINARY_NLEN = {0, -80, 0, 0, 2};
    public static final byte[] NDEF_READ_BINARY = {0, -80};
    /**
     * A_OKAY is appended after every data payload and is returned alone for select commands.
     * A_ERROR is returned for unknown commands and out-of-range offsets.
     */
    public static final byte[] A_OKAY = {-112, 0};
    public static final byte[] A_ERROR = {106, -126};
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Set when the capability container is served and cleared by each NDEF_READ_BINARY slice, so
     * the container is answered at most once between reads.
     */
    public boolean READ_CAPABILITY_CONTAINER_CHECK = false;
    public NdefMessage NDEF_URI = null;
    /**
     * Holds the big-endian two-byte length of NDEF_URI_BYTES and is always rebuilt together with
     * it. It forms both the NLEN reply and the first two bytes of the served file.
     */
    public byte[] NDEF_URI_LEN = null;
    public byte[] NDEF_URI_BYTES = null;

    /**
     * Masks each byte to 0..255 and splits it into high and low nibbles, so {0x0A, -1} becomes
     * "0AFF". The result also feeds Integer.parseInt when offsets and lengths are decoded.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray2 = hexArray;
        char[] bytesHex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 255;
            bytesHex[i * 2] = hexArray2[v >>> 4];
            bytesHex[(i * 2) + 1] = hexArray2[v & 15];
        }
        return new String(bytesHex);
    }

    // Left-pads the array with zero bytes until it is two bytes long.
    public static byte[] fillByteArrayToFixedDimension(byte[] array) {
        // BigInteger.toByteArray gives the minimal signed form. A length of 20 arrives as {0x14}
        // and recurses once to {0x00, 0x14}, while 300 arrives as {0x01, 0x2C} and is returned
        // unchanged. The recursion only ends at exactly two bytes, so lengths must stay at or
        // below 32767.
        if (array.length == 2) {
            return array;
        }
        byte[] start = {0};
        byte[] filledArray = new byte[array.length + 1];
        System.arraycopy(start, 0, filledArray, 0, 1);
        System.arraycopy(array, 0, filledArray, 1, array.length);
        return fillByteArrayToFixedDimension(filledArray);
    }

    /**
     * Builds a default message so reads work even if onStartCommand never supplies one.
     */
    public HostCardEmulationService() {
        NdefMessage ndefMessage = new NdefMessage(NdefRecord.createUri("https://www.google.dk"));
        this.NDEF_URI = ndefMessage;
        this.NDEF_URI_BYTES = ndefMessage.toByteArray();
        this.NDEF_URI_LEN = fillByteArrayToFixedDimension(BigInteger.valueOf(this.NDEF_URI_BYTES.length).toByteArray());
    }

    @Override
    public final byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Log.i("HostApduService", "processCommandApdu() | incoming commandApdu: " + bytesToHex(commandApdu));
        // Branch order matters: exact matches come first. Because of this, NDEF_READ_BINARY_NLEN
        // gets the bare length prefix instead of being handled as a generic read at offset 0.
        if (Arrays.equals(APDU_SELECT, commandApdu)) {
            byte[] a_okay = A_OKAY;
            Log.i("HostApduService", "APDU_SELECT triggered. Our Response: " + bytesToHex(a_okay));
            return a_okay;
        } else if (Arrays.equals(CAPABILITY_CONTAINER_OK, commandApdu)) {
            byte[] a_okay2 = A_OKAY;
            Log.i("HostApduService", "CAPABILITY_CONTAINER_OK triggered. Our Response: " + bytesToHex(a_okay2));
            return a_okay2;
        } else if (Arrays.equals(READ_CAPABILITY_CONTAINER, commandApdu) && !READ_CAPABILITY_CONTAINER_CHECK) {
            byte[] response = READ_CAPABILITY_CONTAINER_RESPONSE;
            Log.i("HostApduService", "READ_CAPABILITY_CONTAINER triggered. Our Response: " + bytesToHex(response));
            READ_CAPABILITY_CONTAINER_CHECK = true;
            return response;
        } else if (Arrays.equals(NDEF_SELECT_OK, commandApdu)) {
            byte[] a_okay3 = A_OKAY;
            Log.i("HostApduService", "NDEF_SELECT_OK triggered. Our Response: " + bytesToHex(a_okay3));
            return a_okay3;
        } else if (Arrays.equals(NDEF_READ_BINARY_NLEN, commandApdu)) {
            // The reply is the two length bytes followed by A_OKAY, four bytes in all.
            byte[] concat = new byte[this.NDEF_URI_LEN.length + 2];
            System.arraycopy(this.NDEF_URI_LEN, 0, concat, 0, this.NDEF_URI_LEN.length);
            System.arraycopy(A_OKAY, 0, concat, this.NDEF_URI_LEN.length, 2);
            Log.i("HostApduService", "NDEF_READ_BINARY_NLEN triggered. Our Response: " + bytesToHex(concat));
            return concat;
        } else if (Arrays.equals(Arrays.copyOfRange(commandApdu, 0, 2), NDEF_READ_BINARY)) {
            Log.i("HostApduService", "NDEF_READ_BINARY triggered. Our Response: " + bytesToHex(commandApdu));
            // The offset is bytes 2 and 3 read as an unsigned big-endian number, and the length is
            // the final byte. For example, {0x00, 0xB0, 0x00, 0x02, 0x0A} asks for 10 bytes
            // starting at offset 2.
            int readOffset = Integer.parseInt(bytesToHex(Arrays.copyOfRange(commandApdu, 2, 4)), 16);
            int readLen = Integer.parseInt(bytesToHex(Arrays.copyOfRange(commandApdu, commandApdu.length - 1, commandApdu.length)), 16);
            // The served file is the length prefix followed by the message bytes, so offset 0
            // points at the prefix.
            byte[] ndefFile = new byte[this.NDEF_URI_LEN.length + this.NDEF_URI_BYTES.length];
            System.arraycopy(this.NDEF_URI_LEN, 0, ndefFile, 0, this.NDEF_URI_LEN.length);
            System.arraycopy(this.NDEF_URI_BYTES, 0, ndefFile, this.NDEF_URI_LEN.length, this.NDEF_URI_BYTES.length);
            // An offset equal to the file length passes this check and yields an empty slice, so
            // only A_OKAY is returned.
            if (readOffset > ndefFile.length) {
                Log.i("HostApduService", "NDEF_READ_BINARY offset out of range: " + readOffset);
                return A_ERROR;
            }
            byte[] ndefFilePiece = Arrays.copyOfRange(ndefFile, readOffset, ndefFile.length);
            // A request past the end is cut to the remaining bytes. For example, 10 bytes at
            // offset 30 of a 35-byte file returns 5 bytes plus A_OKAY.
            if (ndefFilePiece.length <= readLen) {
                readLen = ndefFilePiece.length;
            }
            byte[] sendToPOS = new byte[readLen + 2];
            System.arraycopy(ndefFilePiece, 0, sendToPOS, 0, readLen);
            System.arraycopy(A_OKAY, 0, sendToPOS, readLen, 2);
            // Clearing the flag lets the next exchange read the capability container again. The
            // success event is posted for every slice served, not once per message.
            READ_CAPABILITY_CONTAINER_CHECK = false;
            EventBus.getDefault().post(new NfcShareSuccessMessage());
            return sendToPOS;
        } else {
            Log.wtf("HostApduService", "processCommandApdu() | I don't know what's going on!!!.");
            return A_ERROR;
        }
    }

    @Override
    public final void onDeactivated(int reason) {
        Log.i("HostApduService", "onDeactivated() Fired! Reason: " + reason);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service receives a null intent, and in that case the previous message
        // is kept.
        if (intent != null && intent.hasExtra("NDEFMESSAGESTRING")) {
            this.NDEF_URI = new NdefMessage(NdefRecord.createUri(intent.getStringExtra("NDEFMESSAGESTRING")));
            Log.i("HostApduService", intent.getStringExtra("NDEFMESSAGESTRING"));
            this.NDEF_URI_BYTES = this.NDEF_URI.toByteArray();
            this.NDEF_URI_LEN = fillByteArrayToFixedDimension(BigInteger.valueOf(this.NDEF_URI_BYTES.length).toByteArray());
        }
        Log.i("HostApduService", "onStartCommand() | NDEF" + this.NDEF_URI.toString());
        // 1 is Service.START_STICKY, which asks the system to recreate the service after it is
        // killed.
        return 1;
    }
}

/*
 * Parses a byte buffer as a run of tag-length-value records with a one-byte tag and a one-byte
 * length, and builds such records with encodeTlv.
 */
package com.telmerex.mobile.sdk.crypto;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class TlvStream {

    public ByteBuffer buffer = null;

    public TlvStream() { }

    /** Reads records from the start of the buffer up to the one with tag 0 and returns that last record. */
    public final TlvRecord readRecord() throws TlvException {
        ByteBuffer buffer = this.buffer;
        if (buffer == null) {
            throw new TlvException("TlvStream not initialized.");
        } else {
            ((Buffer) buffer).rewind();
            int tag;
            TlvRecord record;
            do {
                int length;
                byte[] value;
                try {
                    // Tag and length are masked to 0..255, so a length byte of 0xFF means 255
                    // value bytes, not -1.
                    tag = this.buffer.get() & 0xff;
                    length = this.buffer.get() & 0xff;
                    value = new byte[length];
                    this.buffer.get(value, 0, length);
                } catch (BufferUnderflowException exception) {
                    throw new TlvException(exception);
                }
                record = new TlvRecord();
                record.value = new byte[length];
                byte[] encoded = new byte[length + 2];
                System.arraycopy(value, 0, record.value, 0, length);
                encoded[0] = (byte) tag;
                encoded[1] = (byte) length;
                System.arraycopy(value, 0, encoded, 2, length);
            } while (tag != 0);
            return record;
        }
    }

    public static byte[] encodeTlv(int tag, byte[] value) {
        byte[] encoded = new byte[value.length+2];
        encoded[0] = (byte) (tag & 0xff);
        // Only the low 8 bits of the length are kept, so a 300-byte value gets length byte 44
        // while all 300 bytes are still copied.
        encoded[1] = (byte) (value.length & 0xff);
        System.arraycopy(value, 0, encoded, 2, value.length);
        return encoded;
    }

}

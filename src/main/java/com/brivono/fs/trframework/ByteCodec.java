/*
 * Collects static helpers that read and write unsigned integers in byte arrays, decode BCD dates
 * and packed timestamps, and pad, fill and XOR buffers. It is also an abstract base for converting
 * objects to and from JSON. For 16-bit values the order argument picks the layout: 0 puts the low
 * byte first, and any other value puts the high byte first. 24- and 32-bit reads are always high
 * byte first. Writers check the range and throw IllegalArgumentException with text from
 * outOfBoundsMessage.
 */
package com.brivono.fs.trframework;

import android.graphics.Typeface;
import android.os.Parcel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ByteCodec {
    public static int packNibbles(byte hi, byte lo) {
        // Keeps only the low nibble of each input, so hi 0x1A and lo 0x2B give 0xAB.
        return (((short) (hi << 4)) & 240) | (((short) (lo & 15)) & 255);
    }

    public static final void writeUnsignedByte(byte[] data, int offset, int value) {
        if (value < 0) {
            // For example, value 300 fails with "Data out of bounds, 300 > 255".
            throw new IllegalArgumentException(outOfBoundsMessage((long) value, 0, '<'));
        } else if (value > 255) {
            throw new IllegalArgumentException(outOfBoundsMessage((long) value, 255L, '>'));
        } else {
            data[offset] = (byte) (value & 255);
        }
    }

    public static final long readUnsignedInt(int offset, byte[] data) {
        // Reads high byte first, so bytes 00 00 01 02 give 258. The masks keep the result
        // non-negative in a long.
        return (((((((long) data[offset + 3]) & 255) | ((((long) data[offset + 2]) & 255) << 8)) | ((((long) data[offset + 1]) & 255) << 16)) | ((((long) data[offset]) & 255) << 24))) & 4294967295L;
    }

    public static final int readUnsignedByte(int offset, byte[] data) {
        return data[offset] & 255;
    }

    public static byte readHighNibble(int offset, byte[] data) {
        // Shifts the sign-extended byte right, then masks it, so 0xA7 still gives 0x0A.
        return (byte) ((15 & ((byte) (((short) ((byte) (data[offset] & 255))) >> 4))) & 255);
    }

    public static final int readBcdByte(byte[] data, int offset) {
        byte value = data[offset];
        // Digits are not checked: 0x47 gives 47 and 0x1A gives 20.
        return (((value & 240) >> 4) * 10) + (value & 15);
    }

    public static final boolean bitsSet(int data, int mask) {
        // True only when every mask bit is set, so a zero mask always gives true.
        return (data & mask) == mask;
    }

    public static final String outOfBoundsMessage(long v, long limit, char order) {
        return new StringBuffer().append("Data out of bounds, ").append(String.valueOf(v)).append(" ").append(order).append(" ").append(String.valueOf(limit)).toString();
    }

    public static byte[] xor(byte[] a1, byte[] a2) {
        // Returns null instead of throwing when either array is null or their lengths differ.
        if (a1 == null || a2 == null || a1.length != a2.length) {
            return null;
        }
        byte[] ret = new byte[a1.length];
        for (int cou = 0; cou < a1.length; cou++) {
            ret[cou] = (byte) (a1[cou] ^ a2[cou]);
        }
        return ret;
    }

    public static final void writeUnsignedInt(long value, byte[] data) {
        if (value < 0) {
            throw new IllegalArgumentException(outOfBoundsMessage(value, 0, '<'));
        } else if (value > 4294967295L) {
            throw new IllegalArgumentException(outOfBoundsMessage(value, 4294967295L, '>'));
        } else {
            // Always writes bytes 0 to 3, high byte first, so 258 gives 00 00 01 02.
            data[3] = (byte) ((int) (255 & value));
            data[2] = (byte) ((int) ((65280 & value) >> 8));
            data[1] = (byte) ((int) ((16711680 & value) >> 16));
            data[0] = (byte) ((int) ((0xff000000L & value) >> 24));
        }
    }

    public static void fill(byte[] src, int offset, byte value, int size) {
        for (int cou = offset; cou < offset + size; cou++) {
            src[cou] = value;
        }
    }

    public static final byte[] padToMultiple(byte[] data, byte[] input) {
        // Only the length of input is used. For example, 5 data bytes with a 4-byte input give 8
        // bytes, with zeros after the data. An empty input throws ArithmeticException.
        int min;
        int numberOfBlocks = data.length / input.length;
        if (data.length % input.length != 0) {
            min = numberOfBlocks + 1;
        } else {
            min = numberOfBlocks;
        }
        byte[] ret = new byte[(input.length * min)];
        fill(ret, 0, (byte) 0, ret.length);
        System.arraycopy(data, 0, ret, 0, data.length);
        return ret;
    }

    public static final void writeStringBytes(String str, byte[] data, int offset, int size) {
        byte[] strBytes;
        // The field is zeroed first, so a null string leaves zeros. "ABCDEF" with size 4 writes
        // "ABCD" with no terminator.
        fill(data, offset, (byte) 0, size);
        if (str != null) {
            try {
                strBytes = str.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                strBytes = null;
            }
        } else {
            strBytes = null;
        }
        if (strBytes != null) {
            int sz = strBytes.length;
            if (sz > size) {
                sz = size;
            }
            System.arraycopy(strBytes, 0, data, offset, sz);
        }
    }

    public static final void writeUnsignedShort(int order, int offset, byte[] data, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(outOfBoundsMessage((long) value, 0, '<'));
        } else if (value > 65535) {
            throw new IllegalArgumentException(outOfBoundsMessage((long) value, 65535, '>'));
        } else if (order == 0) {
            data[offset] = (byte) (value & 255);
            data[offset + 1] = (byte) ((65280 & value) >> 8);
        } else {
            data[offset + 1] = (byte) (value & 255);
            data[offset] = (byte) ((65280 & value) >> 8);
        }
    }

    public static final int readUnsignedShort(int order, int offset, byte[] data) {
        return order == 0 ? (data[offset] & 255) | ((data[offset + 1] & 255) << 8) : (data[offset + 1] & 255) | ((data[offset] & 255) << 8);
    }

    public static final int readUnsigned24(int offset, byte[] data) {
        byte[] bytes = new byte[3];
        System.arraycopy(data, offset, bytes, 0, 3);
        return (((bytes[2] & 255) | ((bytes[1] & 255) << 8)) | ((bytes[0] & 255) << 16)) & 16777215;
    }

    public static long readDate(int offset, byte[] data) {
        // Each field is one BCD byte, read in minute, hour, day, month order, so 0x45 at offset
        // gives minute 45.
        int minute = readBcdByte(data, offset);
        int hour = readBcdByte(data, offset + 1);
        int day = readBcdByte(data, offset + 2);
        int month = readBcdByte(data, offset + 3);
        // The year is stored as four BCD digits in two bytes
        byte yearHigh = data[offset + 4];
        byte yearLow = data[offset + 5];
        // The year digits are laid out as follows: thousands in the high nibble of the first year
        // byte and hundreds in its low nibble, then tens and ones in the high and low nibbles of
        // the second byte.
        return FixedWidth224Math.utcMillis(((yearLow & 240) >> 4) * 10 + ((yearHigh & 15) * 100 + ((yearHigh & 240) >> 4) * 1000) + (yearLow & 15), month, day, hour, minute);
    }

    public static final long readTimestamp(int offset, byte[] data) {
        // The first little-endian short counts sixteenths of a minute and the second counts whole
        // days; both are added to the base from utcMillis(2000, 1, 1, 0, 0). For example, 32 and 1
        // add 120000 plus 86400000 ms.
        long daysSince12AM = ((long) (((((double) ((long) readUnsignedShort(0, offset, data))) / 16.0d) * 60.0d) * 1000.0d)) + (86400000 * ((long) readUnsignedShort(0, offset + 2, data)));
        long ts = FixedWidth224Math.utcMillis(2000, 1, 1, 0, 0) + daysSince12AM;
        FixedWidth224Math.toIsoString(ts);
        return ts;
    }

    public abstract Object fromJson(JSONObject json);

    public void onFontRetrievalFailed(int reason) {
    }

    public void onFontRetrieved(Typeface typeface, boolean flag) {
    }

    public abstract JSONObject toJson(Object obj);

    public void writeToParcel(Object obj, Parcel target) {
        // Stores the object as a single JSON string, which readFromParcel parses back through
        // fromJson.
        target.writeString(toJson(obj).toString());
    }

    public Object readFromParcel(Parcel source) {
        // A null parcel, or a string for which parseJsonOrNull returns null, yields null.
        Object obj = null;
        if (source != null) {
            JSONObject parsed = JsonUtils.parseJsonOrNull(source.readString());
            if (parsed != null) {
                obj = fromJson(parsed);
            }
        }
        return obj;
    }

    public ArrayList fromJsonArray(JSONArray array) {
        // Null entries are skipped. Any exception, including one from a null array, ends the loop
        // and returns the items gathered so far.
        ArrayList ret = new ArrayList();
        try {
            for (int cou = 0; cou < array.length(); cou++) {
                JSONObject obj = array.getJSONObject(cou);
                if (obj != null) {
                    ret.add(fromJson(obj));
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }
}

/*
 * Holds a record identified by two numbers and exposes it through FileDataSource. The first number
 * doubles as the size, extra is returned as content, data as key, and getHash packs both numbers
 * into one identifier. Byte arrays are cloned on the way in and out, so callers never share the
 * stored arrays.
 */
package com.telmerex.mobile.sdk.codec;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core2.FileDataSource;

public class DualSerialRecord implements FileDataSource {


    public final long first;
    public final long second;

    public byte[] data;
    public final byte[] extra;

    public DualSerialRecord(long first, long second, byte[] data, byte[] extra)  {
        this.first = first;
        this.second = second;
        this.data = data.clone();
        this.extra = extra.clone();
    }

    @Override
    public final long getSize() {
        return this.first;
    }

    @Override
    public final byte[] getContent() {
        return this.extra.clone();
    }

    @Override
    public final byte[] getHash()  {
        try {
            // Any exception here, including an encoding shorter than four bytes, is caught and
            // yields an empty array instead.
            byte[] one = CoreUtils.longToBytes4(this.first);
            byte[] two = CoreUtils.longToBytes4(this.second);

            // two 4-byte serial numbers back to back
            byte[] dataId = new byte[8];
            System.arraycopy(one, 0, dataId, 0, 4);
            System.arraycopy(two, 0, dataId, 4, 4);
            return dataId;
        } catch (Exception ex) {
            return new byte[0];
        }
    }

    @Override
    public final byte[] getKey() {
        return this.data.clone();
    }

    @Override
    public final void setData(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public final String getLabel() {
        return "";
    }

}

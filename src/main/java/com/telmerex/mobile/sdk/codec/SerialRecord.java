/*
 * Holds a record keyed by a serial number, or a label-only record with serial 0, and exposes it
 * through FileDataSource. The serial number serves as both the size and the identifier. Data and
 * extra are cloned whenever they are stored or returned.
 */
package com.telmerex.mobile.sdk.codec;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core2.FileDataSource;

public class SerialRecord implements FileDataSource {

    public final long serialNumber;
    public byte[] data;
    public final byte[] extra;
    public final String text;

    /**
     * Null data or extra makes the clone throw NullPointerException.
     */
    public SerialRecord(long serialNumber, byte[] data, byte[] extra)  {
        this.serialNumber = serialNumber;
        this.data = data.clone();
        this.extra = extra.clone();
        this.text = "";
    }

    public SerialRecord(String text, byte[] data)  {
        this.serialNumber = 0;
        this.data = data.clone();
        this.extra = new byte[0];
        this.text = text;
    }


    @Override
    public final long getSize() {
        return this.serialNumber;
    }

    @Override
    public final byte[] getContent() {
        return this.extra.clone();
    }

    @Override
    public final byte[] getHash()  {
        try {
            // Returns the encoding directly; any exception thrown while encoding is swallowed and
            // turns into an empty array.
            return CoreUtils.longToBytes4(this.serialNumber);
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
        return this.text;
    }
}

/*
 * Holds a record that carries either a serial number with prefix, suffix and extra bytes, or a
 * text label alone, and exposes it through FileDataSource. Its identifier joins the serial
 * encoding with the UTF-8 bytes of prefix plus suffix, and data and extra are cloned whenever they
 * are stored or returned.
 */
package com.telmerex.mobile.sdk.codec;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core2.FileDataSource;

public class PrefixedRecord implements FileDataSource {

    public final String prefix;
    public final String suffix;
    public final String text;
    public final long serialNumber;
    public final byte[] extra;
    public byte[] data;

    public PrefixedRecord(long serialNumber, byte[] data, String prefix, String suffix, byte[] extra)  {
        this.serialNumber = serialNumber;
        this.data = data.clone();
        this.prefix = prefix;
        this.suffix = suffix;
        this.extra = extra.clone();
        this.text = "";
    }

    /**
     * Builds a label-only record with serial number 0 and empty prefix, suffix and extra, so
     * getLabel returns text.
     */
    public PrefixedRecord(String text, byte[] data)  {
        this.serialNumber = 0;
        this.data = data.clone();
        this.prefix = "";
        this.suffix = "";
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
            byte[] serial = CoreUtils.longToBytes4(this.serialNumber);
            // Example: prefix "ab" and suffix "c" give three UTF-8 bytes, so the identifier is 7
            // bytes long; any exception, including one from stringToBytes, returns an empty array.
            byte[] prefixsuffix = Serializer.stringToBytes(this.prefix + this.suffix);
            // 4-byte serial number followed by the UTF-8 prefix and suffix
            byte[] dataId = new byte[prefixsuffix.length + 4];
            System.arraycopy(serial, 0, dataId, 0, 4);
            System.arraycopy(prefixsuffix, 0, dataId, 4, prefixsuffix.length);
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
        return this.text;
    }
}

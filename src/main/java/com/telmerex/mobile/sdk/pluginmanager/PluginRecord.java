package com.telmerex.mobile.sdk.pluginmanager;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core2.FileDataSource;

/**
 * One stored value of the reader plugin's configuration: the key is its numeric id (V2.4) or its
 * name (V2.3), data the value, extra the per-record random salt.
 */
public class PluginRecord implements FileDataSource {
    public final long id;
    public final String text;
    public byte[] data;
    public final byte[] extra;

    public PluginRecord(long id, byte[] data, byte[] extra) {
        this.id = id;
        this.text = "";
        this.data = data.clone();
        this.extra = extra.clone();
    }

    public PluginRecord(String text, byte[] data) {
        this.id = 0;
        this.text = text;
        this.data = data.clone();
        this.extra = new byte[0];
    }

    @Override
    public final byte[] getContent() {
        return extra.clone();
    }

    @Override
    public final long getSize() {
        return id;
    }

    @Override
    public final byte[] getHash() {
        return CoreUtils.longToBytes4(id);
    }

    @Override
    public final byte[] getKey() {
        return data.clone();
    }

    @Override
    public final void setData(byte[] bytes) {
        this.data = bytes.clone();
    }

    @Override
    public final String getLabel() {
        return text;
    }
}

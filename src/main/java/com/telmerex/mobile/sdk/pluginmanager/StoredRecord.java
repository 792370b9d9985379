package com.telmerex.mobile.sdk.pluginmanager;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;

/**
 * One stored key file of the reader plugin: its row id, the file's name and access id, the
 * serialized file, and the per-record random salt.
 */
public class StoredRecord implements FileDataSource {
    public final long id;
    public final FileId fileName;
    public final FileId accessId;
    public byte[] data;
    public final byte[] extra;

    public StoredRecord(long id, byte[] data, FileId fileName, FileId accessId, byte[] extra) {
        this.id = id;
        this.data = data.clone();
        this.fileName = fileName;
        this.accessId = accessId;
        this.extra = extra.clone();
    }

    public StoredRecord(long id, FileId fileName, FileId accessId, byte[] data) {
        this(id, data, fileName, accessId, new byte[0]);
    }

    @Override
    public final byte[] getContent() {
        return extra.clone();
    }

    @Override
    public final long getSize() {
        return id;
    }

    /**
     * The row id followed by the 16 name bytes, so a record moved to another row or name no
     * longer decrypts.
     */
    @Override
    public final byte[] getHash() {
        byte[] row = CoreUtils.longToBytes4(id);
        byte[] name;
        try {
            name = fileName == null ? new byte[0] : fileName.toFilenameBytes();
        } catch (FileIdException e) {
            name = new byte[0];
        }
        byte[] hash = new byte[row.length + name.length];
        System.arraycopy(row, 0, hash, 0, row.length);
        System.arraycopy(name, 0, hash, row.length, name.length);
        return hash;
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
        return fileName == null ? "" : fileName.fileName;
    }
}

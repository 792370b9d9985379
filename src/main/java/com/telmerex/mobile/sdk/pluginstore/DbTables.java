package com.telmerex.mobile.sdk.pluginstore;

import com.telmerex.mobile.sdk.channel.SecureChannel;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.database.RecordStore;
import com.telmerex.mobile.sdk.pluginmanager.PluginRecord;
import com.telmerex.mobile.sdk.pluginmanager.StoredRecord;

/**
 * How the reader plugin's tables and records are laid out: ProtocolV24 for the current layout
 * (numeric keys, checksummed records), ProtocolV23 for the legacy one (string keys).
 */
public abstract class DbTables {

    public enum Category {
        TABLE_PLUGIN_CONFIG,
        TABLE_PLUGIN_FILES
    }

    public enum DatabaseName {
        DB_PLUGIN_CONFIG,
        DB_PLUGIN_FILES
    }

    public static String getDatabaseName(DatabaseName name) {
        switch (name) {
            case DB_PLUGIN_CONFIG:
                return "telmerex_plugin_config.db";
            default:
                return "telmerex_plugin_files.db";
        }
    }

    public abstract void configure(SecureChannel secureChannel, RecordStore extDatabase);

    public abstract int getHeaderSize();

    public abstract int getLength(ItemId itemId);

    public abstract int getOffset(ItemId itemId);

    public abstract void appendChecksum(FileDataSource file) throws DatabaseException;

    public abstract void verifyChecksum(FileDataSource file) throws DatabaseException;

    public abstract PluginRecord buildFrame(ItemId itemId, byte[] frameData) throws DatabaseException;

    public abstract StoredRecord buildMessage(long entryFlag, FileId frameIdFrom, FileId frameIdTo, byte[] frameData)
            throws DatabaseException;

    public abstract StoredRecord createMessage(FileId frameIdFrom, FileId frameIdTo, byte[] frameData)
            throws DatabaseException;

    public abstract String getShortCode(ItemId itemId) throws DatabaseException;

    public abstract String getCategoryCode(Category categoryId) throws DatabaseException;

    public abstract String getIdCode(ItemId itemId) throws DatabaseException;

    public abstract int getNumericCode(ItemId itemId) throws DatabaseException;
}

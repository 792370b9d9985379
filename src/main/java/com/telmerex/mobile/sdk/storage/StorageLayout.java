package com.telmerex.mobile.sdk.storage;

import com.telmerex.mobile.sdk.codec.DualSerialRecord;
import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.file.LcMessage;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.keystore.BaseCipher;
import com.telmerex.mobile.sdk.storage2.RecordStore;

/**
 * How the SDK's tables, keys and records are laid out in the databases: Codec for the current
 * layout (V2.4, numeric keys), DefaultTable for the legacy one (V2.3, string keys).
 */
public abstract class StorageLayout {

    /**
     * The tables, in the order of their key numbers 1 to 7 of the legacy layout.
     */
    public enum ReaderStatus {
        TABLE_SDK_CONFIG,
        TABLE_REGISTRATION,
        TABLE_FILES,
        TABLE_BLE_CONFIG,
        TABLE_DEVICE_INFO,
        TABLE_CERT_DATA,
        TABLE_LC_MESSAGES
    }

    public enum DatabaseName {
        DB_SDK,
        DB_LC_MESSAGES
    }

    public static String getDatabaseName(DatabaseName name) {
        switch (name) {
            case DB_SDK:
                return "telmerex_sdk.db";
            default:
                return "telmerex_sdk_lc_messages.db";
        }
    }

    /**
     * The layout has no built-in default for any key; a value is stored when it is set.
     */
    public String getDefaultCertificate(ConfigKey key) {
        return "";
    }

    public void init(BaseCipher crypto, RecordStore config, RecordStore lc) {
    }

    public abstract void unseal(FileDataSource source) throws SdkStorageException;

    public abstract void seal(FileDataSource source) throws SdkStorageException;

    public abstract int toCode(ConfigKey key) throws SdkStorageException;

    public abstract String keyName(ConfigKey key) throws SdkStorageException;

    public abstract int keySize(ConfigKey key);

    public abstract int dataSize(ConfigKey key);

    public abstract String tableName(ReaderStatus id) throws SdkStorageException;

    public abstract int tableSize(ReaderStatus id);

    public abstract String magicWord(ConfigKey key) throws SdkStorageException;

    public abstract SerialRecord newRecord(ConfigKey key, byte[] value) throws SdkStorageException;

    public abstract PrefixedRecord encodeFile(SdkFile file) throws SdkStorageException;

    public abstract DualSerialRecord encodeValue(LcMessage msg) throws SdkStorageException;
}

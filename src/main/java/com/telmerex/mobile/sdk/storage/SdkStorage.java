/*
 * Keeps SDK configuration, device info, registration, certificates and files in one record store
 * and LC messages in a second one, each opened on its own database. Table names, database names,
 * sizes, key codes and records all come from the active StorageLayout. Writers build a record
 * through the layout, may pass it through writeToCache (layout seal, then the cache store with a
 * per-key length) and save it. Readers load a record by numeric code or by key name and reverse
 * the cache step when the same flag is set. Callers set context and both lock objects, then call
 * initialize(). Methods wrap caught exceptions in SdkStorageException with a status code.
 */
package com.telmerex.mobile.sdk.storage;

import android.content.Context;

import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.codec.Serializer;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.securecontext.CacheException;
import com.telmerex.mobile.sdk.securecontext.SecureContext;
import com.telmerex.mobile.sdk.storage.StorageLayout.ReaderStatus;
import com.telmerex.mobile.sdk.storage2.DatabaseHelper;
import com.telmerex.mobile.sdk.storage2.RecordDatabase;
import com.telmerex.mobile.sdk.storage2.RecordStore;
import com.telmerex.mobile.sdk.storage2.SqliteRecordStore;
import com.telmerex.mobile.sdk.storage2.StorageException;

/**
 * Storage facade over two record stores: SDK data and LC messages, each in its own database.
 * context, primaryLock and secondaryLock must be set before initialize(), which builds
 * everything else from them.
 */
public class SdkStorage {
    /**
     * Must be set before initialize(); openDatabases() passes it to the shared DatabaseHelper
     * constructors.
     */
    public Context context;
    public SqliteRecordStore primarySqliteStore;
    public SqliteRecordStore secondarySqliteStore;
    public DatabaseHelper sdkDatabase;
    public DatabaseHelper lcMessageDatabase;
    public StorageLayout primaryStrategy;
    public StorageLayout secondaryStrategy;
    public RecordDatabase primaryRecordDatabase;
    public RecordDatabase secondaryRecordDatabase;
    /**
     * Chooses how readEntry looks records up: true uses the layout's key-name string, false (the
     * default for an unset boolean field) uses the layout's numeric code.
     */
    public boolean useSecondaryPath;
    /**
     * initialize() does not assign this; writeToCache and readFromCache pass records through it,
     * so it must be set before any cached read or write or storeFile.
     */
    public SecureContext cacheStore;
    /**
     * initialize() passes this to the constructors of the SDK-side RecordDatabase and
     * SqliteRecordStore.
     */
    public Object primaryLock;
    /**
     * initialize() passes this to the constructors of the LC-side RecordDatabase and
     * SqliteRecordStore.
     */
    public Object secondaryLock;
    /**
     * The layout every method consults for names, sizes, key codes and record construction;
     * initialize() sets it to the Codec instance.
     */
    public StorageLayout activeStrategy;
    /**
     * Points at primaryRecordDatabase after initialize(); storeEntry, readEntry, storeFile and
     * deleteEntry use it for whatever table they are given.
     */
    public RecordStore sdkStore;
    public RecordStore lcMessageStore;

    /**
     * Encodes the int, wraps it in a layout-built record and stores it in the SDK config table
     * through the cache step, with keySize(keyName) as the length that getConfigInt also uses. Any
     * failure, including an SdkStorageException from storeEntry, is rewrapped as
     * INVALID_STORAGE_DATA.
     */
    public final void setConfigInt(ConfigKey keyName, int sourceData) throws SdkStorageException {
        try {
            int length = activeStrategy.keySize(keyName);
            byte[] data = Serializer.intToBytes(sourceData);
            SerialRecord record = this.activeStrategy.newRecord(keyName, data);
            storeEntry(ReaderStatus.TABLE_SDK_CONFIG, record, true, length);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Resolves the LC messages table name through the layout and hands it to createTable on the LC
     * message store rather than the SDK store.
     */
    public final void deleteLcMessages() throws SdkStorageException {
        ReaderStatus lcMessage = ReaderStatus.TABLE_LC_MESSAGES;
        try {
            String table = this.activeStrategy.tableName(lcMessage);

            this.lcMessageStore.createTable(table);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Resolves the same LC messages table name and calls createIndex on it in the LC message
     * store.
     */
    public final void writeLcMessages() throws SdkStorageException {
        ReaderStatus table = ReaderStatus.TABLE_LC_MESSAGES;
        try {
            String tableName = this.activeStrategy.tableName(table);
            this.lcMessageStore.createIndex(tableName);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Always targets the SDK store, whatever table is given, passing the layout's table name to
     * createTable.
     */
    public final void deleteEntry(ReaderStatus table)
            throws SdkStorageException {
        try {
            String tableName = this.activeStrategy.tableName(table);
            this.sdkStore.createTable(tableName);

        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    public final boolean hasEntry(ReaderStatus table)
            throws SdkStorageException {
        try {
            String tableName = this.activeStrategy.tableName(table);
            // Only TABLE_LC_MESSAGES is checked in lcMessageStore; every other table is checked in
            // sdkStore.
            boolean isLcMessage = table == ReaderStatus.TABLE_LC_MESSAGES;

            // LC messages live in their own database
            boolean exists;
            if (isLcMessage) {
                exists = this.lcMessageStore.tableExists(tableName);
            } else {
                exists = sdkStore.tableExists(tableName);
            }
            return exists;
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Returns the layout's magic word for the row without touching storage; layout exceptions
     * become GENERAL_ERROR.
     */
    public final String getMagicWord(ConfigKey row) throws SdkStorageException {
        try {
            return this.activeStrategy.magicWord(row);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Reads the SDK config entry through the cache step with length dataSize(keyName), the same
     * size setConfigString writes with, then decodes the bytes as a string.
     */
    public final String getConfigString(ConfigKey keyName) throws SdkStorageException {
        try {
            int length = activeStrategy.dataSize(keyName);

            byte[] data = readEntry(ReaderStatus.TABLE_SDK_CONFIG, keyName, true, length);
            return Serializer.bytesToString(data);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Counterpart of setDeviceInfo: reads the device-info entry through the cache step with the
     * table-wide size, decodes an int and maps it through SecurityCategory.fromCode.
     */
    public final SecurityCategory getDeviceInfo()
            throws SdkStorageException {
        try {
            byte[] data = readEntryAutoLength(ReaderStatus.TABLE_DEVICE_INFO, ConfigKey.kDeviceInfoSecurityCategory, true);

            int code = Serializer.bytesToInt(data);
            return SecurityCategory.fromCode(code);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Reads the registration entry through the cache step with the table-wide size and decodes it
     * as a boolean.
     */
    public final boolean isRegistered()
            throws SdkStorageException {
        try {
            byte[] data = readEntryAutoLength(ReaderStatus.TABLE_REGISTRATION, ConfigKey.kIsRegistered, true);
            return Serializer.bytesToBoolean(data);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);

        }
    }


    /**
     * Order matters: the layouts and all four store objects must exist before openDatabases(),
     * which reads activeStrategy for database names and then opens the stores. The secondary
     * layout is built, but activeStrategy stays on the primary one.
     */
    public final void initialize() throws SdkStorageException {
        try {
            primaryStrategy = new Codec();
            secondaryStrategy = new DefaultTable();
            activeStrategy = primaryStrategy;
            Object primary = this.primaryLock;
            // Each side's RecordDatabase and SqliteRecordStore are built on the same lock object.
            RecordDatabase primaryDatabase = new RecordDatabase(primary);
            Object secondary = this.secondaryLock;
            RecordDatabase secondaryDatabase = new RecordDatabase(secondary);
            primarySqliteStore = new SqliteRecordStore(primary);
            secondarySqliteStore = new SqliteRecordStore(secondary);
            this.primaryRecordDatabase = primaryDatabase;
            this.secondaryRecordDatabase = secondaryDatabase;
            sdkStore = primaryRecordDatabase;
            lcMessageStore = secondaryRecordDatabase;
            openDatabases();
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Creates or reuses the two process-wide DatabaseHelper instances. It then opens the SDK store
     * pair on the SDK helper and the LC store pair on the LC helper.
     */
    public final void openDatabases() throws SdkStorageException {
        try {
            DatabaseHelper helper;
            String primaryName = activeStrategy.getDatabaseName(StorageLayout.DatabaseName.DB_SDK);

            // database helpers are shared process-wide and created only once
            Context context = this.context;
            // The class lock makes check-and-create atomic across threads. Once a helper exists,
            // later instances reuse it and their context and database name are ignored, so the
            // first caller's values win.
            synchronized (DatabaseHelper.class) {
                if (DatabaseHelper.primaryHelper == null) {
                    DatabaseHelper.primaryHelper = new DatabaseHelper(context, primaryName, null, 1);
                }
                helper = DatabaseHelper.primaryHelper;
            }
            this.sdkDatabase = helper;
            String secondaryName = activeStrategy.getDatabaseName(StorageLayout.DatabaseName.DB_LC_MESSAGES);

            context = this.context;
            synchronized (DatabaseHelper.class) {
                if (DatabaseHelper.secondaryHelper == null) {
                    DatabaseHelper.secondaryHelper = new DatabaseHelper(context, secondaryName, null, 1);
                }
                helper = DatabaseHelper.secondaryHelper;
            }
            this.lcMessageDatabase = helper;

            // Both stores on a side get the same helper, so they work on the same database.
            this.primaryRecordDatabase.openPrimaryDatabase(sdkDatabase);
            this.primarySqliteStore.openPrimaryDatabase(sdkDatabase);

            this.secondaryRecordDatabase.openSecondaryDatabase(lcMessageDatabase);
            this.secondarySqliteStore.openSecondaryDatabase(lcMessageDatabase);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Uses dataSize(keyName) rather than keySize as the cache length, and getConfigString reads
     * with that same size.
     */
    public final void setConfigString(ConfigKey keyName, String data)
            throws SdkStorageException {
        try {
            int length = this.activeStrategy.dataSize(keyName);
            byte[] sourceBytes = Serializer.stringToBytes(data);
            SerialRecord record = this.activeStrategy.newRecord(keyName, sourceBytes);
            storeEntry(ReaderStatus.TABLE_SDK_CONFIG, record, true, length);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Stores the string in the certificate table through the cache step with the table-wide size;
     * getCertificate reverses it with the same flag and size.
     */
    public final void setCertificate(ConfigKey keyName, String data)
            throws SdkStorageException {
        try {
            byte[] sourceBytes = Serializer.stringToBytes(data);
            SerialRecord record2 = this.activeStrategy.newRecord(keyName, sourceBytes);
            storeEntryAutoLength(ReaderStatus.TABLE_CERT_DATA, record2, true);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Returns the layout's built-in certificate for the row; nothing is read from storage.
     */
    public final String getDefaultCertificate(ConfigKey row)
            throws SdkStorageException {
        try {
            return this.activeStrategy.getDefaultCertificate(row);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Stores the bytes without the cache step (flag false); the table size is still passed, but
     * storeEntry only uses it when the flag is true.
     */
    public final void setConfigBytes(ConfigKey keyName, byte[] data) throws SdkStorageException {
        try {
            SerialRecord record1 = this.activeStrategy.newRecord(keyName, data);
            storeEntryAutoLength(ReaderStatus.TABLE_SDK_CONFIG, record1, false);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Reads with keySize(keyName) as the length, the same size setConfigInt writes with, then
     * decodes the int.
     */
    public final int getConfigInt(ConfigKey keyName)
            throws SdkStorageException {
        try {
            int length = this.activeStrategy.keySize(keyName);

            byte[] data = readEntry(ReaderStatus.TABLE_SDK_CONFIG, keyName, true, length);
            return Serializer.bytesToInt(data);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Any failure, including an SdkStorageException from readEntry, is rewrapped as
     * INVALID_STORAGE_DATA.
     */
    public final String getCertificate(ConfigKey keyName) throws SdkStorageException {
        try {
            byte[] data = readEntryAutoLength(ReaderStatus.TABLE_CERT_DATA, keyName, true);
            return Serializer.bytesToString(data);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Stores the category code in the SDK config table under kCurrentSecurityCategory without the
     * cache step, unlike setDeviceInfo, which writes through it into the device-info table. A null
     * category fails at getCode and is reported as INVALID_STORAGE_DATA.
     */
    public final void setCurrentSecurityCategory(SecurityCategory category) throws SdkStorageException {
        try {
            byte[] data = Serializer.intToBytes(category.getCode());
            SerialRecord record3 = this.activeStrategy.newRecord(ConfigKey.kCurrentSecurityCategory, data);
            storeEntryAutoLength(ReaderStatus.TABLE_SDK_CONFIG, record3, false);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    public final void setDeviceInfo(SecurityCategory category) throws SdkStorageException {
        try {
            byte[] data = Serializer.intToBytes(category.getCode());
            SerialRecord record = this.activeStrategy.newRecord(ConfigKey.kDeviceInfoSecurityCategory, data);
            storeEntryAutoLength(ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Runs the file record through the cache step with the files table's size, then saves it in
     * the SDK store. A StorageException keeps its own ErrorInfo; other exceptions become
     * INVALID_STORAGE_DATA.
     */
    public final void storeFile(PrefixedRecord prefix) throws SdkStorageException {
        ReaderStatus table = ReaderStatus.TABLE_FILES;
        try {
            String tableName = this.activeStrategy.tableName(table);

            int length = this.activeStrategy.tableSize(table);
            writeToCache(length, prefix);
            this.sdkStore.saveRecord(tableName, prefix);
        } catch (StorageException e) {
            throw new SdkStorageException(e.getError());
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "Error", e);
            throw new SdkStorageException(error);
        }
    }


    /**
     * Transforms the record in place: the layout seals it first, then the cache store processes it
     * with the given length, and readFromCache runs these steps in reverse order. Failures carry
     * the cause on the exception, not in the ErrorInfo.
     */
    public final void writeToCache(int length, FileDataSource position) throws SdkStorageException {
        try {
            this.activeStrategy.seal(position);
            this.cacheStore.decryptPacket(length, position);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", null);
            throw new SdkStorageException(error, e);
        }
    }

    /**
     * Shared writer: resolves the table name, runs the record through writeToCache only when the
     * flag is true (otherwise the length is ignored), then saves it into the SDK store.
     */
    public final void storeEntry(ReaderStatus table, SerialRecord record, boolean flag, int length)
            throws SdkStorageException {
        try {
            String tableName = this.activeStrategy.tableName(table);


            if (flag) {
                this.writeToCache(length, record);
            }
            this.sdkStore.saveRecord(tableName, record);
        } catch (StorageException e) {
            throw new SdkStorageException(e.getError());
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "Error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Uses the layout's table-wide size; tableSize is called outside any try, so its exceptions
     * propagate unwrapped.
     */
    public final void storeEntryAutoLength(ReaderStatus table, SerialRecord record, boolean flag) throws SdkStorageException {

        this.storeEntry(table, record, flag, this.activeStrategy.tableSize(table));

    }

    /**
     * Loads the record from the SDK store and returns either the cache-processed key bytes (flag
     * true) or the raw key bytes. A reader must pass the same flag and length its writer used for
     * the bytes to come back as written.
     */
    public final byte[] readEntry(ReaderStatus table, ConfigKey keyName, boolean flag, int length) throws SdkStorageException {
        try {
            SerialRecord record;
            byte[] temp = null;
            String tableName = this.activeStrategy.tableName(table);

            // records are looked up either by key name or by numeric key
            if (this.useSecondaryPath) {
                // Key-name lookup goes through loadRecord(table, name); the numeric branch calls
                // loadRecordAt with the code first and the table second.
                String keyNameStr = this.activeStrategy.keyName(keyName);

                record = this.sdkStore.loadRecord(tableName, keyNameStr);
            } else {
                int keyInt = this.activeStrategy.toCode(keyName);
                record = this.sdkStore.loadRecordAt(keyInt, tableName);
            }
            if (flag) {
                temp = this.readFromCache(length, record);
            } else {
                temp = record.getKey();
            }
            return temp;
        } catch (StorageException e) {
            throw new SdkStorageException(e.getError());
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "Error", e);
            throw new SdkStorageException(error);
        }
    }

    /**
     * Reads with the layout's table-wide size, matching storeEntryAutoLength on the write side.
     */
    public final byte[] readEntryAutoLength(ReaderStatus table, ConfigKey keyName, boolean flag) throws SdkStorageException {
        return readEntry(table, keyName, flag, this.activeStrategy.tableSize(table));
    }


    /**
     * Undoes writeToCache in reverse order: the cache store processes the record with the same
     * length, the layout unseals it, and the record's key bytes are returned. Cache and storage
     * errors map to INVALID_STORAGE_DATA with the cause in the ErrorInfo; anything else maps to
     * GENERAL_ERROR with the cause on the exception.
     */
    public final byte[] readFromCache(int length, FileDataSource kek)
            throws SdkStorageException {
        try {
            this.cacheStore.encryptPacket(length, kek);
            this.activeStrategy.unseal(kek);
            return kek.getKey();
        } catch (SdkStorageException | CacheException e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "Error", e);
            throw new SdkStorageException(error);
        } catch (Exception e) {
            ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", null);
            throw new SdkStorageException(error, e);
        }

    }

}

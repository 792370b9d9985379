package com.telmerex.mobile.sdk.pluginstore;

import android.content.Context;

import com.telmerex.mobile.sdk.channel.SecureChannel;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.database.RecordDatabaseHelper;
import com.telmerex.mobile.sdk.database.RecordStore;
import com.telmerex.mobile.sdk.database.SqliteRecordStore;
import com.telmerex.mobile.sdk.database.SqliteStore;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.pluginmanager.CardException;
import com.telmerex.mobile.sdk.pluginmanager.PluginRecord;

import java.util.ArrayList;

/**
 * This class implements access to the card data storage. It implements the
 * access methods for the object-relational mapping between database tables
 * and memory structures.
 */
public class PluginStore {
    //CHECKSTYLE.OFF: MultipleVariableDeclarations
    /**
     * Application or activity context.
     */
    public Context context;

    /**
     * Store parameter for the key, record and card tables.
     */
    public Object storageKey;

    /**
     * Store parameter for the configuration table.
     */
    public Object storagePath;

    /**
     * If set, configuration records are looked up by name.
     * Otherwise, they are looked up by numeric id.
     */
    public boolean useDbStorage;

    /**
     * Table handle linked to the configuration database.
     */
    public RecordStore fileTable;

    /**
     * Table handle linked to the backup database.
     */
    public RecordStore keyTable;

    /**
     * Table handle linked to the file database.
     */
    public RecordStore recordTable;

    /**
     * Table handle linked to the cache database (read only).
     */
    public RecordStore cardTable;

    /**
     * Active table handle.
     */
    public RecordStore activeTable;

    /**
     * A reference to the cryptography component.
     */
    public SecureChannel pluginCrypto;

    /**
     * Initialise the underlying storage method.
     * @param disableFileStorage Select the storage variant that looks up
     *                           records by name
     * @throws DatabaseException A data access has failed.
     */
    public final void initStores(
            final boolean disableFileStorage)
            throws DatabaseException {
        try {
            // The flag chooses both the store class and the table layout: ProtocolV23 looks
            // records up by name, ProtocolV24 by numeric id.
            useDbStorage = disableFileStorage;
            // The key, record and card tables are built from storageKey; only the configuration
            // table uses storagePath.
            Object key = storageKey;
            Object path = storagePath;

            if (useDbStorage) {
                fileTable = new SqliteRecordStore(path);
                keyTable = new SqliteRecordStore(key);
                recordTable = new SqliteRecordStore(key);
                cardTable = new SqliteRecordStore(key);

                config = new ProtocolV23();
            } else {
                fileTable = new SqliteStore(path);
                keyTable = new SqliteStore(key);
                recordTable = new SqliteStore(key);
                cardTable = new SqliteStore(key);

                config = new ProtocolV24();
            }
            // By default, file lookups and index creation go to the record table.
            activeTable = recordTable;
            // This must come after the handles are built, because openDatabases() attaches a
            // database to each of them.
            openDatabases();
            // The configuration table is left out here and keeps its busy timeout.
            recordTable.disableBusyTimeout();
            keyTable.disableBusyTimeout();
            cardTable.disableBusyTimeout();
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * A reference to the configuration database.
     */
    public RecordDatabaseHelper configDb;

    /**
     * A reference to the file database.
     */
    public RecordDatabaseHelper fileDb;

    /**
     * A reference to the backup database.
     */
    public RecordDatabaseHelper backupDb;

    /**
     * A reference to the cache database.
     */
    public RecordDatabaseHelper cacheDb;

    /**
     * A reference to the configuration data structure.
     */
    public DbTables config;

    /**
     * This method allows the plugin to retrieve certain configuration values
     * from the database. Storage compatibility is handled in this class.
     * @param item the configuration value to read
     * @return the value from plugin storage
     * @throws DatabaseException A data access has failed.
     */
    public final String getPluginValue(
            final ItemId item)
            throws DatabaseException {
        try {
            return config.getShortCode(item);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * This method can be used to determine whether a given table exists.
     * @param category the table category
     * @return true if the table exists
     * @throws DatabaseException A data access has failed.
     */
    public final boolean hasTable(
            final DbTables.Category category)
            throws DatabaseException {
        try {
            String table = config.getCategoryCode(category);

            // Plugin configuration lives in the configuration table; every other category is
            // looked up in the active table.
            if (category == DbTables.Category.TABLE_PLUGIN_CONFIG) {
                return fileTable.tableExists(table);
            }

            return activeTable.tableExists(table);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * This method can be used to read string values from the database.
     * Storage compatibility is handled in this class.
     * @param item the configuration value to read
     * @return the value from plugin storage
     * @throws DatabaseException A data access has failed.
     */
    public final String readString(
            final ItemId item)
            throws DatabaseException {
        try {
            // The item's offset is used as the data start, matching writeString, so both sides
            // process the bytes the same way.
            byte[] buffer = readData(item, true, config.getOffset(item));

            try {
                return new String(buffer, "UTF-8");
            } catch (final Exception e) {
                throw new CardException(e);
            }
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * If the stored data version is 1, convert the hex-encoded file ids of
     * the plugin files table to base64-encoded names, move the table into the
     * attached files database and set the data version to 2.
     * @return false if the version could not be read or the migration has failed
     */
    public final boolean migrateFiles() {
        // Check the protocol version of the database
        ProtocolV23 oldVersion = new ProtocolV23();
        int version;

        try {
            byte[] buffer = readData(ItemId.kDbConfigDataVersion, true,
                config.getLength(ItemId.kDbConfigDataVersion));

            try {
                version = ByteCodec.toInt(buffer);
            } catch (final Exception e) {
                throw new CardException(e);
            }
        } catch (final Exception e) {
            // If the version is unreadable, nothing is migrated and false is returned.
            return false;
        }

        // Only version 1 is migrated; any other version returns true without changes.
        if (version == 1) {
            // Migrate the file names
            try {
                try {
                    // The old table name comes from ProtocolV23 regardless of the layout chosen in
                    // initStores.
                    String table = oldVersion.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
                    DbTables.getDatabaseName(DbTables.DatabaseName.DB_PLUGIN_CONFIG);
                    String path = recordTable.getPath();

                    // The statement below addresses the attached record database as filesDb.
                    fileTable.attachDatabase(path);
                    // The renames, copy, drop and version bump all run in one transaction, so a
                    // failure leaves version 1 and the old table intact.
                    fileTable.beginTransaction();

                    // Get all file entries
                    ArrayList<String> entries = fileTable.getRecordIds(table);

                    // Rows are renamed in place before the copy, so the copied id and mainfile
                    // columns carry the new names.
                    for (String file : entries) {
                        // Convert hex-encoded file id to base64-encoded name
                        String fileId = hexDecode(file);

                        // One unconvertible id aborts and rolls back the whole migration.
                        if (fileId == null) {
                            throw new CardException("Error during base64 conversion from old file names");
                        }

                        // Store entry under the new name
                        fileTable.renameRecordId(table, file, fileId);
                    }

                    // Migrate from one table to the other
                    String stmt = "INSERT INTO filesDb." + table + " SELECT id, val0, val1, val2, val3, 0 AS val4, record, id AS mainfile FROM " + table;
                    // Columns are mapped one to one. val4 is fixed to 0 and mainfile repeats the
                    // id.
                    fileTable.migrateTable(stmt);

                    // Drop the old table
                    fileTable.dropTable(table);
                    // The version is bumped last, inside the transaction, so it reads 2 only if
                    // everything before it succeeded.
                    writeInt(ItemId.kDbConfigDataVersion, 2);

                    // Commit migration
                    fileTable.commitTransaction();
                } catch (final Exception e) {
                    // Ending without a commit discards all changes made since beginTransaction.
                    fileTable.endTransaction();

                    throw new CardException("Error during conversion", e);
                } finally {
                    // The database is detached on every path, after either a commit or a rollback.
                    fileTable.detachDatabase();
                }
            } catch (final Exception e) {
                // On failure the version stays 1, so a later call tries the migration again.
                return false;
            }
        }

        return true;
    }

    /**
     * Open the respective databases and link them to the table handles.
     * @throws DatabaseException A data access has failed.
     */
    public final void openDatabases()
            throws DatabaseException {
        try {
            String databaseName = DbTables.getDatabaseName(DbTables.DatabaseName.DB_PLUGIN_CONFIG);

            // Each helper is one per process and created under the class lock with version 1; the
            // first creation fixes its name.
            synchronized (RecordDatabaseHelper.class) {
                if (RecordDatabaseHelper.quaternaryHelper == null) {
                    RecordDatabaseHelper.quaternaryHelper = new RecordDatabaseHelper(context,
                            databaseName, null, 1);
                }
                configDb = RecordDatabaseHelper.quaternaryHelper;
            }

            // Backup database
            databaseName = DbTables.getDatabaseName(DbTables.DatabaseName.DB_PLUGIN_FILES);
            // The backup, file and cache helpers are all created with the plugin files database
            // name.
            synchronized (RecordDatabaseHelper.class) {
                if (RecordDatabaseHelper.tertiaryHelper == null) {
                    RecordDatabaseHelper.tertiaryHelper = new RecordDatabaseHelper(context,
                            databaseName, null, 1);
                }
                backupDb = RecordDatabaseHelper.tertiaryHelper;
            }

            // File database
            databaseName = DbTables.getDatabaseName(DbTables.DatabaseName.DB_PLUGIN_FILES);
            synchronized (RecordDatabaseHelper.class) {
                if (RecordDatabaseHelper.primaryHelper == null) {
                    RecordDatabaseHelper.primaryHelper = new RecordDatabaseHelper(context,
                            databaseName, null, 1);
                }
                fileDb = RecordDatabaseHelper.primaryHelper;
            }

            // Cache database
            databaseName = DbTables.getDatabaseName(DbTables.DatabaseName.DB_PLUGIN_FILES);
            synchronized (RecordDatabaseHelper.class) {
                if (RecordDatabaseHelper.secondaryHelper == null) {
                    RecordDatabaseHelper.secondaryHelper = new RecordDatabaseHelper(context,
                            databaseName, null, 1);
                }
                cacheDb = RecordDatabaseHelper.secondaryHelper;
            }

            // Link these databases to the entry points of the internal API
            fileTable.setDatabase(configDb.getWritableDatabase());
            keyTable.setDatabase(backupDb.getWritableDatabase());
            recordTable.setDatabase(fileDb.getWritableDatabase());
            // The card table gets only a readable database, so writes through it are not expected.
            cardTable.setDatabase(cacheDb.getReadableDatabase());
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Write an integer value to the database.
     * @param item the item to write
     * @param value the value to write
     * @throws DatabaseException A data access has failed.
     */
    public final void writeInt(
            final ItemId item,
            final int value)
            throws DatabaseException {
        try {
            // The item length is passed as the data start, matching the read in migrateFiles;
            // readers and writers must pass the same value.
            int length = config.getLength(item);
            byte[] oldBuffer;

            try {
                oldBuffer = ByteCodec.fromInt(value);
            } catch (final Exception e) {
                throw new CardException(e);
            }

            PluginRecord newBuffer = config.buildFrame(item, oldBuffer);
            // With storeKey true, the checksum is appended and the crypto step applied before the
            // record is stored.
            writeRecord(newBuffer, true, length);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Write a string value to the database.
     * @param item the string item to write
     * @param value the value to write
     * @throws DatabaseException A data access has failed.
     */
    public final void writeString(
            final ItemId item,
            final String value)
            throws DatabaseException {
        try {
            // The offset must match the one readString passes, or the crypto step will not invert.
            // A null value fails and is reported as DatabaseException.
            int offset = config.getOffset(item);
            byte[] oldBuffer;

            try {
                oldBuffer = value.getBytes("UTF-8");
            } catch (final Exception e) {
                throw new CardException(e);
            }

            PluginRecord newBuffer = config.buildFrame(item, oldBuffer);
            writeRecord(newBuffer, true, offset);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Write a record to the configuration table.
     * @param record the complete record to write
     * @param storeKey The flag indicates whether to prepare the record with
     *                 {@link #storeEntry} first
     * @param dataStart the data offset
     * @throws DatabaseException A data access has failed.
     */
    public final void writeRecord(
            final PluginRecord record,
            final boolean storeKey,
            final int dataStart)
            throws DatabaseException {
        try {
            String table = config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_CONFIG);

            if (storeKey) {
                // The record is changed in place, so it must be prepared before it is handed to
                // the table.
                storeEntry(dataStart, record);
            }

            fileTable.updateFileData(table, record);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Read a record from the configuration table.
     * @param item The item to read
     * @param checkPayload When enabled the record is processed by the crypto
     *                     component and its checksum is verified
     * @param dataStart the data offset
     * @return the record data
     * @throws DatabaseException A data access has failed.
     */
    public final byte[] readData(
            final ItemId item,
            final boolean checkPayload,
            final int dataStart)
            throws DatabaseException {
        try {
            String table = config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_CONFIG);
            PluginRecord record;

            // The lookup key depends on the layout: a name in ProtocolV23 mode, a numeric id
            // otherwise.
            if (useDbStorage) {
                String name = config.getIdCode(item);
                record = fileTable.loadRecord(table, name);
            } else {
                int entryId = config.getNumericCode(item);
                record = fileTable.loadEntry(entryId, table);
            }
            byte[] buffer;

            if (checkPayload) {
                buffer = encodeEntry(dataStart, record);
            } else {
                // Without checkPayload the stored bytes are returned with no crypto step and no
                // checksum check.
                buffer = record.getKey();
            }

            return buffer;
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * This method adds a file reference to the active table.
     * @param id The file ID
     * @param record The name of the corresponding wallet entry
     * @throws DatabaseException A data access has failed.
     */
    public final void addFile(
            final String id,
            final String record)
            throws DatabaseException {
        DbTables.Category category = DbTables.Category.TABLE_PLUGIN_FILES;

        try {
            String tableName = config.getCategoryCode(category);

            activeTable.createIndex(tableName, id, record);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Pass a record through the cryptography component and verify its
     * checksum.
     * @param dataStart the data offset
     * @param record the user data
     * @return the resulting data
     * @throws DatabaseException A data access has failed.
     */
    public final byte[] encodeEntry(
            final int dataStart,
            final FileDataSource record)
            throws DatabaseException {
        try {
            // This undoes storeEntry in reverse order: the crypto step runs first, then the
            // checksum is checked on the result.
            pluginCrypto.storeKey(dataStart, record);

            config.verifyChecksum(record);

            // The record is changed in place, so its key now holds the processed data.
            return record.getKey();
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Append a checksum to a record and pass it through the cryptography
     * component before it is written.
     * @param dataStart the data offset
     * @param record the data source object
     * @throws DatabaseException A data access has failed.
     */
    public final void storeEntry(
            final int dataStart,
            final FileDataSource record)
            throws DatabaseException {
        try {
            // Prepare parity check
            config.appendChecksum(record);

            // And encode key
            pluginCrypto.deleteKey(dataStart, record);
        } catch (final Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Convert a hex-encoded string into its base64 encoding.
     * @param text the input text
     * @return the converted text or null in case of failure
     */
    public static String hexDecode(
            final String text) {
        try {
            // Each pair of hex digits becomes one byte; for example, "0a1b" gives 0x0A, 0x1B.
            // Odd-length or null input throws and yields null.
            int len = text.length();
            byte[] data = new byte[len / 2];

            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) ((Character.digit(text.charAt(i), 16) << 4)
                    + Character.digit(text.charAt(i + 1), 16));
            }

            return ByteCodec.encode(data);
        } catch (final Exception e) {
            return null;
        }
    }
    //CHECKSTYLE.ON: MultipleVariableDeclarations
}

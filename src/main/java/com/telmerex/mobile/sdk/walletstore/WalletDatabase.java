package com.telmerex.mobile.sdk.walletstore;

import android.content.Context;

import com.idconnect.params.WalletApplication;
import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.crypto3.CryptoEngine;
import com.telmerex.mobile.sdk.serialization.DeserializationException;
import com.telmerex.mobile.sdk.serialization.ObjectDeserializer;
import com.telmerex.mobile.sdk.storage2.DatabaseHelper;
import com.telmerex.mobile.sdk.storage2.SqliteRecordStore;
import com.telmerex.mobile.sdk.storage2.StorageException;

import java.util.ArrayList;

/**
 * Handle access to the wallet database.
 */
public class WalletDatabase {
    /**
     * Passed to DatabaseHelper only when the shared helper is first created; later instances reuse
     * that helper and their own name is ignored.
     */
    public final String databaseName;

    /**
     * Like databaseName, this only takes effect if this instance is the one that creates the
     * shared helper.
     */
    public final int databaseVersion;

    /**
     * Lock object shared with the database handle.
     */
    public final Object lock;

    /**
     * Key material used together with the stored IV to set up the cipher.
     */
    public final byte[] key = {
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00
    };

    /**
     * Set while the database or the cipher could not be initialised.
     */
    public boolean initFailed;

    /**
     * Crypto engine.
     */
    public CryptoEngine cipher;

    /**
     * Application or activity context.
     */
    public final Context context;

    /**
     * Database handle.
     */
    public SqliteRecordStore database;

    /**
     * Table name of device configuration settings.
     */
    private static final String TABLE_CONFIG = "TABLE_CONFIG";

    /**
     * Id of table entry containing the device identifier.
     */
    private static final String KEY_DEVICEID = "KEY_DEVICEID";

    /**
     * Id of table entry containing the gcm registration token.
     */
    private static final String KEY_GCM_TOKEN = "GCM_TOKEN";

    /**
     * Id of table entry containing the registration status.
     */
    private static final String KEY_REGISTERED = "KEY_REGISTERED";

    /**
     * Id of table entry containing the wallet instance id.
     */
    private static final String KEY_WALLET_INSTANCE_ID = "KEY_WALLET_INSTANCE_ID";

    /**
     * Name of AES init vector (IV) entry.
     */
    private static final String KEY_IV = "IV";

    /**
     * Name of wallet table holding the encrypted wallet applications.
     */
    private static final String TABLE_CARDS = "TABLE_CARDS";

    /**
     * Table name of BLE settings table.
     */
    private static final String TABLE_BLE = "TABLE_BLE";

    /**
     * Table name of conversion information settings table.
     */
    private static final String TABLE_CONVERTED = "TABLE_CONVERTED";

    /**
     * Id of table entry containing the device info conversion state.
     */
    private static final String KEY_UPDATE_DEVICE_INFO_CONVERTED =
            "KEY_UPDATE_DEVICE_INFO_CONVERTED";

    /**
     * Id of table entry containing the storage conversion state.
     */
    private static final String KEY_STORAGE_CONVERTED =
            "KEY_STORAGE_CONVERTED";

    /**
     * Get the device ID stored in the database.
     *
     * @return The device ID
     * @throws WalletDatabaseException The device ID could not be loaded
     */
    public final byte[] getDeviceId()
            throws WalletDatabaseException {
        // Before open() has run, database and cipher are null; the resulting failure is reported
        // as WalletDatabaseException like any other.
        try {
            // Read device ID
            SerialRecord item = database.loadRecord(TABLE_CONFIG, KEY_DEVICEID);
            return cipher.decryptBlock(item.getKey());
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Get initialization vector for AES encryption.
     *
     * @return init vector
     * @throws WalletDatabaseException if database access fails
     */
    public final byte[] getIv()
            throws WalletDatabaseException {
        // The IV is stored without encryption because it is needed to set up the cipher before
        // anything can be decrypted.
        SerialRecord item;
        try {
            item = database.loadRecord(TABLE_CONFIG, KEY_IV);
            // Only StorageException is wrapped here; runtime exceptions from the store reach the
            // caller unchanged.
            return item.getKey();
        } catch (final StorageException e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Get the server's messaging token stored in the database.
     *
     * @return The server's messaging token
     * @throws WalletDatabaseException The token could not be loaded
     */
    public final String getGcmToken()
            throws WalletDatabaseException {
        try {
            // Read messaging token
            SerialRecord item = database.loadRecord(TABLE_CONFIG, KEY_GCM_TOKEN);
            // A stored object that is not a String fails the cast and is reported as
            // WalletDatabaseException.
            return (String) ObjectDeserializer.deserialize(cipher
                    .decryptBlock(item.getKey()));
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * The isKeyRegistered method returns whether or not the transponder is
     * registered or not.
     *
     * @return A boolean indicating transponder registration status
     * @throws WalletDatabaseException Propagate thrown exception
     */
    public final boolean isKeyRegistered()
            throws WalletDatabaseException {
        try {
            final SerialRecord item = database.loadRecord(TABLE_CONFIG, KEY_REGISTERED);
            final byte[] data = cipher.decryptBlock(item.getKey());

            // Only the first byte counts: non-zero means registered, and a null result means not
            // registered. An empty array throws and is reported as an error.
            return data != null && data[0] != 0;
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * The getWalletInstanceId method returns the wallet instance id.
     *
     * @return The wallet instance id
     * @throws WalletDatabaseException Propagate thrown exception
     */
    public final String getWalletInstanceId()
            throws WalletDatabaseException {
        try {
            final SerialRecord item = database.loadRecord(TABLE_CONFIG, KEY_WALLET_INSTANCE_ID);
            final byte[] decrypted = cipher.decryptBlock(item.getKey());

            // A null decryption result yields null rather than an exception, so callers must
            // handle a missing id.
            if (decrypted != null) {
                return (String) ObjectDeserializer.deserialize(decrypted);
            }

            return null;
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Constructor, store the context and the database settings.
     *
     * @param context Application or activity global context
     */
    public WalletDatabase(Context context) {
        // initFailed starts true and stays true until open() has read the IV.
        this.context = context;
        databaseName = "helix.db";
        databaseVersion = 1;
        database = null;
        initFailed = true;
        // Each instance has its own lock, which open() hands to the record store.
        lock = new Object();
    }

    /**
     * Create and open the database.
     */
    public final void open() {
        try {
            // Create database helper once
            DatabaseHelper databaseHelper;
            // The helper is one per process, guarded by the class lock, so concurrent open() calls
            // create it once.
            synchronized (DatabaseHelper.class) {
                if (DatabaseHelper.tertiaryHelper == null) {
                    DatabaseHelper.tertiaryHelper = new DatabaseHelper(context, databaseName, null,
                            databaseVersion);
                }
                databaseHelper = DatabaseHelper.tertiaryHelper;
            }

            // Init database
            database = new SqliteRecordStore(lock);
            database.database = databaseHelper.getWritableDatabase();

            // Init crypto engine
            cipher = new CryptoEngine();
            try {
                // Probe for the IV first; initFailed is cleared only when the IV record can be
                // read.
                getIv();

                initFailed = false;
            } catch (final Exception e) {
                throw new WalletDatabaseException(e);
            }
            // If the second read or cipher setup throws, the outer catch sets initFailed back to
            // true.
            cipher.setKeyAndIv(getIv(), key);
        } catch (final Exception e) {
            // open() never throws; callers must check initFailed before using the database.
            initFailed = true;
        }
    }

    /**
     * Delete a table from the database.
     *
     * @param table The name of the table to be deleted
     * @throws WalletDatabaseException Unable to execute SQL command
     */
    public final void deleteTable(final String table)
            throws WalletDatabaseException {
        try {
            database.dropTable(table);
        } catch (final StorageException e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Load encrypted entries from the wallet table, decrypt them and
     * deserialise them into wallet applications.
     *
     * @return An array list with entries from the wallet table
     * @throws WalletDatabaseException Unable to access database or crypto engine
     */
    public final ArrayList<WalletApplication> loadCards()
            throws WalletDatabaseException {
        try {
            final ArrayList<WalletApplication> output = new ArrayList<>();

            // Load objects from the database
            ArrayList<PrefixedRecord> records = database.listRecords(TABLE_CARDS);
            // A decryption failure on any record aborts the whole load, not just that entry.
            for (final PrefixedRecord record : records) {
                // Load an entry from the database and decrypt it
                byte[] serialisedApplication = cipher.decryptBlock(record.getKey());

                WalletApplication newApp = null;

                try {
                    // The wallet format is tried first and the generic deserializer is the
                    // fallback. If both fail, null is added, so the list always has one slot per
                    // stored record.
                    newApp = WalletApplication.deserialise(serialisedApplication);
                } catch (Exception ee) {
                    if (ee.getMessage() != null) {
                        ee.getMessage();
                    }
                }

                // If the deserialised application was null, attempt to deserialise
                // it with the generic object deserializer
                if (newApp == null) {
                    try {
                        // A result that is not a WalletApplication fails the cast outside the
                        // inner catch and aborts the whole load.
                        newApp = (WalletApplication) ObjectDeserializer
                                .deserialize(serialisedApplication);
                    } catch (DeserializationException ee) {
                    }
                }

                // Append the wallet application to the array of
                // wallet applications
                output.add(newApp);
            }

            return output;
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Read a ble configuration entry.
     *
     * @param key Name of entry
     * @return The value
     * @throws WalletDatabaseException The value could not be read
     */
    public final String getBleValue(final String key)
            throws WalletDatabaseException {
        try {
            // Read the BLE entry
            SerialRecord item = database.loadRecord(TABLE_BLE, key);
            byte[] data = cipher.decryptBlock(item.getKey());

            // A null decryption result gives null, so a null return can mean an empty entry.
            String value = null;
            if (data != null) {
                value = (String) ObjectDeserializer.deserialize(data);
            }

            return value;
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Set device info conversion.
     *
     * @throws WalletDatabaseException The value could not be stored
     */
    public final void setDeviceInfoConverted(
            final boolean converted)
            throws WalletDatabaseException {
        try {
            // The table is created on demand, so this works on a database that has never stored a
            // conversion flag.
            if (!database.tableExists(TABLE_CONVERTED)) {
                database.createTable(TABLE_CONVERTED);
            }

            final byte[] mode;

            if (converted) {
                // Stored unencrypted: true is written as 0x00 and false as 0x01. Readers of this
                // key must use the same mapping.
                mode = new byte[] { 0x00 };
            } else {
                mode = new byte[] { 0x01 };
            }

            final SerialRecord data = new SerialRecord(KEY_UPDATE_DEVICE_INFO_CONVERTED, mode);
            database.saveRecord(TABLE_CONVERTED, data);
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }

    /**
     * Set storage conversion.
     *
     * @throws WalletDatabaseException The value could not be stored
     */
    public final void setStorageConverted(
            final boolean converted)
            throws WalletDatabaseException {
        try {
            if (!database.tableExists(TABLE_CONVERTED)) {
                database.createTable(TABLE_CONVERTED);
            }

            final byte[] mode;

            if (converted) {
                // Stored unencrypted: true is written as 0x01 and false as 0x02, a different
                // mapping from the device info flag.
                mode = new byte[] { 0x01 };
            } else {
                mode = new byte[] { 0x02 };
            }

            final SerialRecord data = new SerialRecord(KEY_STORAGE_CONVERTED, mode);
            database.saveRecord(TABLE_CONVERTED, data);
        } catch (final Exception e) {
            throw new WalletDatabaseException(e);
        }
    }
}

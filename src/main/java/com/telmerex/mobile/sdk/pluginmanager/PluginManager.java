/*
 * Sets up and maintains a local plugin database and a plugin file folder, both used through a
 * chosen security session. configure must run first: it picks the session type, builds the
 * PluginStore, creates the files folder and calls checkDatabase. checkDatabase creates or reopens
 * the config and files tables, writing or reading each table's keys through the session and
 * checking the stored magic words. storePlugin, loadPlugin and listPluginData then work on plugin
 * records in the files table, passing table index 11 to the store where they encode records.
 * restorePlugins imports plugins named in an alias database inside one recordTable transaction,
 * calling importPlugin once per file.
 */
package com.telmerex.mobile.sdk.pluginmanager;

import android.content.Context;
import android.util.SparseArray;

import com.telmerex.mobile.sdk.channel.ProtocolException;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.core2.KeystoreUsage;
import com.telmerex.mobile.sdk.crypto2.BaseSession;
import com.telmerex.mobile.sdk.crypto2.KeystoreSession;
import com.telmerex.mobile.sdk.crypto2.NullSecureChannel;
import com.telmerex.mobile.sdk.crypto2.SoftwareSession;
import com.telmerex.mobile.sdk.encoding.AliasDatabase;
import com.telmerex.mobile.sdk.encoding.AliasRecord;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import com.telmerex.mobile.sdk.model2.SecurityCategory;
import com.telmerex.mobile.sdk.pluginfiles.PluginFileException;
import com.telmerex.mobile.sdk.pluginfiles.PluginFileStore;
import com.telmerex.mobile.sdk.pluginstore.DatabaseException;
import com.telmerex.mobile.sdk.pluginstore.DbTables;
import com.telmerex.mobile.sdk.pluginstore.ItemId;
import com.telmerex.mobile.sdk.pluginstore.PluginStore;

import java.io.File;
import java.util.ArrayList;

public class PluginManager {
    /**
     * Application context; configure reads its files directory and hands it to the PluginStore, so
     * it must be set before configure runs.
     */
    public Context context;
    /**
     * Session chosen by configure; the key methods ask it isConnected and isReady to decide which
     * key items to write or read.
     */
    public BaseSession security;
    /**
     * Built fresh on every configure call; every other method dereferences it, so none of them may
     * run before configure.
     */
    public PluginStore storage;
    public PluginFileStore fileStore;
    /**
     * Opened only by restorePlugins when plugin files exist, and closed in its finally block;
     * importPlugin reads aliases from it.
     */
    public AliasDatabase database;
    /**
     * True only after configure picks the NONE level; configure passes it to initStores.
     */
    public boolean initialized;

    /**
     * Begins a transaction on recordTable rather than closing anything; restorePlugins calls it
     * before importing and later commits or ends that same transaction. Any failure is rethrown as
     * DatabaseException.
     */
    public final void closeStorage() throws CardException {
        PluginStore store = this.storage;
        try {
            store.recordTable.beginTransaction();
        } catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Returns true when both plugin tables exist with matching magic words and migrateFiles
     * succeeds, with the table setup done inside a fileTable transaction. Any exception is caught
     * and reported as false after ending that transaction, and a false result makes configure drop
     * both tables and call this once more.
     */
    public final boolean checkDatabase() {
        try {
            this.storage.fileTable.beginTransaction();
            boolean tableConfigExist = this.storage.hasTable(DbTables.Category.TABLE_PLUGIN_CONFIG);

            if (!tableConfigExist) {
                // Table config does not exist on DB
                PluginStore store = this.storage;
                try {
                    String table = store.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_CONFIG);
                    store.fileTable.createSimpleTable(table);
                } catch (Exception e) {
                    throw new DatabaseException(e);
                }
                // A missing config table means a fresh database, so keys and headers are created
                // for both tables here, even though the files table itself is created further
                // down.
                writeTableKeys(DbTables.Category.TABLE_PLUGIN_CONFIG);
                writeTableKeys(DbTables.Category.TABLE_PLUGIN_FILES);
                writeTableHeader(DbTables.Category.TABLE_PLUGIN_CONFIG);
                writeTableHeader(DbTables.Category.TABLE_PLUGIN_FILES);
            } else {
                // Read keys of the db tables
                readTableKeys(DbTables.Category.TABLE_PLUGIN_CONFIG);
                readTableKeys(DbTables.Category.TABLE_PLUGIN_FILES);
            }

            // Checked separately from the config table, so a database that still has the config
            // table but lacks the files table gets it recreated with seed entries, reusing the
            // keys loaded above.
            if (!this.storage.hasTable(DbTables.Category.TABLE_PLUGIN_FILES))
            {
                PluginStore store = this.storage;
                try {
                    // Auto vacuum is enabled on recordTable before the files table is created on
                    // it.
                    store.recordTable.enableAutoVacuum();
                } catch (Exception e) {
                    throw new DatabaseException(e);
                }
                try {
                    String table = store.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
                    store.recordTable.createTable(table);
                } catch (Exception e) {
                    throw new DatabaseException(e);
                }

                // Seed entries; failures are ignored
                try {
                    this.storage.addFile ("index0", "val0");
                    this.storage.addFile ("index1", "val2");
                    this.storage.addFile ("index2", "val0,val1");
                } catch (Exception e) {}
            }

            // writeTableHeader stored getPluginValue for each magic word, so a mismatch means the
            // stored header does not match the current plugin value; a null read throws here and
            // falls to the outer catch, which also returns false.
            ItemId id1 = ItemId.kDbConfigMagicWord;
            String value1 = this.storage.readString (id1);
            String plainMagic1 = this.storage.getPluginValue (id1);
            if (!value1.equals (plainMagic1))
            {
                // DB table key invalid, will drop table config
                try { this.storage.fileTable.endTransaction (); } catch (Exception e) {}
                return false;
            }
            ItemId id2 = ItemId.kPluginFilesMagicWord;
            String value2 = this.storage.readString (id2);
            String plainMagic2 = this.storage.getPluginValue (id2);
            if (!value2.equals (plainMagic2))
            {
                // DB table key invalid, will drop table config
                try { this.storage.fileTable.endTransaction (); } catch (Exception e) {}
                return false;
            }

            // The commit happens only after both magic words match; migrateFiles runs after the
            // commit, and its false result is returned as is.
            this.storage.fileTable.commitTransaction ();
            if (!storage.migrateFiles ())
                return false;
            return true;
        } catch (Exception e) {
        }

        // Reached only from the catch, so any exception, including one from migrateFiles, ends the
        // transaction and reports false.
        try { this.storage.fileTable.endTransaction (); } catch (Exception e) {}
        return false;
    }

    /**
     * Imports every plugin file listed by fileStore into the files table in one recordTable
     * transaction. Nothing happens when the list is empty. Failures while listing or opening the
     * alias database throw CardException, but failures after that only end the transaction and are
     * not rethrown.
     */
    public final void restorePlugins() throws CardException {
        ArrayList<String> files;
        try {
            files = fileStore.listFiles ();
            if (files.size () == 0)
                return;

            // Opened only after at least one file is found, so the finally below always has a
            // database to close.
            this.database = new AliasDatabase(this.context, "bleplugin.db", null, 1);
        } catch (Exception e) {
            throw new CardException (e);
        }

        try {
            // closeStorage begins the transaction that the commit below or the catch's
            // endTransaction finishes.
            closeStorage ();

            // importPlugin swallows its own lookup, read and file errors, so one bad file is
            // skipped rather than failing the batch.
            for (String f : files) {
                importPlugin (f);
            }

            try {
                this.storage.recordTable.commitTransaction ();
            } catch (Exception e) {
                throw new DatabaseException (e);
            }
        } catch (Exception e) {
            // Undo the partial import; a failing rollback is ignored
            PluginStore store = this.storage;
            try {
                store.recordTable.endTransaction ();
            } catch (Exception inner) {
            }
        } finally {
            // Runs on success and on failure, closing the alias database opened above.
            this.database.close ();
        }
    }

    /**
     * Lists the file identifiers of all records in the files table, reading the main record ids
     * from cardTable. Any failure, including a database error, surfaces as CardException.
     */
    public final ArrayList<FileId> listPluginData() throws CardException {
        try {
            PluginStore store = this.storage;
            ArrayList<String> files;
            try {
                String table = store.config.getCategoryCode (DbTables.Category.TABLE_PLUGIN_FILES);
                files = store.cardTable.getMainRecordIds (table);
            } catch (Exception e) {
                throw new DatabaseException (e);
            }

            // Sized to the id count, since each id yields exactly one FileId.
            ArrayList<FileId> list = new ArrayList <> (files.size ());
            for (String f : files) {
                // Stored names are the Base64 file names (the old hex names are migrated); one that
                // does not decode aborts the whole listing with CardException.
                list.add (FileId.fromFilename (f));
            }
            return list;
        } catch (Exception e) {
            throw new CardException (e);
        }
    }

    /**
     * Builds a record from the given ids and serialized bytes and saves it to the files table on
     * recordTable. storeEntry runs before saveRecord, so the saved record is the one already
     * passed through table index 11, the index writeTableKeys and readTableKeys use for
     * TABLE_PLUGIN_FILES.
     */
    public final void storePlugin (FileId filename, FileId accessId, byte[] serialized) throws CardException {
        PluginStore store = this.storage;
        try {
            String table = store.config.getCategoryCode (DbTables.Category.TABLE_PLUGIN_FILES);
            StoredRecord record = store.config.createMessage (filename, accessId, serialized);
            store.storeEntry (11, record);
            store.recordTable.saveRecord (table, record);
        } catch (Exception e) {
            throw new DatabaseException (e);
        }
    }

    /**
     * Finds the record for fileId in the files table via cardTable and returns null when none
     * exists; otherwise it passes the record through encodeEntry with table index 11 before
     * returning it. Errors become DatabaseException.
     */
    public final StoredRecord loadPlugin (FileId fileId) throws CardException {
        PluginStore store = this.storage;
        try {
            String table = store.config.getCategoryCode (DbTables.Category.TABLE_PLUGIN_FILES);
            StoredRecord record = store.cardTable.findRecord (table, fileId);
            if (record != null) {
                store.encodeEntry (11, record);
            }
            return record;
        } catch (Exception e) {
            throw new DatabaseException (e);
        }
    }

    /**
     * Creates fresh key material for one table: always a new 16-byte IV, then items that depend on
     * the session. A connected session yields only a secret derived from the IV by transformData.
     * Without a connection, the session's response is stored as the key along with version 1, plus
     * a MAC secret over index, IV and key when the session is not ready. readTableKeys reads the
     * same items back, so both switches must stay in step.
     */
    public final void writeTableKeys(DbTables.Category category) throws CardException {
        ItemId IvId;
        ItemId KeyId;
        ItemId KeyVersionId;
        ItemId SecretId;
        // Table index passed to the security session
        int secretIndex;

        try {
            switch (category) {
                case TABLE_PLUGIN_CONFIG:
                    IvId = ItemId.kDbConfigIv;
                    KeyId = ItemId.kDbConfigKey;
                    KeyVersionId = ItemId.kDbConfigKeyVersion;
                    SecretId = ItemId.kDbConfigTableSecret;
                    secretIndex = 10;
                    break;
                case TABLE_PLUGIN_FILES:
                    IvId = ItemId.kPluginFilesIv;
                    KeyId = ItemId.kPluginFilesKey;
                    KeyVersionId = ItemId.kPluginFilesKeyVersion;
                    SecretId = ItemId.kkPluginFilesTableSecret;
                    secretIndex = 11;
                    break;
                default:
                    // Thrown inside the outer try, so the caller receives it wrapped in another
                    // CardException.
                    throw new CardException ("Error");
            }

            // A new random IV on each call means the table's key material is replaced whenever
            // this runs, which checkDatabase does only when the config table is missing.
            byte[] iv = BaseSession.randomBytes (16);
            PluginStore store = this.storage;
            try {
                store.writeRecord (store.config.buildFrame (IvId, iv), false, store.config.getHeaderSize ());
            } catch (Exception e) {
                throw new DatabaseException (e);
            }
            byte[] secret;
            byte[] key;

            if (this.security.isConnected ()) {
                secret = this.security.transformData (secretIndex, iv);
                try {
                    store.writeRecord (store.config.buildFrame (SecretId, secret), false, store.config.getHeaderSize ());
                } catch (Exception e) {
                    throw new DatabaseException (e);
                }
            } else {
                key = this.security.getResponse ();
                try {
                    store.writeRecord (store.config.buildFrame (KeyId, key), false, store.config.getHeaderSize ());
                } catch (Exception e) {
                    throw new DatabaseException (e);
                }

                try {
                    byte[] version;
                    try {
                        // readTableKeys reads this value back and passes it to
                        // ByteCodec.checkVersion.
                        version = ByteCodec.fromInt (1);
                    } catch (Exception e) {
                        throw new CardException (e);
                    }
                    store.writeRecord (store.config.buildFrame (KeyVersionId, version), false, store.config.getHeaderSize ());
                } catch (Exception e) {
                    throw new DatabaseException (e);
                }
                if (!this.security.isReady ()) {
                    secret = this.security.computeMac (secretIndex, iv, key);
                    try {
                        store.writeRecord (store.config.buildFrame (SecretId, secret), false, store.config.getHeaderSize ());
                    } catch (Exception e) {
                        throw new DatabaseException (e);
                    }
                }
            }
        } catch (Exception e) {
            throw new CardException (e);
        }
    }

    /**
     * Reads back the key items that writeTableKeys stored for one table and hands them to the
     * session, using index 10 for the config table and 11 for the files table. Any failure ends as
     * CardException.
     */
    public final void readTableKeys(DbTables.Category category) throws CardException {
        ItemId iv;
        ItemId key;
        ItemId secretKeyVersion;
        ItemId secretId;
        // Table index passed to the security session
        int secretIndex;

        try {
            switch (category) {
                case TABLE_PLUGIN_CONFIG:
                    iv = ItemId.kDbConfigIv;
                    key = ItemId.kDbConfigKey;
                    secretKeyVersion = ItemId.kDbConfigKeyVersion;
                    secretId = ItemId.kDbConfigTableSecret;
                    secretIndex = 10;
                    break;
                case TABLE_PLUGIN_FILES:
                    iv = ItemId.kPluginFilesIv;
                    key = ItemId.kPluginFilesKey;
                    secretKeyVersion = ItemId.kPluginFilesKeyVersion;
                    secretId = ItemId.kkPluginFilesTableSecret;
                    secretIndex = 11;
                    break;
                default:
                    throw new CardException("Error");
            }

            byte[] versionBytes;
            byte[] key2;

            PluginStore store = this.storage;
            byte[] ivBytes = store.readData(iv, false, store.config.getHeaderSize ());
            // A ready session gets an empty secret instead of a stored one; without a connection
            // this matches writeTableKeys, which writes the secret only for a session that is not
            // ready.
            if (this.security.isReady())
            {
                key2 = new byte[0];
            } else {
                try {
                    key2 = store.readData(secretId, false, store.config.getHeaderSize ());
                } catch (Exception e) {
                    throw new DatabaseException (e);
                }
            }

            // A connected session receives only the secret and IV; otherwise the stored version
            // must pass checkVersion before the key is read and all three go to writeSecureData.
            if (this.security.isConnected()) {
                this.security.writeData(secretIndex, key2, ivBytes);
            } else {
                try {
                    versionBytes = store.readData (secretKeyVersion, false, store.config.getHeaderSize ());
                    try {
                        ByteCodec.checkVersion(versionBytes);
                    } catch (Exception e) {
                        throw new CardException (e);
                    }
                } catch (Exception e) {
                    throw new DatabaseException (e);
                }

                byte[] keyBytes;
                try {
                    keyBytes = store.readData(key, false, store.config.getHeaderSize ());
                } catch (Exception e) {
                    throw new DatabaseException (e);
                }
                this.security.writeSecureData(secretIndex, key2, ivBytes, keyBytes);
            }
        } catch (Exception e) {
            throw new CardException (e);
        }
    }

    /**
     * Writes one table's header: its magic word, taken from getPluginValue, and a data version of
     * 2 for the config table or 1 for the files table. checkDatabase later compares the stored
     * magic word with getPluginValue to accept the table.
     */
    public final void writeTableHeader(DbTables.Category category) throws CardException {
        try {
            switch (category) {
                case TABLE_PLUGIN_CONFIG:
                    ItemId magic = ItemId.kDbConfigMagicWord;
                    String magicVal = this.storage.getPluginValue(magic);
                    this.storage.writeString(magic, magicVal);
                    ItemId versionId = ItemId.kDbConfigDataVersion;
                    int version = 2;
                    this.storage.writeInt(versionId, version);
                    return;
                case TABLE_PLUGIN_FILES:
                    ItemId magic1 = ItemId.kPluginFilesMagicWord;
                    String magicVal1 = this.storage.getPluginValue(magic1);
                    this.storage.writeString(magic1, magicVal1);
                    ItemId versionId1 = ItemId.kPluginFilesDataVersion;
                    int version1 = 1;
                    this.storage.writeInt(versionId1, version1);

                    return;
                default:
                    throw new CardException ("Error");
            }
        } catch (Exception e) {
            throw new CardException (e);
        }
    }

    /**
     * Must be called first; it replaces the session, PluginStore and file store, creates the files
     * folder and opens the database. NONE maps to NullSecureChannel, NO_PROTECTION and
     * SW_PROTECTION to SoftwareSession, and OS_PROTECTION and HW_PROTECTION to KeystoreSession,
     * each given the same-named core2 category. An unknown level or a second failed database check
     * throws CardException; folder problems throw PluginFileException.
     */
    public final void configure(SecurityCategory level) throws CardException {
        try {
            KeystoreUsage context = KeystoreUsage.READER_PLUGIN;
            switch (level) {
                case NONE:
                    // NONE sets the NullSecureChannel fields directly instead of calling
                    // initProtection, and it is the only level that sets initialized to true.
                    NullSecureChannel bypass = new NullSecureChannel();
                    this.security = bypass;
                    com.telmerex.mobile.sdk.core2.SecurityCategory protection = com.telmerex.mobile.sdk.core2.SecurityCategory.NONE;
                    bypass.initCrypto();
                    bypass.protectionMode = protection;
                    try {
                        bypass.keyUsage = context;
                        bypass.sessions = new SparseArray<>(10);
                    } catch (Exception e) {
                        throw new ProtocolException(e);
                    }
                    this.initialized = true;
                    break;
                case NO_PROTECTION:
                    SoftwareSession mock = new SoftwareSession();
                    this.security = mock;
                    mock.initProtection(com.telmerex.mobile.sdk.core2.SecurityCategory.NO_PROTECTION);
                    this.initialized = false;
                    break;
                case SW_PROTECTION:
                    SoftwareSession software = new SoftwareSession();
                    this.security = software;
                    software.initProtection(com.telmerex.mobile.sdk.core2.SecurityCategory.SW_PROTECTION);
                    this.initialized = false;
                    break;
                case OS_PROTECTION:
                    KeystoreSession osKeystore = new KeystoreSession();
                    this.security = osKeystore;
                    osKeystore.initProtection(com.telmerex.mobile.sdk.core2.SecurityCategory.OS_PROTECTION);
                    this.initialized = false;
                    break;
                case HW_PROTECTION:
                    KeystoreSession keystore = new KeystoreSession();
                    this.security = keystore;
                    keystore.initProtection(com.telmerex.mobile.sdk.core2.SecurityCategory.HW_PROTECTION);
                    this.initialized = false;
                    break;
                default:
                    throw new ProtocolException("Error");
            }
        } catch (ProtocolException e) {
            throw new CardException (e);
        }

        // The tables start null and are left to initStores, which receives the initialized flag
        // set by the switch above.
        PluginStore store = new PluginStore();
        store.fileTable = null;
        store.cardTable = null;
        store.keyTable = null;
        store.recordTable = null;
        Context context = store.context = this.context;
        store.storagePath = new Object();
        store.storageKey = new Object();
        this.storage = store;
        store.initStores(this.initialized);

        // The session is linked to the store and its config before checkDatabase, whose key writes
        // and reads use the same session.
        PluginStore current = this.storage;
        BaseSession session = this.security;
        current.pluginCrypto = session;
        current.config.configure(session, current.recordTable);

        this.fileStore = new PluginFileStore();
        // The folder lives in the app's private files directory as <filesDir>/telmerex;
        // importPlugin reads plugin files from this path.
        String path = this.fileStore.path = context.getFilesDir() + "/telmerex";
        File folder = new File(path);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new PluginFileException("Error while creating folder on filesystem");
        }
        // An existing plain file named telmerex passes exists(), so this check is what rejects it.
        if (!folder.isDirectory()) {
            throw new PluginFileException("Folder name already taken by a file");
        }

        // A false result, such as a magic word mismatch, leads to dropping both tables so that the
        // second call rebuilds them with new keys and headers.
        if (!checkDatabase()) {
            // Drop both tables and try once more
            PluginStore retryStore = this.storage;
            try {
                String table = retryStore.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_CONFIG);
                // Each table is dropped through the table object that created it: config on
                // fileTable, files on recordTable. Drop errors are ignored because the retry
                // decides the outcome.
                retryStore.fileTable.dropTable(table);
            } catch (Exception e) {}
            try {
                String table = retryStore.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
                retryStore.recordTable.dropTable(table);
            } catch (Exception e) {}
            // There is no further retry, so a second failure aborts configure.
            if (!checkDatabase()) {
                throw new CardException("Database not readable..abort");
            }
        }
    }

    /**
     * Copies one plugin named by an alias into the files table. The alias record holds the file id
     * as hex; the method decodes it, reads the plugin file, and migrates it only if its type is 0.
     * Any lookup, decode or read failure makes it return silently.
     */
    public final void importPlugin (String alias) {
        FileId fileId;
        byte[] serialized;
        try {
            AliasRecord alrecord = this.database.getAlias (alias);
            if (alrecord == null)
                return;

            String filename = alrecord.filename;
            int len = filename.length();
            byte[] data = new byte[len / 2];
            // Each pair of hex digits becomes one byte, high digit first: "4a0f" becomes {0x4a,
            // 0x0f}, since 4<<4 plus 10 is 74, or 0x4a. An odd length throws at charAt and ends in
            // the silent return below.
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) ((Character.digit(filename.charAt(i), 16) << 4)
                        + Character.digit(filename.charAt(i+1), 16));
            }

            fileId = new FileId(data);
            PluginFileStore files = this.fileStore;
            try {
                // The on-disk name is the hex encoding of fileId.toFilenameBytes(), looked up in
                // the folder path set by configure.
                String fileName = ByteCodec.hexEncode (fileId.toFilenameBytes ());
                serialized = PluginFileStore.readFile (files.path, fileName);
            } catch (FileIdException e1) {
                throw new PluginFileException (e1);
            }
        } catch (Exception e) {
            return;
        }

        try {
            StorageFile storageFile = StorageFile.fromBytes (serialized);
            byte fileType = storageFile.fileType;
            if (fileType != 0) {
                // only files of type 0 are migrated
                return;
            }
            if (fileType == 0) {
                // Both ids are set to the decoded alias id and the file is marked valid before it
                // is serialized again, so the stored record carries the alias's id.
                storageFile.fileName = fileId;
                storageFile.accessId = fileId;
                storageFile.valid = true;
            }
            byte[] updated = StorageFile.serialize (storageFile);

            // Only FileException and CardException are swallowed here; any other exception
            // propagates to restorePlugins, whose catch ends the whole batch's transaction.
            storePlugin(storageFile.fileName, storageFile.accessId, updated);
            // saveFile runs only after storePlugin has returned normally.
            this.fileStore.saveFile (fileId);
        } catch (FileException | CardException e) {
        }
    }
}

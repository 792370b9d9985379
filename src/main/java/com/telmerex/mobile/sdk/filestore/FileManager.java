/*
 * Stores and reloads StorageFile records through a PluginManager, and keeps two cached slots,
 * primaryFile and secondaryFile. loadFile fills the primary slot and loadSecondaryFile fills the
 * secondary slot; both build the file with StorageFile.fromStorage. Every save or block write
 * first changes and serializes the file, then persists it, then calls reloadIfLoaded so that any
 * slot holding the same name is replaced by a fresh copy read back from storage. Storage and card
 * failures are wrapped in FileException or its FileLoadException subtype.
 */
package com.telmerex.mobile.sdk.filestore;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.encoding.DecodingException;
import com.telmerex.mobile.sdk.pluginmanager.CardException;
import com.telmerex.mobile.sdk.pluginmanager.PluginManager;
import com.telmerex.mobile.sdk.pluginmanager.StoredRecord;
import com.telmerex.mobile.sdk.pluginstore.DatabaseException;
import com.telmerex.mobile.sdk.pluginstore.DbTables;
import com.telmerex.mobile.sdk.pluginstore.PluginStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileManager  {

    /**
     * Source of stored records: loads and saves go through its loadPlugin and storePlugin, while
     * removal, clearing and block writes reach its storage directly.
     */
    public PluginManager store;

    public StorageFile primaryFile;
    public StorageFile secondaryFile;

    /**
     * Exceptions from FileId and decoding become FileException; JSONException and fromJson's own
     * FileException pass through unchanged.
     */
    public static StorageFile parseJson(final JSONObject jsonObject, FileId refId) throws FileException, JSONException {

        final StorageFile storageFile;

        try {
            storageFile = StorageFile.fromJson(jsonObject, refId);
        } catch (FileIdException e) {
            throw new FileException(e);
        } catch (DecodingException e) {
            throw new FileException(e);
        }

        return storageFile;
    }

    /**
     * Each slot is checked separately, so one call can refresh both slots; a slot that is empty or
     * holds another name is left alone. forceReload must be true here, or loadFile would return
     * the stale primary copy.
     */
    public final void reloadIfLoaded(final FileId fileId) throws FileException {
        final StorageFile loadedFile = primaryFile;
        if ((loadedFile != null) && loadedFile.fileName.equals(fileId)) {
            loadFile(fileId, true);
        }
        final StorageFile secondaryLoadedFile = secondaryFile;
        if ((secondaryLoadedFile != null) && secondaryLoadedFile.fileName.equals(fileId)) {
            loadSecondaryFile(fileId);
        }
    }

    public final void clearPluginFiles() {
        final PluginStore storage = this.store.storage;
        try {
            final String table = storage.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
            storage.recordTable.deleteAllRecords(table);
        }
        catch (Exception ignored) {
            // failures are ignored
        }
    }

    /**
     * The digest is refreshed before serializing, so the stored bytes carry a digest of the
     * current data; serialize rejects a file whose valid flag is false. After reloading, callers
     * still holding the old cached object have a detached copy.
     */
    public final void saveFile(final StorageFile fileObj) throws FileException {

        try {
            fileObj.updateDigest();
            final byte[] bytes = StorageFile.serialize(fileObj);
            store.storePlugin(fileObj.fileName, fileObj.accessId, bytes);
            reloadIfLoaded(fileObj.fileName);
        } catch (CardException e) {
            throw new FileException(e);
        }

    }

    /**
     * Loads the selected file from SDK storage.
     *
     * @param fileToLoad    This is the file that you want to load.
     * @param forceReload   reload even if the file is already loaded
     * @throws FileLoadException Failure to load the file.
     */
    public final StorageFile loadFile(final FileId fileToLoad, final boolean forceReload) throws FileException {

        try {

            // Without forceReload, a primary slot already holding this name is returned without
            // reading storage.
            if (!forceReload) {
                final StorageFile loadedFile = primaryFile;
                if ((loadedFile != null) && loadedFile.fileName.equals(fileToLoad)) {
                    return primaryFile;
                }
            }

            final StoredRecord values = store.loadPlugin(fileToLoad);

            if (values == null) {
                throw new CardException("File not found");
            }

            // The record id becomes storageOffset, which the block writes pass back when they
            // rebuild the record.
            primaryFile = StorageFile.fromStorage(values.id, values.getKey(), values.accessId);
            return primaryFile;

        } catch (final CardException e) {
            throw new FileLoadException(e);
        }

    }

    /**
     * Always reads storage, unlike loadFile; on failure the secondary slot keeps its previous
     * file.
     */
    public final StorageFile loadSecondaryFile(final FileId newSecondaryFile) throws FileException {

        try {

            final StoredRecord values = store.loadPlugin(newSecondaryFile);

            if (values == null) {
               throw new CardException("File not found");
            }

            secondaryFile = StorageFile.fromStorage(values.id, values.getKey(), values.accessId);
            return secondaryFile;

        } catch (final CardException e) {
            throw new FileLoadException(e);
        }

    }

    /**
     * Only marks the record deleted; cached slots holding this file are not cleared.
     */
    public final void removeFile(final FileId fileName) throws FileException {

        final PluginStore storage = store.storage;
        try {
            final String table = storage.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
            storage.recordTable.markDeleted(table, fileName);
        } catch (final Exception e) {
            throw new FileLoadException(new DatabaseException(e));
        }

    }

    /**
     * The in-memory file changes first, so if persisting fails the object already holds the new
     * bytes. The whole serialized file is then saved with saveRecord, and cached copies are
     * reloaded last.
     */
    public final void writeBlock(final StorageFile fileObj, final int offset, final byte[] data) throws FileException {

        fileObj.writeRange(offset, data);

        final byte[] bytes = StorageFile.serialize(fileObj);
        final PluginStore storage = store.storage;
        try {
            final String table = storage.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
            final StoredRecord record = storage.config.buildMessage(fileObj.storageOffset, fileObj.fileName, fileObj.accessId, bytes);
            storage.storeEntry(11, record);
            storage.recordTable.saveRecord(table, record);
        } catch (Exception e) {
            throw new FileException(new DatabaseException(e));
        }

        reloadIfLoaded(fileObj.fileName);

    }

    /**
     * Same steps as writeBlock, but takes a long offset and persists with updateRecord instead of
     * saveRecord.
     */
    public final void writeBlockAt(final StorageFile fileObj, final long offsetL, final byte[] data) throws FileException {

        fileObj.writeRange(offsetL, data);

        final byte[] bytes = StorageFile.serialize(fileObj);
        final PluginStore storage = store.storage;
        try {
            final String table = storage.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
            final StoredRecord record = storage.config.buildMessage(fileObj.storageOffset, fileObj.fileName, fileObj.accessId, bytes);
            storage.storeEntry(11, record);
            storage.recordTable.updateRecord(table, record);
        } catch (Exception e) {
            throw new FileException(new DatabaseException(e));
        }

        reloadIfLoaded(fileObj.fileName);

    }

}

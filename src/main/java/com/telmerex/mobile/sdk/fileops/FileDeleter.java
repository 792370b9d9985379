/*
 * Deletes a set of listed files that belong to one main file. It parses the request, asks the
 * session registry for read/write access to every listed file, checks that the main file's owner
 * matches, and then deletes each file and commits the plugin database. deleteFiles turns every
 * outcome into a JSON response tagged LC_DELETE_2 and repeats the whole deleteAllFiles pass every
 * 5 seconds while it throws BusyException. deleteAllFiles sets the registry's cancelled flag and
 * closes storage before deleting. On any failure it calls endTransaction and clears the flag
 * before rethrowing.
 */
package com.telmerex.mobile.sdk.fileops;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.ResponseBuilder;
import com.telmerex.mobile.sdk.connection2.OperationResultCode;
import com.telmerex.mobile.sdk.connection2.ResultException;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.encoding.DecodingException;
import com.telmerex.mobile.sdk.filestore.BusyException;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import com.telmerex.mobile.sdk.pluginmanager.CardException;
import com.telmerex.mobile.sdk.pluginstore.DatabaseException;
import com.telmerex.mobile.sdk.pluginstore.DbTables;
import com.telmerex.mobile.sdk.pluginstore.PluginStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileDeleter extends FileUtils {
    public static JSONObject deleteFiles(JSONObject params, FileManager fileManager, SessionRegistry sr, ConnectionContext c) {
        // Parse and list errors use INVALID_PARAMETER; later failures choose their own code.
        OperationResultCode ec = OperationResultCode.INVALID_PARAMETER;
        try {
            FileId mainFileId;
            HashMap<FileId, JSONObject> fileList;

            try {
                // parse mainfile
                mainFileId = FileId.fromJson(params.getJSONObject("mainFileName"));
                fileList = parseFileList(params);

            } catch (JSONException e) {
                throw new ResultException(ec, e.getLocalizedMessage());
            }

            if (fileList.size() < 1) {
                throw new ResultException(ec, "empty fileList");
            }

            // request read/write access to all listed files
            LinkedList<FileId> ids = new LinkedList<>(fileList.keySet());
            // The frames come from the list's keys, so their order is the HashMap's, not the
            // request's.
            c.replaceFrames(ids);
            c.setKeyType(CardStates.KeyType.eLC_KeyType_RW);

            if (!sr.waitUntilReady(c, 0.0)) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "File not accessible");
            }

            // open main file
            StorageFile mainFile = openFile(mainFileId, fileManager);

            // check main file ownership
            if (!mainFile.ownerMatches) {
                // The error carries the main file's name bytes.
                ec = OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE;
                throw new ResultException(ec, mainFile.fileName.toFilenameBytes());
            }

            // execute the delete, retry every 5 seconds while busy
            while(true) {
                try {
                    // Each retry runs the whole pass again over every listed file.
                    deleteAllFiles(mainFileId, fileList, fileManager, sr);
                    break;
                } catch(BusyException e){
                    try {
                        Thread.sleep(5000);
                    } catch(InterruptedException ie){
                        // The interrupt flag is restored before the request fails with
                        // GENERAL_ERROR.
                        Thread.currentThread().interrupt();
                        throw new ResultException(OperationResultCode.GENERAL_ERROR, ie.getLocalizedMessage());
                    }
                }
            }

            // Un-Select files
            fileManager.primaryFile = null;
            fileManager.secondaryFile = null;
            return ResponseBuilder.successResponse("LC_DELETE_2");

        } catch(Exception e) {
            // Any exception, including ResultException with its specific code, becomes the error
            // response.
            return ResponseBuilder.errorResponse("LC_DELETE_2", e);
        }
    }

    /**
     * The file is loaded by subFileId; its accessId must equal mainFileId; a non-null
     * securitySetting must equal its digest; only then is it removed.
     */
    public static void deleteSubFile(FileId subFileId, FileId mainFileId, FileManager fileManager, byte[] securitySetting) throws ResultException {
        OperationResultCode ec = OperationResultCode.GENERAL_ERROR;
        try {
            // mainFile here holds the opened sub-file.
            StorageFile mainFile = openFile(subFileId, fileManager);

            // the file must belong to the given main file
            if (!mainFile.accessId.equals(mainFileId)) {
                throw new ResultException(OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE, mainFile.fileName.toFilenameBytes());
            }

            // check precondition if provided
            if(securitySetting != null) {
                // A null securitySetting skips this check entirely.
                byte[] filedSec = mainFile.digest();

                // failed precondition
                if(!Arrays.equals(filedSec, securitySetting)) {
                    // The error carries the file's current digest.
                    throw new ResultException(OperationResultCode.FILE_WRONG_PRECONDITION, mainFile.digest());
                }
            }

            fileManager.removeFile(subFileId);
        } catch(FileException e) {
            try {
                throw new ResultException(OperationResultCode.FILE_NOT_FOUND, subFileId.toFilenameBytes());
            } catch(FileIdException e2) {
                throw new ResultException(ec, e2.getLocalizedMessage());
            }
        } catch(ResultException e) {
            // Rethrown unchanged so the specific codes above are not turned into GENERAL_ERROR.
            throw e;
        } catch(Exception e) {
            throw new ResultException(ec, e.getLocalizedMessage());
        }
    }

    public static void deleteAllFiles(FileId mainFile, HashMap<FileId, JSONObject> fileList, FileManager fileManager, SessionRegistry sr) throws FileException, ResultException {
        OperationResultCode ec = OperationResultCode.GENERAL_ERROR;

        try {
            // Flag all files as "no access"
            sr.setCancelled(true);

            try {
                // A CardException becomes a FileException, which the outer catch reports as
                // GENERAL_ERROR.
                fileManager.store.closeStorage();
            } catch(CardException e) {
                throw new FileException(e);
            }

            // Now delete each file - if one fails, break
            for (Map.Entry<FileId, JSONObject> entry : fileList.entrySet()) {
                FileId toDelete = entry.getKey();
                JSONObject prop = entry.getValue();

                // throws if the session is busy
                sr.ensureNotBusy();

                // check if precondition is given
                byte[] secSetting = null;
                // The precondition string is decoded with ByteCodec; decode errors give
                // INVALID_PARAMETER and other errors give GENERAL_ERROR.
                if(prop.has("precondition")) {
                    try {
                        String secsettingStr = prop.getString("precondition");
                        if(secsettingStr == null) {
                            throw new ResultException(ec, "invalid precondition object");
                        }
                        secSetting = ByteCodec.decode(secsettingStr);
                    } catch(DecodingException e) {
                        ec = OperationResultCode.INVALID_PARAMETER;
                        throw new ResultException(ec, e.getLocalizedMessage());
                    } catch(Exception e) {
                        throw new ResultException(ec, e.getLocalizedMessage());
                    }
                }

                // start the delete itself
                deleteSubFile(toDelete, mainFile, fileManager, secSetting);
            }

            // run the statement for the plugin files table
            PluginStore pluginStore = fileManager.store.storage;
            try {
                // The statement text comes from the store's config for the plugin files table and
                // is run by deleteMarkedRecords.
                String statement = pluginStore.config.getCategoryCode(DbTables.Category.TABLE_PLUGIN_FILES);
                pluginStore.recordTable.deleteMarkedRecords(statement);
            } catch(Exception e) {
                throw new FileException(new DatabaseException(e));
            }

            // commit the plugin database
            try {
                // Runs only after every listed file was deleted and the marked records were
                // removed.
                fileManager.store.storage.recordTable.commitTransaction();
            } catch(Exception e) {
                throw new FileException(new DatabaseException(e));
            }

            // the deleted main file is no longer an opened file
            if(fileList.containsKey(mainFile))
                sr.files.remove(mainFile);

            // all worked
            sr.setCancelled(false);
        } catch(Exception e) {
            // roll back the plugin database, a failure while doing so is ignored
            PluginStore pluginStore = fileManager.store.storage;
            try {
                // endTransaction runs on every failure path; its own error is dropped so the
                // original cause is reported.
                pluginStore.recordTable.endTransaction();
            } catch(Exception ignored) {
            }

            sr.setCancelled(false);

            // BusyException passes through so deleteFiles can retry; a ResultException keeps its
            // code; anything else becomes GENERAL_ERROR.
            if (e instanceof BusyException) throw (BusyException)e;
            else if(e instanceof ResultException) throw (ResultException)e;
            else throw new ResultException(OperationResultCode.GENERAL_ERROR, e.getLocalizedMessage());
        }
    }
}

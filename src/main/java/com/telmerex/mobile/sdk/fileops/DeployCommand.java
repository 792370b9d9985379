/*
 * Deploys a file list under one main file: parses the request into shared static fields, waits for
 * read-write access to every listed name, checks ownership and digest preconditions against what
 * is already stored, then saves all files in one transaction and returns each file's name and new
 * digest. parseFileList must run first, because the checks and commitFiles read mainFileName,
 * mainFile, subFiles and fileNames that it sets. commitFiles also reads DeployCommand.subFiles
 * directly. Every failure ends as an error response rather than a thrown exception.
 */
package com.telmerex.mobile.sdk.fileops;

import com.telmerex.mobile.sdk.connection2.OperationResultCode;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;

import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.ResultException;
import com.telmerex.mobile.sdk.connection2.ResponseBuilder;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.filestore.BusyException;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.pluginmanager.CardException;
import com.telmerex.mobile.sdk.pluginstore.DatabaseException;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.encoding.DecodingException;

/** Deploys a file list on the card.
 */
public class DeployCommand extends FileUtils {

    /**
     * Set by parseFileList from the request's mainFileName, even if the rest of the list then
     * fails to parse; existing subfiles must carry it as their accessId.
     */
    public static FileId mainFileName;
    /**
     * The fileList entry whose name equals mainFileName, or null when the list has no such entry.
     */
    public static StorageFile mainFile;
    /**
     * The fileList entries other than the main file, in request order.
     */
    public static LinkedList<StorageFile> subFiles;
    /**
     * Every entry name in request order, main file included; handed to the connector to request
     * access.
     */
    public static LinkedList<FileId> fileNames;

    /**
     * Synchronized on the class so two concurrent deploys cannot overwrite each other's static
     * lists between parsing and commit.
     */
    public static synchronized JSONObject deploy(
        JSONObject request,
        FileManager fileManager,
        SessionRegistry sessionRegistry,
        ConnectionContext connector) {
        try {
            // mainFile must be cleared before parsing, because parseFileList rejects the list when
            // mainFile is already set, so a value left by an earlier call would fail every later
            // deploy.
            mainFileName = null;
            mainFile = null;
            JSONArray responseFileList = new JSONArray();
            parseFileList(request, fileManager);
            if (subFiles == null) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "subfile list not valid");
            }
            if (fileNames == null) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "filename list not valid");
            }
            connector.replaceFrames(fileNames);
            connector.setKeyType(CardStates.KeyType.eLC_KeyType_RW);
            if (!sessionRegistry.waitUntilReady(connector, 0.0)) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "File not accessible");
            }
            boolean mainExists = false;
            // With no main-file entry in the list, the main file is not rewritten but must already
            // be stored with ownerMatches set; any failure from openFile, including a missing
            // file, propagates.
            if (mainFile == null) {
                if (mainFileName == null) {
                    throw new ResultException(OperationResultCode.GENERAL_ERROR, "mainfilename not valid");
                }
                StorageFile oldMainFile = openFile(mainFileName, fileManager);
                if (!oldMainFile.ownerMatches) {
                    throw new ResultException(OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE,
                        oldMainFile.fileName.toFilenameBytes());
                }
            }
            else {
                StorageFile oldMainFile = null;
                // With a main-file entry the file may be new: FILE_NOT_FOUND leaves oldMainFile
                // null, and checkPrecondition then decides whether that is allowed.
                try {
                    oldMainFile = openFile(mainFileName, fileManager);
                    if (!oldMainFile.ownerMatches) {
                        throw new ResultException(OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE,
                            oldMainFile.fileName.toFilenameBytes());
                    }
                }
                catch (ResultException ex) {
                    if (ex.getCode() != OperationResultCode.FILE_NOT_FOUND) {
                        throw ex;
                    }
                }
                catch (Exception ex) {
                    throw new ResultException(OperationResultCode.GENERAL_ERROR, ex.getLocalizedMessage());
                }

                checkPrecondition(mainFile, oldMainFile, fileManager);
                // Tells commitFiles to save the main file; it is false whenever the list had no
                // main-file entry.
                mainExists = true;
            }

            // An existing subfile must have ownerMatches false and an accessId equal to
            // mainFileName; a missing one is accepted unless it carries a digest precondition.
            for (StorageFile subFile : subFiles) {
                StorageFile file = null;
                try {
                    file = openFile(subFile.fileName, fileManager);
                    // existing subfile
                    if (file.ownerMatches) {
                        throw new ResultException(OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE,
                            file.fileName.toFilenameBytes());
                    }

                    if (!mainFileName.equals(file.accessId)) {
                        throw new ResultException(OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE,
                            file.fileName.toFilenameBytes());
                    }
                }
                catch (ResultException ex) {
                    if (ex.getCode() != OperationResultCode.FILE_NOT_FOUND) {
                        throw ex;
                    }
                }
                catch (Exception ex) {
                    throw new ResultException(OperationResultCode.GENERAL_ERROR, ex.getLocalizedMessage());
                }

                checkPrecondition(subFile, file, fileManager);
            }
            // Retries without limit, pausing 5 s after each BusyException. Any other failure
            // leaves through the outer catch. An interrupt during a pause ends the loop with an
            // error response.
            boolean done = false;
            while (!done)  {
                // retry until no file is busy
                try  {
                    commitFiles(mainExists, mainFileName, mainFile, subFiles, fileManager, sessionRegistry);
                    done = true;
                } catch (BusyException busyException) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        throw new ResultException(OperationResultCode.GENERAL_ERROR, "interrupted while waiting");
                    }
                }
            }
            // Both file references are cleared only after the commit loop has succeeded; an
            // earlier failure leaves them as they were.
            fileManager.secondaryFile = null;
            fileManager.primaryFile = null;

            // Build response
            JSONObject responseBody = ResponseBuilder.successResponse("LC_DEPLOY_2");
            // The response lists the main file first, only when it was deployed, then subfiles in
            // request order, each with the digest read after the save.
            if (mainFile != null) {
                responseFileList.put(describeFile(mainFile));
            }

            // sub files
            for (StorageFile subFile : subFiles) {
                responseFileList.put(describeFile(subFile));
            }

            responseBody.put("fileList", responseFileList);
            return responseBody;
        }
        catch (Exception ex) {
            return ResponseBuilder.errorResponse("LC_DEPLOY_2", ex);
        }
    }

    /**
     * A new file's physicalSize must be a multiple of 16, e.g. 4096 passes and 4100 fails (4100 %
     * 16 = 4). With a digest, the stored file must exist and match it, and a mismatch reports the
     * stored digest; without one, a missing or changed stored file is accepted.
     */
    public static void checkPrecondition(StorageFile newFile, StorageFile oldFile, FileManager fileManager)
        throws ResultException {
        if (newFile.physicalSize % 16 != 0) {
            throw new ResultException(OperationResultCode.INVALID_PARAMETER, "dataLength is not page aligned");
        }
        if (newFile.hasDigest) {
            byte[] precondition = newFile.digest();
            // check precondition
            if (oldFile == null) {
                throw new ResultException(OperationResultCode.FILE_NOT_FOUND,
                        "file not deployed, precondition can not be checked");
            }
            byte[] currentHash = oldFile.digest();
            if (!Arrays.equals(currentHash, precondition)) {
                throw new ResultException(OperationResultCode.FILE_WRONG_PRECONDITION, oldFile.digest());
            }
        }
    }

    /** Save files.
     */
    public static void commitFiles(
            boolean mainExists,
            FileId fileName,
            StorageFile mainFile,
            LinkedList<StorageFile> subFiles,
            FileManager fileManager,
            SessionRegistry sessionRegistry)
            throws BusyException, ResultException {
        try  {
            // Any of these ensureNotBusy checkpoints may throw BusyException; the catch below ends
            // the transaction and rethrows it, so deploy's loop restarts the whole commit from the
            // beginning.
            sessionRegistry.ensureNotBusy();
            // Set for the whole commit and reset to false on both the success and the failure
            // path.
            sessionRegistry.setCancelled(true);
            try {
                // A CardException becomes a FileException, which the outer catch turns into
                // FILE_SAVE_ERROR.
                fileManager.store.closeStorage();
            } catch (CardException ex) {
                throw new FileException(ex);
            }
            if (mainExists) {
                sessionRegistry.ensureNotBusy();
                fileManager.saveFile(mainFile);
            }
            for (StorageFile subFile : subFiles) {
                sessionRegistry.ensureNotBusy();
                fileManager.saveFile(subFile);
            }
            // The main file name is marked ready even when the main file itself was not saved.
            sessionRegistry.markReady(fileName);
            // Iterates the static DeployCommand.subFiles rather than the subFiles parameter; from
            // deploy both are the same list.
            for (StorageFile subFile : DeployCommand.subFiles) {
                sessionRegistry.markReady(subFile.fileName);
                sessionRegistry.ensureNotBusy();
            }
            sessionRegistry.ensureNotBusy();
            try {
                try {
                    fileManager.store.storage.recordTable.commitTransaction();
                } catch (Exception ex) {
                    throw new DatabaseException(ex);
                }
            } catch (CardException ex) {
                throw new FileException(ex);
            }
            sessionRegistry.setCancelled(false);
        } catch (Exception ex) {
            // Any failure ends the transaction; an error from ending it is ignored so the original
            // failure is the one reported.
            try {
                fileManager.store.storage.recordTable.endTransaction();
            } catch (Exception ex2) {
                //nop
            }
            sessionRegistry.setCancelled(false);
            // Only BusyException keeps its type, which drives deploy's retry; every other failure
            // becomes FILE_SAVE_ERROR with its message.
            if (ex instanceof BusyException) {
                throw new BusyException(ex);
            } else {
                throw new ResultException(OperationResultCode.FILE_SAVE_ERROR, ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Parses the JSON containing the file description and builds the
     * fileName list and subFileList private list.
     */
    public static void parseFileList(JSONObject request, FileManager fileManager) throws ResultException {
        try {
            FileId mainFileId = FileId.fromJson(request.getJSONObject("mainFileName"));
            DeployCommand.mainFileName = mainFileId;
            LinkedList<StorageFile> subFiles = new LinkedList<>();
            LinkedList<FileId> fileNames = new LinkedList<>();

            JSONArray files = request.getJSONArray("fileList");
            int nsubFiles = files.length();
            // An empty list is rejected, but a list holding only the main file passes with
            // subFiles empty.
            if (nsubFiles == 0) {
                throw new ResultException(OperationResultCode.INVALID_PARAMETER, "subfile list must not be empty");
            }

            for (int i = 0; i < nsubFiles; ++i) {
                JSONObject file = files.getJSONObject(i);
                StorageFile subFile;
                try {
                    subFile = FileManager.parseJson(file, mainFileId);
                    // The duplicate test uses StorageFile equality; a repeated main-file entry
                    // never reaches subFiles and is caught by the mainFile check below instead.
                    if (subFiles.contains(subFile)) {
                        throw new ResultException(OperationResultCode.INVALID_PARAMETER,
                                "subfile is only allowed once in file list");
                    }

                    FileId fileId = subFile.fileName;
                    if (fileId.equals(mainFileId)) {
                        // A second main-file entry fails with GENERAL_ERROR rather than
                        // INVALID_PARAMETER.
                        if (DeployCommand.mainFile != null) {
                            throw new ResultException(OperationResultCode.GENERAL_ERROR, "mainfile object not valid");
                        }
                        DeployCommand.mainFile = subFile;
                    } else {
                        subFiles.add(subFile);
                    }
                    fileNames.add(fileId);  // also add mainFile
                } catch (FileException ex) {  // to ResultException
                    throw new ResultException(OperationResultCode.INVALID_PARAMETER, ex.getLocalizedMessage());
                }
            }
            // The static lists are replaced only after every entry has parsed.
            DeployCommand.subFiles = subFiles;
            DeployCommand.fileNames = fileNames;
        } catch (FileIdException | JSONException ex) {
            // FileId or JSON failure
            throw new ResultException(OperationResultCode.INVALID_PARAMETER, ex.getLocalizedMessage());
        }
    }

    /**
     * The encoded digest returned here is what deploy and write later compare against as a
     * precondition; any failure becomes GENERAL_ERROR.
     */
    public static JSONObject describeFile(StorageFile file) throws ResultException {
        final OperationResultCode resultCode = OperationResultCode.GENERAL_ERROR;
        JSONObject buildJson = new JSONObject();
        try {
            buildJson.put("fileName", FileId.toJson(file.fileName));
            buildJson.put("precondition", ByteCodec.encode(file.digest()));
        }
        catch (Exception ex) {
            throw new ResultException(resultCode, ex.getLocalizedMessage());
        }
        return buildJson;
    }

}

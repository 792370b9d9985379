package com.telmerex.mobile.sdk.filemanager;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.device.FileDefaultMode;
import com.telmerex.mobile.sdk.error.FileInfoMapper;
import com.telmerex.mobile.sdk.file.DeploymentStatus;
import com.telmerex.mobile.sdk.file.EnvelopeWrapper;
import com.telmerex.mobile.sdk.file.FileDefinitionId;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.ProductLine;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.model.FileInfo;
import com.telmerex.mobile.sdk.model.FileMessage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Manages the files of the SDK.
 * The {@link SdkApi} instance that was already initialized is
 * handed over and then augmented with the File Management Features.
 */
public class FileManager {
    /**
     * The SdkApi this manager writes through; every persisted change to a file goes to this
     * instance.
     */
    public final SdkApi storage;
    /**
     * In-memory list of managed files. Lookups use SdkFile.equals, so an equal copy finds the
     * stored instance.
     */
    public ArrayList<SdkFile> files;
    /**
     * Guards the file list. Methods that change or walk the list synchronize on it.
     */
    public final Object lock;

    /**
     * Constructor.
     *
     * @param storage Instance of storage, already initialized.
     */
    public FileManager(final SdkApi storage) {
        this.storage = storage;
        files = new ArrayList<>();
        lock = new Object();
    }

    /**
     * Check if the state allows to remove this file.
     *
     * @param original The original file.
     * @throws FileManagerException If the state is not ready to
     * become removed.
     */
    public static void checkRemovable(final SdkFile original)
            throws FileManagerException {

        // Check if we are deployed or removal was requested.
        DeploymentStatus status = original.fileStatus;
        // Only deployed and request_remove pass; any other status throws WRONG_FILE_STATE.
        if (status == DeploymentStatus.deployed) {
            return;
        }
        if (status != DeploymentStatus.request_remove) {
            throw new FileManagerException(CoreUtils.createError(StatusCode.WRONG_FILE_STATE.getCode(),
                    "Wrong state " + original.fileStatus, null));
        }
    }

    /**
     * Check if the state allows to "deploy" this file.
     *
     * @param original Original file object.
     *
     * @throws FileManagerException If the state was wrong.
     */
    public static void checkDeployable(final SdkFile original)
            throws FileManagerException {

        // Check state and eventually break.
        DeploymentStatus status = original.fileStatus;
        // Deployed, deploy_in_progress and request_remove pass; any other status throws
        // WRONG_FILE_STATE.
        if (status == DeploymentStatus.deployed) {
            return;
        }
        if (status == DeploymentStatus.deploy_in_progress) {
            return;
        }
        if (status != DeploymentStatus.request_remove) {
            throw new FileManagerException(CoreUtils.createError(StatusCode.WRONG_FILE_STATE.getCode(),
                    "Wrong state " + original.fileStatus, null));
        }
    }

    /**
     * Update the lock or read-only flags of the files by the specified mode.
     *
     * @param file file object with updated information.
     * @param mode File Default Mode
     * @throws FileManagerException If the file state is wrong.
     */
    public final void updateFlags(final SdkFile file,
                                 final FileDefaultMode mode) throws FileManagerException {
        // Always true. The target file gets it, and the other files get its negation.
        boolean update_flag = true;

        // Compare Two Objects and Call respective updates.
        synchronized (lock) {
            // Throws an exception, here.
            checkRemovable(file);

            // Do switch here to avoid endless ... if's down there.
            switch (mode) {
                // At most one file is left locked. The equal file is set, and every other locked
                // file is cleared whatever its project.
                case GLOBAL_DEFAULT:
                    // Find already locked file and unlock.
                    for (SdkFile curr_file : files) {

                        if (curr_file.equals(file)) {
                            // Set the file we want to lock
                            if (update_flag != curr_file.locked) {
                                curr_file.locked = update_flag;
                                // hidden marks the file as dirty so flushChanges writes it and
                                // clears the mark.
                                curr_file.hidden = true;
                            }
                        } else {
                            // Unlock the old one
                            if (curr_file.locked) {
                                curr_file.locked = !update_flag;
                                curr_file.hidden = true;
                            }
                        }
                    }
                    break;

                // Unlike LOCKED, only read-only files of the same project id are cleared. Other
                // projects keep theirs.
                case PROJECT_DEFAULT:
                    for (SdkFile curr_file : files) {

                        if (curr_file.equals(file)) {
                            // Set the file we want to lock
                            if (update_flag != curr_file.readOnly) {
                                curr_file.readOnly = update_flag;
                                curr_file.hidden = true;
                            }
                        } else {
                            // Unlock the old one
                            if (curr_file.getProjectId() == file.getProjectId() && curr_file.readOnly) {
                                curr_file.readOnly = !update_flag;
                                curr_file.hidden = true;
                            }
                        }
                    }
                    break;
                // No flag changes, but flushChanges still runs for any file already marked.
                default:
                    break;
            }

            // Apply changes.
            flushChanges();
        }
    }

    /**
     * Obtain List of Files where SE Data was not sent.
     *
     * @return List of accepted files.
     */
    public final ArrayList getPendingFiles() throws FileManagerException {
        // Return Files where flag was set before.
        synchronized (lock) {
            // Returns new list objects holding the same SdkFile instances, so changing an entry
            // changes the managed file.
            ArrayList<SdkFile> allp_files = new ArrayList<>(files.size());

            // Filter them.
            for (SdkFile curr_file : files) {
                // Keeps valid files whose missingSeData is false. markTransmitted sets it, so
                // transmitted files drop out.
                if (curr_file.fileValid && !curr_file.missingSeData) {
                    allp_files.add(curr_file);
                }
            }

            return allp_files;
        }
    }

    /**
     * Mark this file as transmitted to the card.
     *
     * @param messageFile The file to mark.
     * @throws FileManagerException If file is not found or other
     * database error.
     */
    public final void markTransmitted(final SdkFile messageFile) throws FileManagerException {
        synchronized (lock) {
            try {

                // Get reference to actual content and then
                // avoid all the floating around.
                SdkFile nativeFile = findFile(messageFile);
                // addFile clears this again when the file reaches deploy_in_progress.
                nativeFile.missingSeData = true;
                storage.activateFile(nativeFile);

            } catch (SdkOperationException se) {
                // Only storage errors are translated; a not-found error from findFile propagates as
                // thrown.
                throw new FileManagerException(se.getErrorInfo());
            }
        }
    }

    /**
     * List all files that were stored on the storage.
     *
     * @return List of Files.
     * @throws FileManagerException If the storage throws an exception.
     */
    public final ArrayList listAllFiles() throws FileManagerException {
        synchronized (lock) {
            try {
                // Reads what storage holds, not the in-memory list.
                ArrayList<SdkFile> nativefile_list = storage.getAllFiles();
                ArrayList filelist = new ArrayList<>(nativefile_list.size());

                // Convert list.
                for (SdkFile current : nativefile_list) {
                    filelist.add(FileInfoMapper.toFileInfo(current));
                }

                return filelist;
            } catch (SdkOperationException se) {
                throw new FileManagerException(se.getErrorInfo());
            }
        }
    }

    // Flush changed files to the storage, storage errors are ignored.
    public final void flushChanges() throws FileManagerException {

        // Flush files.
        for (SdkFile curr_file : files) {
            // The dirty mark is cleared before the write, so a failed write is not retried on the
            // next flush.
            if (curr_file.hidden) {
                curr_file.hidden = false;
                try {
                    // Takes no lock itself; updateFlags calls it while holding the lock.
                    storage.activateFile(curr_file);
                } catch (SdkOperationException se) {
                }
            }
        }
    }

    /// Create a copy of the file list.
    public final ArrayList copyFiles() throws FileManagerException {

        // Synchronization
        synchronized (lock) {

            // Create.
            ArrayList<FileInfo> all_files = new ArrayList(files.size());

            try {

                // Copy files.
                for (SdkFile current : files) {
                    // A failing conversion aborts the whole copy, so no partial list is returned.
                    all_files.add(SdkFile.toFileDto(current));
                }

            } catch (EnvelopeWrapper ew) {
                throw new FileManagerException(ew.getErrorInfo());
            }
            return all_files;
        }
    }

    /// Find File in Local Data Store.
    public final SdkFile findFile(final SdkFile file) throws FileManagerException {
        try {
            // Matches by equals and returns the list's own instance, not the argument.
            int file_pos = files.indexOf(file);
            if (file_pos == -1) {

                // File not found.
                throw new FileManagerException(CoreUtils.createError(StatusCode.FILE_NOT_FOUND.getCode(),
                        "File not found " + file, null));
            }

            // Return reference from list.
            return files.get(file_pos);
        } catch (IndexOutOfBoundsException e) {
            // An index that is no longer valid is reported as GENERAL_ERROR instead of escaping
            // unchecked.
            throw new FileManagerException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", e));
        }
    }

    /**
     * Deploy a file message to the system.
     *
     * @param message Message object to deploy.
     * @throws FileManagerException If the File could not be
     * deployed.
     */
    public final void addFile(final FileMessage message) throws FileManagerException {
        boolean file_exists = false;
        synchronized (lock) {
            try {

                // Create new file from the message.
                SdkFile newFile = SdkFile.fromFileDto(message);

                // Only allow product line 1.
                if (newFile.targetPlugin != ProductLine.PL1) {
                    // Rejected before the list or storage is touched.
                    throw new FileManagerException(CoreUtils.createError(StatusCode.WRONG_PARAMETER.getCode(),
                            "Invalid Target Plugin " + newFile.targetPlugin, null));
                }

                // Check whether the file is already known.
                SdkFile currentFile;
                // Equality decides whether this is a new file or an update of a known one.
                if (!files.contains(newFile)) {
                    // New File. This must be added
                    // to make transition between the different
                    // states.
                    currentFile = newFile;
                    // Update this in the storage.
                    storage.activateFile(currentFile);
                    // The lock configuration is written before the file joins the list.
                    files.add(currentFile);
                } else {
                    // Found file ...
                    currentFile = findFile(newFile);
                    file_exists = true;

                }

                if (file_exists) {
                    // File exists, copy update into existing file.
                    currentFile.mergeFrom(newFile);
                } else {
                    // File is new, everything is changed.
                    currentFile.changed = true;
                }

                // Now determine next state.
                switch (currentFile.fileStatus) {
                    // Deployed: stored data is deleted, and the lock is written again when the
                    // file is pending.
                    case deployed:
                        // Remove file and write lock into store.
                        storage.deleteFile(currentFile);
                        if (currentFile.pending) {
                            storage.setFileLocked(currentFile, true);
                        }
                        break;
                    // Clearing the flag returns the file to getPendingFiles.
                    case deploy_in_progress:
                        // Check if we have to unlock this file.
                        if (currentFile.missingSeData) {
                            currentFile.missingSeData = false;
                        }
                        break;
                    // Removed: the lock is written before the data is erased, then the entry
                    // leaves the list.
                    case removed:
                        // Write lock file.
                        if (currentFile.pending) {
                            storage.setFileLocked(currentFile, true);
                        }
                        // Removal confirmation. Remove file data.
                        storage.eraseFile(currentFile);

                        // Already outside of deploy scope, so it is ok to directly
                        // remove the file from the memory list.
                        int incoming_file = files.indexOf(newFile);
                        // newFile equals the stored entry, so this index points at it.
                        files.remove(incoming_file);
                        break;
                    default:
                        break;
                }

                // Do not write a removed file.
                if (currentFile.fileStatus != DeploymentStatus.removed && currentFile.changed) {
                    storage.activateFile(currentFile);
                }

                if (currentFile.changed) {

                    // Need to be updated in storage, write updated file info back again.
                    storage.createFile(currentFile);
                }

            } catch (EnvelopeWrapper | SdkOperationException we) {
                // Throw translated exception.

                throw new FileManagerException(we.getErrorInfo());
            }
        }
    }

    /**
     * Find the file by File Definition Id.
     *
     * @param fileDefinitionId File Definition Identifier.
     *
     * @return File Object.
     * @throws FileManagerException if the file was not found.
     */
    public final SdkFile findByIdentifier(final FileDefinitionId fileDefinitionId)
            throws FileManagerException {
        synchronized (lock) {
            for (SdkFile file : files) {

                // This is probably an overkill.
                if (file.fileDefinitionId == null) {
                    continue;
                }

                // Needs the same project id and an equal definition name; the first match wins.
                if (fileDefinitionId.projectId == file.fileDefinitionId.projectId &&
                        fileDefinitionId.fileDefinitionName.equals(file.fileDefinitionId.fileDefinitionName)) {
                    return file;
                }
            }
        }

        // File not found.
        throw new FileManagerException(CoreUtils.createError(StatusCode.FILE_NOT_FOUND.getCode(),
                "File for file definition identifier " + fileDefinitionId + " not found.", null));
    }

    /**
     * Find the file by File Name Id.
     *
     * @param fileId Filename Identifier used for API-Interaction.
     *
     * @return File Object.
     * @throws FileManagerException if the file was not found.
     */
    public final SdkFile findByName(final FileName fileId) throws FileManagerException {
        synchronized (lock) {
            for (SdkFile file : files) {

                // This is probably an overkill.
                if (file.fileId == null) {
                    continue;
                }

                // Compares the id bytes by content, not array identity.
                if (fileId.projectId == file.fileId.projectId &&
                        Arrays.equals(fileId.getFileId(), file.fileId.getFileId())) {
                    return file;
                }
            }
        }

        // File not found.
        throw new FileManagerException(CoreUtils.createError(StatusCode.FILE_NOT_FOUND.getCode(),
                "File for file name " + fileId + " not found.", null));
    }

    /**
     * Find the file by File Id filename.
     *
     * @param fileId Filename Identifier used for API-Interaction.
     *
     * @return File Object.
     * @throws FileManagerException if the file was not found.
     */
    public final SdkFile findByFilename(final FileId fileId) throws FileManagerException {
        synchronized (lock) {
            for (SdkFile file : files) {

                // This is probably an overkill.
                if (file.fileId == null) {
                    continue;
                }

                if (file.fileId != null) {
                    // The FileId data bytes are compared with the stored file id bytes within the
                    // same project.
                    if (fileId.projectId == file.fileId.projectId &&
                            Arrays.equals(fileId.getData(), file.fileId.getFileId())) {
                        return file;
                    }
                } else {
                    throw new FileManagerException(CoreUtils.createError(StatusCode.FILE_NOT_FOUND.getCode(),
                            "File not found", null));
                }
            }
        }

        // File not found.
        throw new FileManagerException(CoreUtils.createError(StatusCode.FILE_NOT_FOUND.getCode(),
                "File for filename " + fileId + " not found.", null));
    }
}

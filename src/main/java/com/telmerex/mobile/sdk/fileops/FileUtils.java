/*
 * Shared helpers for file operations. They check a data range against 16-byte page alignment and a
 * file size, open a file through the FileManager with load errors mapped to result codes, and
 * parse a request's fileList into a map keyed by FileId. Every failure surfaces as a
 * ResultException with an OperationResultCode.
 */
package com.telmerex.mobile.sdk.fileops;

import com.telmerex.mobile.sdk.connection2.OperationResultCode;
import com.telmerex.mobile.sdk.connection2.ResultException;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.filestore.FileLoadException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
    /**
     * Example: offset 32, length 16 and maxSize 48 pass, since 32+16=48; offset 40 fails
     * alignment; length 0 fails the 16-byte minimum.
     */
    public static void validateRange(long length, long offset, long maxSize) throws ResultException {
        OperationResultCode ec = OperationResultCode.INVALID_PARAMETER;
        if (offset < 0) {
            throw new ResultException(ec, "dataOffset out of range");
        }
        if (length < 16) {
            throw new ResultException(ec, "dataLength out of range");
        }
        if (offset % 16 != 0) {
            throw new ResultException(ec, "dataOffset is not page aligned");
        }
        if (length % 16 != 0) {
            throw new ResultException(ec, "dataLength is not page aligned");
        }
        if (offset + length > maxSize) {
            throw new ResultException(ec, "dataOffset + dataLength out of file range");
        }
    }

    /**
     * Loads the file as the manager's secondary file; a FileLoadException becomes FILE_NOT_FOUND
     * with the file's name bytes.
     */
    public static StorageFile openFile(FileId fileId, FileManager fileManager) throws ResultException {
        try {
            try {
                return fileManager.loadSecondaryFile(fileId);
            } catch (FileLoadException e) {
                OperationResultCode ec = OperationResultCode.FILE_NOT_FOUND;
                throw new ResultException(ec, fileId.toFilenameBytes());
            }
        } catch (ResultException e) {
            throw e;
        } catch (Exception e) {
            OperationResultCode ec = OperationResultCode.GENERAL_ERROR;
            throw new ResultException(ec, e.getLocalizedMessage());
        }
    }

    /**
     * Each entry needs a fileName object; the whole entry is kept as the value so later steps can
     * read fields such as precondition.
     */
    public static HashMap<FileId, JSONObject> parseFileList(JSONObject params) throws ResultException {
        OperationResultCode ec = OperationResultCode.INVALID_PARAMETER;

        // parse fileList
        HashMap<FileId, JSONObject> fileList = new HashMap<>();
        try {
            JSONArray fileListJson = params.getJSONArray("fileList");
            int count = fileListJson.length();

            // An empty array is rejected here, so callers get a non-empty map.
            if (count == 0) {
                throw new ResultException(ec, "file list must not be empty");
            }

            for (int i=0; i<count; i++) {
                JSONObject obj = fileListJson.getJSONObject(i);

                FileId fid = FileId.fromJson(obj.getJSONObject("fileName"));

                // A repeated FileId is rejected rather than overwritten; equality is FileId's own
                // equals.
                if (fileList.containsKey(fid)) {
                    throw new ResultException(ec, "file is only allowed once in file list");
                }

                fileList.put(fid, obj);
            }
        } catch (FileIdException|JSONException e) {
            throw new ResultException(ec, e.getLocalizedMessage());
        }

        return fileList;
    }
}

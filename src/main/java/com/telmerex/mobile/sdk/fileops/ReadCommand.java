/*
 * Reads byte ranges from one or more files of one main file: parses the requested names and
 * ranges, waits for read-only access to all of them, then for each file checks the range against
 * its physical size and returns its metadata, key hashes, requested bytes and current digest.
 * Every file must have the request's mainFileName as its accessId. JSON errors become
 * INVALID_PARAMETER; other failures keep their own result code.
 */
package com.telmerex.mobile.sdk.fileops;

import com.telmerex.mobile.sdk.connection2.OperationResultCode;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.ResultException;
import com.telmerex.mobile.sdk.connection2.ResponseBuilder;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;

/** Read the requested file data.
 */
public class ReadCommand extends FileUtils {

    /** Deliver the file's content.
     */
    public static JSONObject readFiles(JSONObject request,
            FileManager fileManager,
            SessionRegistry sessionRegistry,
            ConnectionContext connector) {
        JSONArray response = new JSONArray();
        try {
            FileId mainFileName = FileId.fromJson(request.getJSONObject("mainFileName"));
            // Keyed by FileId, so each name appears once, and response entries follow HashMap
            // iteration order, not request order.
            HashMap<FileId,JSONObject> fileList = parseFileList(request);

            if (fileList.size() < 1) {
                throw new ResultException(OperationResultCode.INVALID_PARAMETER, "empty fileList");
            }

            connector.replaceFrames(new LinkedList<>(fileList.keySet()));
            // Read-only key type, unlike the read-write type that deploy and write request.
            connector.setKeyType(CardStates.KeyType.eLC_KeyType_RO);
            if (!sessionRegistry.waitUntilReady(connector, 0.0)) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "File not accessible");
            }

            for (Map.Entry<FileId,JSONObject> entry : fileList.entrySet()) {
                FileId fileName = entry.getKey();
                JSONObject rangeObj = entry.getValue();
                long length = rangeObj.getInt("dataLength");
                long offset = rangeObj.getInt("dataOffset");
                StorageFile file = openFile(fileName, fileManager);
                // The range is checked against physicalSize before any byte is read.
                validateRange(length, offset, file.physicalSize);
                // A failure on any one file aborts the whole request; no partial list is returned.
                response.put(describeFileData(file, mainFileName, offset, length));
            }

            JSONObject responseBody = ResponseBuilder.successResponse("LC_READ_2");
            responseBody.put("fileList", response);
            return responseBody;
        }
        catch (JSONException ex) {
            return ResponseBuilder.errorResponse("LC_READ_2", new ResultException(OperationResultCode.INVALID_PARAMETER, ex
                    .getLocalizedMessage()));
        }
        catch (Exception ex) {
            return ResponseBuilder.errorResponse("LC_READ_2", ex);
        }
    }

    public static JSONObject describeFileData(
            StorageFile file,
            FileId mainFileName,
            long offset,
            long length)
            throws ResultException {
        JSONObject buildJson = new JSONObject();
        try {
            // A file that does not belong to mainFileName fails with INVALID_MAIN_OR_SUBFILE_USAGE
            // and its name bytes.
            if (!file.accessId.equals(mainFileName)) {
                throw new ResultException(OperationResultCode.INVALID_MAIN_OR_SUBFILE_USAGE, file.fileName.toFilenameBytes());
            }
            //RfInterface json translation
            RfInterfaces rfInterfaces = new RfInterfaces((file.rfInterfaces & 0x1) == 0x1, (file.rfInterfaces & 0x2) ==
                    0x2);
            buildJson.put("fileName", FileId.toJson(file.fileName));
            buildJson.put("fileType", file.fileType);
            buildJson.put("fileSize", file.fileSize);
            buildJson.put("rfInterfaces", RfInterfaces.toJson(rfInterfaces));
            // Each key array is cloned, so the encoder works on a copy rather than the file's own
            // array.
            buildJson.put("keyDeriveInfo", ByteCodec.encode(file.keyDeriveInfo.clone()));

            buildJson.put("keyK2EHash", ByteCodec.encode(file.k2eHash.clone()));
            buildJson.put("keyK2ROHash", ByteCodec.encode(file.k2aroHash.clone()));
            buildJson.put("keyK2RWHash", ByteCodec.encode(file.k2arwHash.clone()));
            buildJson.put("keyK2WOHash", ByteCodec.encode(file.k2awoHash.clone()));

            buildJson.put("data", ByteCodec.encode(file.readRange(offset, length)));
            // The current digest, which a client can send back as the precondition of a later
            // write or deploy.
            buildJson.put("precondition", ByteCodec.encode(file.digest()));
        }
        catch (ResultException ex) {
            // A ResultException is rethrown unchanged so its code survives; anything else becomes
            // GENERAL_ERROR.
            throw ex;
        }
        catch (Exception ex) {
            throw new ResultException(OperationResultCode.GENERAL_ERROR, ex.getLocalizedMessage());
        }
        return buildJson;
    }

}

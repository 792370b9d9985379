/*
 * Writes one data block into an existing file at a given offset, optionally only when the file's
 * current digest equals a supplied precondition, and returns the digest after the write.
 * Read-write access to that single file is awaited before it is opened, and the block's range is
 * checked against the file's physical size. JSON and decoding errors become INVALID_PARAMETER; a
 * failed write becomes FILE_SAVE_ERROR.
 */
package com.telmerex.mobile.sdk.fileops;

import com.telmerex.mobile.sdk.connection2.OperationResultCode;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.ResultException;
import com.telmerex.mobile.sdk.connection2.ResponseBuilder;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.encoding.DecodingException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;

/** Write the given data to the file's location.
 */
public class WriteCommand extends FileUtils {

    /** Write the given data block to the file at the given offset.
     */
    public static JSONObject writeFile(
            JSONObject request,
            FileManager fileManager,
            SessionRegistry sessionRegistry,
            ConnectionContext connector) {
        try {
            FileId fileName = FileId.fromJson(request.getJSONObject("fileName"));
            byte[] data =  ByteCodec.decode(request.getString("data"));
            byte[] precondition = ByteCodec.decode(request.optString("precondition"));
            // The range checked is exactly the block being written, from offset to offset plus
            // data.length.
            long length = data.length;
            long offset = request.getLong("dataOffset");

            // Read-write keys are checked for this one file only, before the file is opened.
            connector.replaceFrame(fileName);
            connector.setKeyType(CardStates.KeyType.eLC_KeyType_RW);
            if (!sessionRegistry.waitUntilReady(connector, 0.0)) {
                throw new ResultException(OperationResultCode.GENERAL_ERROR, "File not accessable");
            }

            StorageFile file = openFile(fileName, fileManager);
            long fileLength = file.physicalSize;
            validateRange(length, offset, fileLength);

            // When the decoded precondition is null or empty the digest check is skipped and the
            // write is unconditional.
            if (precondition != null && precondition.length > 0) {
                byte[] currentHash = file.digest();
                if (!Arrays.equals(currentHash, precondition)) {
                    // A mismatch reports the file's current digest, which the client can use as
                    // its next precondition.
                    throw new ResultException(OperationResultCode.FILE_WRONG_PRECONDITION, file.digest());
                }
            }

            try {
                // Any failure while writing becomes FILE_SAVE_ERROR with its message.
                fileManager.writeBlockAt(file, offset, data);
            }
            catch (Exception ex) {
                throw new ResultException(OperationResultCode.FILE_SAVE_ERROR, ex.getLocalizedMessage());
            }

            JSONObject responseBody = ResponseBuilder.successResponse("LC_WRITE");
            // The digest is taken after the write, so it is the precondition for the next write to
            // this file.
            responseBody.put("precondition", ByteCodec.encode(file.digest()));
            return responseBody;
        }
        catch (JSONException | DecodingException ex) {
            return ResponseBuilder.errorResponse("LC_WRITE",
                    new ResultException(OperationResultCode.INVALID_PARAMETER, ex.getLocalizedMessage()));
        }
        catch (Exception ex) {
            return ResponseBuilder.errorResponse("LC_WRITE", ex);
        }
    }

}

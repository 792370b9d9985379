/*
 * Names a file by project id and a byte file id, and turns that pair into a fixed 16-byte base64
 * form, a JSON object, equality and a hash. The constructor and getFileId copy the array, so a
 * caller holding the original or the returned array cannot change the stored id through it.
 */
package com.telmerex.mobile.sdk.file;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.ErrorException;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileName {
    public final long projectId;
    public byte[] fileId = new byte[0];
    public String displayValue = "EMPTY";

    /**
     * fileId must be non-null, since clone is called on it.
     */
    public FileName(long projectId, byte[] fileId) {
        this.projectId = projectId;
        this.fileId = fileId.clone();
    }

    public final byte[] getFileId() {
        return this.fileId.clone();
    }

    /**
     * Packs four project-id bytes and exactly the first 12 file-id bytes into 16 bytes. A file id
     * shorter than 12 bytes makes arraycopy throw, which surfaces as a JSONException, and any
     * bytes past the twelfth are left out.
     */
    public final String encode() throws JSONException {
        try {
            byte[] projectBytes = CoreUtils.longToBytes4(this.projectId);
            byte[] idBytes = this.getFileId();
            byte[] buffer = new byte[16];
            System.arraycopy(projectBytes, 0, buffer, 0, 4);
            System.arraycopy(idBytes, 0, buffer, 4, 12);
            return CoreUtils.base64Encode(buffer);
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && FileName.class == obj.getClass()) {
            if (obj == this) {
                return true;
            } else {
                FileName other = (FileName) obj;
                return this.projectId == other.projectId && Arrays.equals(this.fileId, other.fileId);
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Example: an empty fileId hashes to 1, giving hash 19001 and scaled 703037; with
        // projectId 5 the result is 5 + 703037 + 19001 = 722043.
        int hash = this.fileId != null ? Arrays.hashCode(this.fileId) : 0;
        hash += 19000;
        int scaled = hash * 37;
        return Long.valueOf(this.projectId).hashCode() + scaled + hash;
    }

    public final String toString() {
        return "SDK FileName with project Id " + this.projectId + " and File ID " + CoreUtils.bytesToHex(this.fileId);
    }

    /**
     * Unlike encode, this keeps the whole fileId, base64-encoding it under fileId next to the
     * numeric projectId; an ErrorException from encoding becomes a JSONException with the error
     * info's text.
     */
    public static JSONObject toJson(FileName fileName) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("projectId", fileName.projectId);

        try {
            json.put("fileId", CoreUtils.base64Encode(fileName.fileId));
            return json;
        } catch (ErrorException e) {
            throw new JSONException(e.getErrorInfo().toString());
        }
    }
}

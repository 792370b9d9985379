/*
 * Identifies a file definition by project id and name, compares and hashes on those two fields,
 * and encodes them into one base64 string.
 */
package com.telmerex.mobile.sdk.file;

import com.telmerex.mobile.sdk.codec.Serializer;
import com.telmerex.mobile.sdk.core.CoreUtils;
import org.json.JSONException;

public final class FileDefinitionId {
    public final long projectId;
    public final String fileDefinitionName;
    public String fallbackText = "EMPTY";

    public FileDefinitionId(long projectId, String fileDefinitionName) {
        this.projectId = projectId;
        this.fileDefinitionName = fileDefinitionName;
    }

    /**
     * Builds a buffer of the four bytes from CoreUtils.longToBytes4 followed by the serialized
     * name bytes, so a name that serializes to 10 bytes gives a 14-byte buffer before base64
     * encoding. Any exception along the way is rethrown as a JSONException carrying only the
     * original message.
     */
    public final String encode() throws JSONException {
        try {
            byte[] projectBytes = CoreUtils.longToBytes4(this.projectId);
            byte[] nameBytes = Serializer.stringToBytes(this.fileDefinitionName);
            byte[] buffer = new byte[4 + nameBytes.length];
            System.arraycopy(projectBytes, 0, buffer, 0, 4);
            System.arraycopy(nameBytes, 0, buffer, 4, nameBytes.length);
            return CoreUtils.base64Encode(buffer);
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Two ids match when their project ids are equal and their names are either both null or equal
     * by String.equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && FileDefinitionId.class == obj.getClass()) {
            FileDefinitionId other = (FileDefinitionId) obj;
            if (this.projectId != other.projectId) {
                return false;
            } else {
                if (this.fileDefinitionName != null) {
                    return this.fileDefinitionName.equals(other.fileDefinitionName);
                }

                return other.fileDefinitionName == null;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Folds the 64-bit project id into 32 bits by XORing its high half into its low half, the
        // same way Long.hashCode does.
        int hash = (int) (this.projectId ^ this.projectId >>> 32);
        hash = (hash + 13423) * 31 + (this.fileDefinitionName != null ? this.fileDefinitionName.hashCode() : 0);
        return hash;
    }

    public final String toString() {
        return "SDK File Definition Identifier with project Id " + this.projectId + " and File Definition Name " + this.fileDefinitionName;
    }
}

/*
 * Holds the values FileInfoMapper copies out of an SdkFile and serves them through the
 * TelmerexNeonFile getters. Its identity rests only on the project id, the file id bytes and the
 * file definition name.
 */
package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileMetaValue;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;
import com.telmerex.mobile.sdk.core.CoreUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * Metadata object that describes a specific {@link SdkFile}.
 */
public final class FileInfo implements TelmerexNeonFile {

    public byte[] fileId = null;
    public String fileDefinitionName;
    public long projectId;

    public Map<String, TelmerexNeonFileMetaValue> metaData;
    public TelmerexNeonFileState state;

    public String displayName;
    public String description;
    public boolean activated;

    @Override
    public boolean hasFileId() {
        return fileId != null;
    }

    @Override
    public byte[] getFileId() {
        // A missing id gives an empty array, and a present id is returned as a clone, so callers
        // cannot change the stored bytes.
        if(!hasFileId()) return new byte[0];
        return fileId.clone();
    }

    @Override
    public boolean hasFileDefinitionName() {
        return fileDefinitionName != null;
    }

    @Override
    public String getFileDefinitionName() {
        if(!hasFileDefinitionName()) return "";
        return fileDefinitionName;
    }

    @Override
    public long getLcProjectId() {
        return projectId;
    }

    @Override
    public TelmerexNeonFileState getFileState() {
        return state;
    }

    @Override
    public Map<String, TelmerexNeonFileMetaValue> getMetaData() {
        return metaData;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    /**
     * For debugging purposes and potential logging outputs.
     *
     * @return A String representation of this {@code TelmerexNeonFile}
     */
    @Override
    public String toString() {
        // A non-empty display name is used first. Otherwise the hex file id is used, then the
        // definition name, and with neither the identifier part stays empty.
        if (displayName != null && !displayName.isEmpty())
            return "TELMEREX neon file with display name " + displayName + ", state " + state;
        else {
            String identifier = "";
            if (hasFileId())
                identifier = "file id: " + CoreUtils.bytesToHex(getFileId());
            else if (hasFileDefinitionName())
                identifier = "file def. name: " + getFileDefinitionName();
            return "TELMEREX neon file with " + identifier + ", state " + state;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, and metaData, state, displayName, description and
        // activated take no part in equality.
        if (o == null || getClass() != o.getClass()) return false;

        FileInfo fileInfo = (FileInfo) o;

        if (projectId != fileInfo.projectId) return false;
        // Arrays.equals compares the contents of the two ids and treats two null ids as equal.
        if (!Arrays.equals(fileId, fileInfo.fileId)) return false;
        return fileDefinitionName != null ? fileDefinitionName.equals(fileInfo.fileDefinitionName) : fileInfo.fileDefinitionName == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits: projectId 0x100000002 XOR 1 gives 0x100000003, which
        // truncates to 3. It then mixes in only the fields equals compares, so equal objects hash
        // alike.
        int result = (int) (projectId ^ (projectId >>> 32));
        result = 53 * result + Arrays.hashCode(fileId);
        result = 53 * result + (fileDefinitionName != null ? fileDefinitionName.hashCode() : 0);
        return result;
    }
}

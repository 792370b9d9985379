package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonSubFile;
import com.telmerex.mobile.sdk.core.CoreUtils;

/**
 * Metadata object that describes a specific {@link SubFile}
 */
public final class SubFileInfo implements TelmerexNeonSubFile
{
    public byte[] fileId = null;
    public long projectId;

    /**
     * For debugging purposes and potential logging outputs.
     *
     * @return A String representation of this {@code TelmerexNeonSubFile}
     */
    @Override
    public String toString() {
        return "TELMEREX neon sub file with project id: " +
                projectId + (fileId == null ? "" : " file id: " + CoreUtils.bytesToHex(fileId.clone()));
    }
}

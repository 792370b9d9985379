/*
 * Read-only view of a file: project id, id bytes, definition name, description, state, activation
 * flag and string-keyed metadata.
 */
package com.telmerex.mobile.sdk.api.types;

import java.util.Map;

public interface TelmerexNeonFile {

    long getLcProjectId();
    byte[] getFileId();
    String getFileDefinitionName();

    String getDescription();

    TelmerexNeonFileState getFileState();

    boolean isActivated();


    boolean hasFileId();

    boolean hasFileDefinitionName();

    Map<String, TelmerexNeonFileMetaValue> getMetaData();
}

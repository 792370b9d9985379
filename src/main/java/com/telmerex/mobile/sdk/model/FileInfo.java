/*
 * Describes one file and writes it in the JSON layout that FileMessage.fromJson reads back.
 */
package com.telmerex.mobile.sdk.model;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileInfo {
  public FileId fileName;
  public FileDefinitionId fileDefinitionIdentifier;
  public FileState fileState;
  public long metadataVersion;
  public boolean missingSeData = false;

  /**
   * fileName and fileDefinitionIdentifier are optional and left out when null, but fileState must
   * be set or the getValue call throws. The definition is nested as projectId plus
   * fileDefinitionName.
   */
  public static JSONObject toJson(FileInfo fileInfo) throws FileIdException, JSONException {
    JSONObject result = new JSONObject();
    if (null != fileInfo.fileName) {
      result.put("fileName", FileId.toJson(fileInfo.fileName));
    }
    if (null != fileInfo.fileDefinitionIdentifier) {
      JSONObject fileDefinitionIdentifier = new JSONObject();
      fileDefinitionIdentifier.put("projectId", fileInfo.fileDefinitionIdentifier.projectId);
      fileDefinitionIdentifier.put("fileDefinitionName", fileInfo.fileDefinitionIdentifier.name);
      result.put("fileDefinitionIdentifier", fileDefinitionIdentifier);
    }
    // getValue equals the constant's name, so FileState.valueOf on the reading side maps it back.
    result.put("fileStateSdk", fileInfo.fileState.getValue());
    result.put("metadataVersion", fileInfo.metadataVersion);
    result.put("missingSeData", fileInfo.missingSeData);
    return result;
  }
}

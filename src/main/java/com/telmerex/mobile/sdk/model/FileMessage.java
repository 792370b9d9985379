/*
 * Turns a message JSON object into a FileMessage. The required fileInfo block becomes a FileInfo,
 * targetPlugin picks the plugin constant, and each item of the optional metadata.meta array
 * becomes a MetadataEntry. A missing required key or an unknown enum name makes the parse throw.
 * Each metadata value may hold at most one typed field, and a system parameter with a value must
 * carry the type its ordinal demands.
 */
package com.telmerex.mobile.sdk.model;

import java.util.ArrayList;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileMessage {
  public FileInfo fileInfo = new FileInfo();
  /**
   * True only when the meta array held at least one entry; an absent or empty array leaves it
   * false.
   */
  public boolean hasMetadata;
  public TargetPlugin targetPlugin = TargetPlugin.PL1;
  public final ArrayList<MetadataEntry> metadataList = new ArrayList();

  public static FileMessage fromJson(JSONObject jsonMessage) throws FileIdException, JSONException {
    FileMessage result = new FileMessage();
    JSONObject jsonFileInfo = jsonMessage.getJSONObject("fileInfo");
    FileInfo fileInfo = new FileInfo();
    if (jsonFileInfo.has("fileName")) {
      fileInfo.fileName = FileId.fromJson(jsonFileInfo.getJSONObject("fileName"));
    }
    if (jsonFileInfo.has("fileDefinitionIdentifier")) {
      JSONObject jsonIdentifier = jsonFileInfo.getJSONObject("fileDefinitionIdentifier");
      long projectId = jsonIdentifier.getLong("projectId");
      String name = jsonIdentifier.getString("fileDefinitionName");
      fileInfo.fileDefinitionIdentifier = new FileDefinitionId(projectId, name);
    }
    // Required; the string must match a FileState constant name or valueOf throws
    // IllegalArgumentException.
    fileInfo.fileState = FileState.valueOf(jsonFileInfo.getString("fileStateSdk"));
    fileInfo.metadataVersion = jsonFileInfo.getLong("metadataVersion");
    if (jsonFileInfo.has("missingSeData")) {
      fileInfo.missingSeData = jsonFileInfo.getBoolean("missingSeData");
    }
    result.fileInfo = fileInfo;
    // The key is required here even though the field has a default.
    result.targetPlugin = TargetPlugin.valueOf(jsonMessage.getString("targetPlugin"));
    result.hasMetadata = false;
    if (jsonMessage.has("metadata")) {
      JSONObject jsonMetadata = jsonMessage.getJSONObject("metadata");
      JSONArray jsonMetaData = jsonMetadata.getJSONArray("meta");
      for(int i = 0; i < jsonMetaData.length(); ++i) {
        result.hasMetadata = true;
        MetadataEntry entry = new MetadataEntry();
        JSONObject jsonNext = jsonMetaData.getJSONObject(i);
        if (jsonNext.has("value")) {
          JSONObject jsonValue = jsonNext.getJSONObject("value");
          MetadataValue val = new MetadataValue();
          if (jsonValue.has("stringValue")) {
            val.stringValue = jsonValue.getString("stringValue");
          }
          if (jsonValue.has("longValue")) {
            val.longValue = jsonValue.getLong("longValue");
          }
          if (jsonValue.has("base64BinaryValue")) {
            val.base64BinaryValue = jsonValue.getString("base64BinaryValue");
          }
          // At most one typed value may be present; for example, stringValue plus longValue gives
          // a count of 2 and fails the whole parse.
          int count = 0;
          if (val.longValue != null) {
            count++;
          }
          if (val.stringValue != null) {
            count++;
          }
          if (val.base64BinaryValue != null) {
            count++;
          }
          if (count > 1) {
            throw new JSONException("Multiple values set!");
          }
          entry.value = val;
        } else {
          // An entry without a value still gets an empty MetadataValue, so entry.value is never
          // null.
          entry.value = new MetadataValue();
        }
        // Breaking out of this labeled block accepts the entry; falling through to the throw at
        // its end rejects the parse.
        systemParamCheck:
        if (jsonNext.has("systemParamName")) {
          String systemPrm = jsonNext.getString("systemParamName");
          // Unknown system parameters are ignored
          try {
            AttributeName.valueOf(systemPrm);
          } catch (Exception e) {
            // An unknown name leaves systemParam null, and the entry is still kept.
            break systemParamCheck;
          }
          entry.systemParam = AttributeName.valueOf(jsonNext.getString("systemParamName"));
          if (entry.systemParam != null) {
            if (entry.value == null) {
              break systemParamCheck;
            }
            int count = 0;
            if (entry.value.longValue != null) {
              count++;
            }
            if (entry.value.stringValue != null) {
              count++;
            }
            if (entry.value.base64BinaryValue != null) {
              count++;
            }
            // An entry with no typed value set passes without a type check.
            if (count != 1) {
              break systemParamCheck;
            }
            // Value type expected for each system parameter, by declaration order
            switch(entry.systemParam.ordinal()) {
              // Ordinals 0 and 2 need a string, 1 needs base64 data, and 3 to 5 need a long. For
              // example, ordinal 4 with only stringValue leaves the switch and throws.
              case 0:
              case 2:
                if (entry.value.stringValue != null) {
                  break systemParamCheck;
                }
                break;
              case 1:
                if (entry.value.base64BinaryValue != null) {
                  break systemParamCheck;
                }
                break;
              case 3:
              case 4:
              case 5:
                if (entry.value.longValue != null) {
                  break systemParamCheck;
                }
                break;
              // Ordinals above 5 match no value type, so any set value ends in the throw.
              default:
                break;
            }
          }
          throw new JSONException("Invalid value type for system param " + entry.systemParam.name());
        }
        // A custom name may sit alongside a system parameter; both are stored.
        if (jsonNext.has("customParamName")) {
          entry.customName = jsonNext.getString("customParamName");
        }
        result.metadataList.add(entry);
      }
    }
    return result;
  }
}

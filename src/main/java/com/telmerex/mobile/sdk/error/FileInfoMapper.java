/*
 * Converts backend file records into the SDK's public metadata objects. toFileInfo translates the
 * deployment status into a TelmerexNeonFileState and wraps each metadata entry in a MetaValue. It
 * sorts each entry into keyed attributes or free-text entries, then fills the ids and reads
 * displayName and description from the keyed attributes. Only the free-text entries become the
 * FileInfo's metaData. toSubFileInfo copies just the file id and project id. Any exception in
 * either method reaches the caller as FileManagerException with the general error code.
 */
package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileMetaValue;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.file.AttributeValue;
import com.telmerex.mobile.sdk.file.AttributeValueType;
import com.telmerex.mobile.sdk.file.FileDefinitionId;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.DeploymentStatus;
import com.telmerex.mobile.sdk.file.ProjectAttribute;
import com.telmerex.mobile.sdk.file.ProjectAttributeKey;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.file.SubFile;
import com.telmerex.mobile.sdk.filemanager.FileManagerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapper for converting telmerex neon API {@link SdkFile} and
 * {@link SubFile}s to {@link FileInfo} and
 * {@link SubFileInfo}s.
 */
public class FileInfoMapper
{
    public static FileInfo toFileInfo(SdkFile sdkFile) throws FileManagerException
    {
        // The code never changes, so even the Unknown Filestate error below carries the general
        // error code.
        StatusCode statusCode = StatusCode.GENERAL_ERROR;

        try
        {
            FileInfo fileInfo = new FileInfo();

            DeploymentStatus fileStatus = sdkFile.fileStatus;
            // A null status makes this switch throw NullPointerException, which the outer catch
            // reports as General Error.
            switch (fileStatus)
            {
                case deployed:
                    fileInfo.state = TelmerexNeonFileState.DEPLOYED;
                    break;
                case removed:
                    fileInfo.state = TelmerexNeonFileState.REMOVED;
                    break;
                case rejected:
                    fileInfo.state = TelmerexNeonFileState.REJECTED;
                    break;
                case available:
                    fileInfo.state = TelmerexNeonFileState.AVAILABLE;
                    break;
                case deploy_in_progress:
                    fileInfo.state = TelmerexNeonFileState.DEPLOY_IN_PROGRESS;
                    break;
                case request_add:
                    fileInfo.state = TelmerexNeonFileState.REQUEST_ADD;
                    break;
                case remove_in_progress:
                    fileInfo.state = TelmerexNeonFileState.REMOVE_IN_PROGRESS;
                    break;
                case request_remove:
                    fileInfo.state = TelmerexNeonFileState.REQUEST_REMOVE;
                    break;
                case unknown:
                    // The catch at the end of the method catches this FileManagerException and
                    // wraps it in a new General Error one.
                    ErrorInfo error = CoreUtils.createError(statusCode.getCode(), "Unknown Filestate", null);
                    throw new FileManagerException(error);
            }

            Map<String, MetaValue> keyMetaData = new HashMap<String, MetaValue>();
            Map<String, TelmerexNeonFileMetaValue> textMetaData = new HashMap<String, TelmerexNeonFileMetaValue>();
            // The cast requires metadataEntries to be an ArrayList; any other list type fails with
            // ClassCastException and is reported as General Error.
            for(ProjectAttribute projectAttribute:(ArrayList<ProjectAttribute>) sdkFile.metadataEntries)
            {
                AttributeValue attributeValue = projectAttribute.value;
                MetaValue telmerexNeonMetaValue = new MetaValue();

                AttributeValueType valueType = attributeValue.valueType;
                // Each case sets both fields, so the unused one gets its zero value. A value type
                // with no case keeps MetaValue's defaults of "" and 0L.
                switch (valueType)
                {
                    case stringValue:
                        String textValue = attributeValue.text;

                        telmerexNeonMetaValue.longValue = 0L;
                        telmerexNeonMetaValue.stringValue = textValue;
                        break;
                    case longValue:
                        long longValue = attributeValue.longValue;

                        telmerexNeonMetaValue.stringValue = "";
                        telmerexNeonMetaValue.longValue = longValue;
                        break;
                    case base64Value:
                        String base64Value = attributeValue.base64Value;

                        // Base64 values are exposed as empty meta values
                        telmerexNeonMetaValue.stringValue = "";
                        telmerexNeonMetaValue.longValue = 0L;
                        break;
                }

                // isAttribute is tested first, so an entry with both flags is stored only by key
                // label. Entries with neither flag, or with a null key or text, are dropped, and a
                // repeated label or text overwrites the earlier value.
                if(projectAttribute.isAttribute)
                {
                    ProjectAttributeKey key = projectAttribute.key;
                    if(key != null)
                        keyMetaData.put(key.getLabel(), telmerexNeonMetaValue);
                }
                else if(projectAttribute.isText)
                {
                    String text = projectAttribute.text;
                    if(text != null)
                        textMetaData.put(text, telmerexNeonMetaValue);
                }
            }

            // Ids are copied only when present; with no file name the FileInfo keeps a null
            // fileId, so hasFileId reports false.
            FileName fileName = sdkFile.fileId;
            if(fileName != null)
            {
                fileInfo.fileId = fileName.getFileId();
                fileInfo.projectId = sdkFile.fileId.projectId;
            }

            // Runs after the file-name block, so when both are present the definition's projectId
            // overwrites the one taken from the file name.
            FileDefinitionId fileDefinitionId = sdkFile.fileDefinitionId;
            if(fileDefinitionId != null)
            {
                fileInfo.fileDefinitionName = fileDefinitionId.fileDefinitionName;
                fileInfo.projectId = fileDefinitionId.projectId;
            }

            // A missing key gives "" rather than null, both here and for description.
            if(keyMetaData.containsKey("displayName"))
                fileInfo.displayName = keyMetaData.get("displayName").getStringValue();
            else
                fileInfo.displayName = "";

            if(keyMetaData.containsKey("icon"))
            {
                MetaValue metaValue = keyMetaData.get("icon");
                String des = metaValue.getStringValue();
            }

            if(keyMetaData.containsKey("description"))
                fileInfo.description = keyMetaData.get("description").getStringValue();
            else
                fileInfo.description = "";

            if(keyMetaData.containsKey("vcp"))
            {
                Long vcp = keyMetaData.get("vcp").getLongValue();
                if(vcp < 0)
                    vcp = 0L;
            }

            List<RfInterface> rfInterfaces = new ArrayList<RfInterface>(2);
            if(keyMetaData.containsKey("rfInterfaceBleEnabled") &&
                keyMetaData.get("rfInterfaceBleEnabled").getLongValue() > 0)
            {
                rfInterfaces.add(RfInterface.BLE);
            }
            if(keyMetaData.containsKey("rfInterfaceHceEnabled") &&
                keyMetaData.get("rfInterfaceHceEnabled").getLongValue() > 0)
            {
                rfInterfaces.add(RfInterface.NFC_HCE);
            }

            // Only the text entries are exposed; the keyed attributes serve only to fill the
            // fields read above.
            fileInfo.metaData = textMetaData;
            // activated is copied from the record's pending flag.
            fileInfo.activated = sdkFile.pending;

            return fileInfo;
        }
        catch (Exception e)
        {
            ErrorInfo error = CoreUtils.createError(statusCode.getCode(), "General Error.", e);
            throw new FileManagerException(error);
        }
    }

    public static SubFileInfo toSubFileInfo(SubFile subFile) throws FileManagerException
    {
        try
        {
            SubFileInfo subFileInfo = new SubFileInfo();

            // A null file name yields a SubFileInfo with a null fileId and a projectId of 0.
            FileName fileName = subFile.fileName;
            if(fileName != null)
            {
                subFileInfo.fileId = fileName.getFileId();
                subFileInfo.projectId = subFile.fileName.projectId;
            }

            return subFileInfo;
        }
        catch (Exception e)
        {
            StatusCode statusCode = StatusCode.GENERAL_ERROR;
            ErrorInfo error = CoreUtils.createError(statusCode.getCode(), "General Error.", e);
            throw new FileManagerException(error);
        }
    }
}

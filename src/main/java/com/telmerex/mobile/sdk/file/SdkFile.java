/*
 * Converts one wallet file record between four shapes: a WalletApplication from the idconnect
 * library, the FileMessage/FileInfo DTOs of the SDK model, a JSONObject used for local storage,
 * and this mutable holder. Every factory sets exactly one identity, either a concrete fileId
 * (FileName) or a fileDefinitionId, and fills metadataEntries with ProjectAttribute values.
 * recomputeFileId turns that identity into a SHA-256 hex string, caches it on the id object and
 * copies it into identifier. mergeFrom folds a freshly converted copy into an existing instance
 * and reports through changed whether anything moved. equals and hashCode rely only on the two
 * identity fields, so status and metadata never affect equality.
 */
package com.telmerex.mobile.sdk.file;

import android.util.Base64;

import com.idconnect.params.WalletApplication;
import com.idconnect.params.WalletMetadata;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.ErrorException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.model.FileInfo;
import com.telmerex.mobile.sdk.model.FileMessage;
import com.telmerex.mobile.sdk.model.FileState;
import com.telmerex.mobile.sdk.model.MetadataEntry;
import com.telmerex.mobile.sdk.model.TargetPlugin;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain data holder with public mutable fields; callers read and write the fields directly, and
 * the static factories below are the usual way to build one.
 */
public final class SdkFile {
    /**
     * Storage format number; every factory writes 3 again, and fromJson restores whatever was
     * stored.
     */
    public int storageVersion = 3;
    public int fileVersion = 0;
    public int fileType = 0;
    public int rfu0 = 0;
    public int rfu1 = 0;
    public int rfu2 = 0;
    public int rfu3 = 0;
    /**
     * Stays unknown until a factory maps a real state; toFileDto refuses to convert a file still
     * in this state.
     */
    public DeploymentStatus fileStatus = DeploymentStatus.unknown;
    /**
     * Set for concrete files (a deployed wallet app, or a DTO or JSON carrying a file id); null
     * when the file is only a definition.
     */
    public FileName fileId = null;
    /**
     * Set when fileId is not; getProjectId and recomputeFileId fall back to it whenever fileId is
     * null, so at least one of the two must be non-null there.
     */
    public FileDefinitionId fileDefinitionId = null;
    public long metadataVersion = 0;
    /**
     * Raw list that holds ProjectAttribute items and is cast on read; it is final, so mergeFrom
     * edits it in place instead of replacing it.
     */
    public final ArrayList metadataEntries = new ArrayList();
    /**
     * Gates the metadata section in toJson: entries are written only while this is true.
     */
    public boolean hasMetadata = false;
    public ProductLine targetPlugin = ProductLine.unknown;
    public boolean missingSeData = false;
    public boolean fileValid = false;
    /**
     * Output of mergeFrom: it is reset at the start of each merge and set when any field or
     * metadata entry is updated.
     */
    public boolean changed = false;
    public boolean pending = false;
    public boolean locked = false;
    public boolean readOnly = false;
    public boolean hidden = false;
    /**
     * Zero means no local id; getIdentifierString then falls back to identifier.
     */
    public long localId = 0;
    /**
     * Hash-derived id filled by recomputeFileId, or the value handed to fromJson.
     */
    public String identifier = "";
    /**
     * Encoded form of fileId written by the factories; it stays empty for file definitions.
     */
    public String fileIdKey = "";
    /**
     * Encoded form of fileDefinitionId; it stays empty when a fileId is used.
     */
    public String fileDefinitionKey = "";

    /**
     * Builds the public FileInfo view: the state, one identity and two scalar fields. Metadata
     * entries are not carried over, and any failure is raised as an EnvelopeWrapper.
     */
    public static FileInfo toFileDto(SdkFile file) throws EnvelopeWrapper {
        FileInfo dto = new FileInfo();

        try {
            // Each named DeploymentStatus maps one-to-one onto a FileState; unknown falls to
            // default and raises FILE_INVALID.
            switch (file.fileStatus) {
                case available:
                    dto.fileState = FileState.available;
                    break;
                case deploy_in_progress:
                    dto.fileState = FileState.deployInProgress;
                    break;
                case deployed:
                    dto.fileState = FileState.deployed;
                    break;
                case remove_in_progress:
                    dto.fileState = FileState.removeInProgress;
                    break;
                case removed:
                    dto.fileState = FileState.removed;
                    break;
                case request_add:
                    dto.fileState = FileState.requestAdd;
                    break;
                case request_remove:
                    dto.fileState = FileState.requestRemove;
                    break;
                case rejected:
                    dto.fileState = FileState.rejected;
                    break;
                default:
                    throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_INVALID.getCode(), "File state is unknown", null));
            }

            // fileId takes precedence, so a file carrying both ids produces a DTO with fileName
            // set and fileDefinitionIdentifier left untouched.
            if (file.fileId != null) {
                dto.fileName = new com.telmerex.mobile.sdk.core2.FileId(file.fileId.projectId, file.fileId.getFileId());
            } else if (file.fileDefinitionId != null) {
                dto.fileDefinitionIdentifier = new com.telmerex.mobile.sdk.model.FileDefinitionId(file.fileDefinitionId.projectId, file.fileDefinitionId.fileDefinitionName);
            } else {
                // Neither identity is set, so the DTO could not name the file.
                throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_INVALID.getCode(), "File state is unknown", null));
            }

            // Only these two scalars are copied; flags such as locked, hidden or pending are not
            // part of the DTO.
            dto.metadataVersion = file.metadataVersion;
            dto.missingSeData = file.missingSeData;
        } catch (Exception ex) { throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", ex)); }

        return dto;
    }

    /**
     * Derives the stable identifier from the identity. Input is the 8 bytes from
     * longToBytes8(projectId) followed by the raw id bytes (or the UTF-8 name), hashed with
     * SHA-256 and hex-encoded by CoreUtils.bytesToHex. Example: project 7 and a 12-byte fileId
     * give a 20-byte buffer and a 32-byte digest. The result is cached on the id object, so later
     * calls only copy it.
     */
    public final void recomputeFileId() {
        if (this.fileId != null) {
            // "EMPTY" marks a display value not yet computed; any other value is treated as
            // already derived and reused unchanged.
            if (this.fileId.displayValue.equals("EMPTY")) {

                byte[] prefix = CoreUtils.longToBytes8(this.fileId.projectId);
                // The copy keeps the id object's own byte array out of the buffer assembly.
                byte[] oldFileId = this.fileId.fileId.clone();
                byte[] newfileId = new byte[this.fileId.fileId.length + 8];
                // Layout is project id in bytes 0 to 7, then the file id bytes from offset 8
                // onward.
                System.arraycopy(prefix, 0, newfileId, 0, 8);
                System.arraycopy(oldFileId, 0, newfileId, 8, oldFileId.length);
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(newfileId);
                    // If SHA-256 were unavailable the exception is swallowed and the unhashed 8+n
                    // byte buffer is hex-encoded instead.
                    newfileId = digest.digest();
                } catch (NoSuchAlgorithmException ex) {
                    // do nothing
                }
                String id = CoreUtils.bytesToHex(newfileId);
                // Writing the hex back replaces the "EMPTY" marker, so the hash is computed only
                // once per FileName instance.
                this.fileId.displayValue = id;
            }
            // identifier always mirrors the display value, whether it was just computed or cached.
            this.identifier = this.fileId.displayValue;
            return;
        }

        // Reached only when fileId is null; fileDefinitionId must then be set, or this dereference
        // throws.
        if (this.fileDefinitionId.fallbackText.equals("EMPTY")) {
            byte[] prefix = CoreUtils.longToBytes8(this.fileDefinitionId.projectId);
            byte[] fileName;

            try {
                // The name is hashed as UTF-8 bytes so the same name gives the same identifier on
                // every device.
                fileName = this.fileDefinitionId.fileDefinitionName.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                // Fallback to the platform charset only if UTF-8 were reported as unsupported.
                fileName = this.fileDefinitionId.fileDefinitionName.getBytes(Charset.defaultCharset());
            }

            byte[] fileDefinitionId = new byte[fileName.length + 8];

            System.arraycopy(prefix, 0, fileDefinitionId, 0, 8);
            // Same layout as for file ids: 8 project id bytes, then the encoded name.
            System.arraycopy(fileName, 0, fileDefinitionId, 8, fileName.length);

            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(fileDefinitionId);
                fileDefinitionId = digest.digest();

            } catch (NoSuchAlgorithmException ex) {
                // do nothing
            }

            String id = CoreUtils.bytesToHex(fileDefinitionId);
            // Caches the hex string in fallbackText so later calls skip hashing.
            this.fileDefinitionId.fallbackText = id;
        }
        // For definitions the identifier comes from fallbackText, either freshly computed or
        // cached.
        this.identifier = this.fileDefinitionId.fallbackText;
    }

    /**
     * Two files are equal when their fileId values match and their fileDefinitionId values match,
     * with null matching only null. Subclasses never match because the class is compared exactly,
     * and status and metadata are ignored.
     */
    @Override
    public final boolean equals(Object thatObject) {
        if (this == thatObject) return true;
        if (thatObject != null) {
            // Exact class comparison rather than instanceof, so equality stays symmetric.
            if (SdkFile.class == thatObject.getClass()) {
                SdkFile thatFile = (SdkFile) thatObject;
                if (this.fileId != null) {
                    if (!this.fileId.equals(thatFile.fileId))
                        return false;
                } else {
                    if (thatFile.fileId != null)
                        return false;
                }
                // Once fileId agrees, the result rests on fileDefinitionId alone.
                if (this.fileDefinitionId != null) {
                    return this.fileDefinitionId.equals(thatFile.fileDefinitionId);
                } else {
                    if (thatFile.fileDefinitionId != null)
                        return false;
                    // Both ids are null on both sides, so the files count as equal.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mixes the same two fields that equals compares, keeping the equals/hashCode contract.
     * Example: with both ids null the result is 31 * (31 * 419 + 0) + 0 = 402659.
     */
    @Override
    public final int hashCode() {
        int result = 419;
        result = 31 * result + (this.fileId != null ? this.fileId.hashCode() : 0);
        result = 31 * result + (this.fileDefinitionId != null ? this.fileDefinitionId.hashCode() : 0);
        return result;
    }

    /**
     * Prefers the concrete file id; throws if both ids are null.
     */
    public final long getProjectId() {
        if (this.fileId != null) {
            return this.fileId.projectId;
        } else {
            return this.fileDefinitionId.projectId;
        }
    }

    /**
     * A stored local id wins over the hash identifier; for example localId 42 yields "42", while
     * localId 0 yields identifier, which may still be empty.
     */
    public final String getIdentifierString() {
        if (this.localId == 0) {
            return identifier;
        } else {
            return Long.toString(this.localId);
        }
    }

    /**
     * Debug text that names whichever identity is present, or "Unknown" when neither is, plus the
     * status.
     */
    @Override
    public final String toString() {
        String idString = "Unknown";
        if (fileId != null) {
            idString = fileId.toString();
        } else if (fileDefinitionId != null) {
            idString = fileDefinitionId.toString();
        }
        return "SDK File with id  " +
                idString + " and state " + fileStatus;
    }

    /**
     * Copies newer values from updatedFile into this instance and sets changed when anything
     * differs. Null ids in the update never clear existing ones. Metadata is merged entry by
     * entry: unknown-typed entries are skipped, empty-valued ones delete the matching entry, and
     * others replace it. When the update lacks metadata, the current entries are kept as they are.
     */
    public final void mergeFrom(SdkFile updatedFile) throws EnvelopeWrapper {
        // Reset first so that changed describes only this merge, not earlier ones.
        changed = false;

        if (fileStatus != updatedFile.fileStatus) {
            fileStatus = updatedFile.fileStatus;
            changed = true;
        }

        // A null fileId in the update means "no information", not a removal.
        if (updatedFile.fileId != null){
            if (!updatedFile.fileId.equals(fileId)) {
                fileId = updatedFile.fileId;
                changed = true;
            }
        }

        if (updatedFile.fileDefinitionId != null) {
            if (!updatedFile.fileDefinitionId.equals(fileDefinitionId)) {
                fileDefinitionId = updatedFile.fileDefinitionId;
                changed = true;
            }
        }

        if (metadataVersion != updatedFile.metadataVersion) {
            metadataVersion = updatedFile.metadataVersion;
            changed = true;
        }

        ArrayList updatedMetadataEntries = updatedFile.metadataEntries;

        if (updatedMetadataEntries != null)  {
            // hasMetadata false in the update leaves the current entries alone rather than
            // clearing them.
            if (updatedFile.hasMetadata) {

                for (ProjectAttribute updatedAttribute : (ArrayList<ProjectAttribute>) updatedMetadataEntries) {
                    // Entries whose type could not be determined carry no usable value and are
                    // ignored.
                    if (updatedAttribute.value.valueType == AttributeValueType.unknownValue) {
                        continue;
                    }

                    ArrayList<ProjectAttribute> currentMetadataEntries = metadataEntries;
                    ProjectAttribute existingMetadata = null;
                    Iterator iterator = currentMetadataEntries.iterator();

                    while (iterator.hasNext()) {
                        ProjectAttribute currentAttribute = (ProjectAttribute) iterator.next();

                        // same system parameter or same custom parameter
                        if ((currentAttribute.isAttribute && updatedAttribute.isAttribute && currentAttribute.key.equals(updatedAttribute.key))
                                || (currentAttribute.isText && updatedAttribute.isText && currentAttribute.text.equals(updatedAttribute.text))) {
                            existingMetadata = currentAttribute;
                            break;
                        }
                    }

                    // An empty value acts as a deletion marker; changed is set only if something
                    // was actually removed.
                    if (updatedAttribute.value.valueType == AttributeValueType.emptyValue) {
                        if (existingMetadata != null) {
                            currentMetadataEntries.remove(existingMetadata);
                            changed = true;
                        }
                    } else {
                        if (existingMetadata != null) {
                            // Replacement is remove plus append, so an updated entry moves to the
                            // end of the list.
                            currentMetadataEntries.remove(existingMetadata);
                        }

                        currentMetadataEntries.add(updatedAttribute);
                        hasMetadata = true;
                        // changed is set even when the new value equals the old one, since values
                        // are not compared.
                        changed = true;
                    }
                }

            }
        }


        // Target plugin is always taken from the update, including unknown.
        if (targetPlugin != updatedFile.targetPlugin) {
            targetPlugin = updatedFile.targetPlugin;
            changed = true;
        }
    }

    /**
     * Converts a top-level wallet application into an SdkFile. Any failure inside, including
     * number parsing, is reported as FILE_CONVERSION_ERROR with the cause attached.
     */
    public static SdkFile fromWalletApplication(WalletApplication walletApplication) throws EnvelopeWrapper {
        try {
            // Only applications without a parent id are converted; any with a parent go to the
            // error branch at the end.
            if (walletApplication.getParentId() == null || walletApplication.getParentId().isEmpty()) {

                SdkFile file = new SdkFile();

                file.storageVersion = 3;
                file.fileVersion = 0;
                file.fileType = 0;
                file.rfu0 = 0;
                file.rfu1 = 0;
                file.rfu2 = 0;
                file.rfu3 = 0;

                // Statuses map one-to-one; any other status leaves the file as unknown, which
                // toFileDto later rejects.
                switch (walletApplication.getAppStatus()) {
                    case DEPLOYED:
                        file.fileStatus = DeploymentStatus.deployed;
                        break;
                    case AVAILABLE:
                        file.fileStatus = DeploymentStatus.available;
                        break;
                    case REMOVED:
                        file.fileStatus = DeploymentStatus.removed;
                        break;
                    case DEPLOY_IN_PROGRESS:
                        file.fileStatus = DeploymentStatus.deploy_in_progress;
                        break;
                    case REMOVE_IN_PROGRESS:
                        file.fileStatus = DeploymentStatus.remove_in_progress;
                        break;
                    case REJECTED:
                        file.fileStatus = DeploymentStatus.rejected;
                        break;
                    case REQUEST_ADD:
                        file.fileStatus = DeploymentStatus.request_add;
                        break;
                    case REQUEST_REMOVE:
                        file.fileStatus = DeploymentStatus.request_remove;
                        break;
                    default:
                        file.fileStatus = DeploymentStatus.unknown;
                        break;
                }

                String customerAppIdName = walletApplication.getWalletAppId();

                // The wallet app id must have exactly three '#'-separated parts; for example
                // "abc#x#42" gives internalId "abc" and project id 42.
                String[] customerAppIdNameSplit = customerAppIdName.split("#");

                if (customerAppIdNameSplit.length != 3) {
                    throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_CONVERSION_ERROR.getCode(), "Customer app id and not found", null));
                }

                String internalId = customerAppIdNameSplit[0];
                String projectIdLabel = customerAppIdNameSplit[1];
                String projectId = customerAppIdNameSplit[2];
                int channelId = walletApplication.getQualifier();
                // A non-numeric third part throws NumberFormatException, which the outer catch
                // wraps.
                long customerActualId = Long.parseLong(projectId);

                // Only deployed applications get a concrete 12-byte file id; every other state
                // produces a file definition named by internalId.
                if (file.fileStatus == DeploymentStatus.deployed) {
                    // Layout is bytes 0 to 7 for the internal id, zero-padded or truncated, then
                    // bytes 8 to 11 for the 4-byte qualifier.
                    byte[] fileIdRaw = new byte[12];
                    java.util.Arrays.fill(fileIdRaw, (byte) 0);

                    byte[] fileIdChannelRaw = CoreUtils.intToBytes4(channelId);
                    byte[] fileIdInternalIdRaw = internalId.getBytes(Charset.defaultCharset());

                    // Caps the copy at 8 bytes; for internalId "abc" bytes 0 to 2 hold the
                    // characters and 3 to 7 stay zero.
                    int internalIdSize = fileIdInternalIdRaw.length < 8 ? fileIdInternalIdRaw.length : 8;

                    System.arraycopy(fileIdInternalIdRaw, 0, fileIdRaw, 0, internalIdSize);
                    System.arraycopy(fileIdChannelRaw, 0, fileIdRaw, 8, 4);

                    file.fileId = new FileName(customerActualId, fileIdRaw);
                    file.fileIdKey = file.fileId.encode();
                } else {
                    // file definition
                    file.fileDefinitionId = new FileDefinitionId(customerActualId, internalId);
                    file.fileDefinitionKey = file.fileDefinitionId.encode();
                }

                // The metadata version arrives as a string; a non-numeric value throws and the
                // whole conversion fails.
                file.metadataVersion = Integer.parseInt(walletApplication.getMetadataVersion());

                // getMetadata must return a non-null object here, or the following calls throw.
                WalletMetadata metadata = walletApplication.getMetadata();

                String metadataName = metadata.getName();

                if (metadataName == null) {
                    metadataName = "";
                }

                // A missing name is stored as an empty string value, not omitted, so the entry
                // list always starts with name, icon and description.
                AttributeValue nameValue = new AttributeValue(metadataName, AttributeValueType.stringValue);
                ProjectAttribute nameAttribute = new ProjectAttribute(ProjectAttributeKey.displayName, nameValue);

                file.metadataEntries.add(nameAttribute);

                String metadataIcon = metadata.getIcon();
                if (metadataIcon == null) {
                    metadataIcon = "";
                }
                // The icon string is tagged as base64, so toJson writes it under
                // base64BinaryValue.
                AttributeValue iconValue = new AttributeValue(metadataIcon, AttributeValueType.base64Value);
                ProjectAttribute iconAttribute = new ProjectAttribute(ProjectAttributeKey.icon, iconValue);

                file.metadataEntries.add(iconAttribute);

                String metadataDescription = metadata.getDescription();

                if (metadataDescription == null) {
                    metadataDescription = "";
                }

                AttributeValue descriptionValue = new AttributeValue(metadataDescription, AttributeValueType.stringValue);
                ProjectAttribute descriptionAttribute = new ProjectAttribute(ProjectAttributeKey.description, descriptionValue);

                file.metadataEntries.add(descriptionAttribute);
                file.hasMetadata = true;

                // vcp, off by default
                AttributeValue vcpAttributeValue = new AttributeValue(0L);
                ProjectAttribute vcpAttribute = new ProjectAttribute(ProjectAttributeKey.vcp, vcpAttributeValue);
                // These three switches are added as long values 0 or 1, after the display entries.
                file.metadataEntries.add(vcpAttribute);

                // ble, on by default
                AttributeValue bleAttributeValue = new AttributeValue(1L);
                ProjectAttribute bleAttribute = new ProjectAttribute(ProjectAttributeKey.rfInterfaceBleEnabled, bleAttributeValue);
                file.metadataEntries.add(bleAttribute);

                // hce, off by default
                AttributeValue hceAttributeValue = new AttributeValue(0L);
                ProjectAttribute hceAttribute = new ProjectAttribute(ProjectAttributeKey.rfInterfaceHceEnabled, hceAttributeValue);
                file.metadataEntries.add(hceAttribute);

                // custom parameters

                Map<String, Object> customParameters = walletApplication.getMetadata().getCustomParameters();

                // A null parameter map is treated like an empty one.
                if (customParameters == null) {
                    customParameters = new HashMap<>();
                }

                if (!customParameters.isEmpty()) {
                    for (Map.Entry<String, Object> customParameter : customParameters.entrySet()) {
                        try {
                            AttributeValue attributeValue;

                            Object customParameterValue = customParameter.getValue();

                            // Only Integer and String values are kept; an Integer is widened to
                            // long, and any other type, Long included, is skipped.
                            if (customParameterValue instanceof Integer) {
                                attributeValue = new AttributeValue((long) (int) customParameterValue);
                            } else if (customParameterValue instanceof String) {
                                attributeValue = new AttributeValue((String) customParameterValue, AttributeValueType.stringValue);
                            } else {
                                continue;
                            }

                            String customParameterName = customParameter.getKey();

                            // Custom parameters are flagged isText with the map key as name;
                            // mergeFrom and toJson use this flag to tell them from system keys.
                            ProjectAttribute metadataAttributeValue = new ProjectAttribute(0);
                            metadataAttributeValue.text = customParameterName;
                            metadataAttributeValue.value = attributeValue;
                            metadataAttributeValue.isAttribute = false;
                            metadataAttributeValue.isText = true;
                            file.metadataEntries.add(metadataAttributeValue);

                        } catch (Exception ignored) {}
                    }
                }

                // Wallet applications always target ProductLine.PL1.
                file.targetPlugin = ProductLine.PL1;
                file.missingSeData = false;
                file.fileValid = true;

                return file;

            } else {
                // Applications with a parent id are rejected here.
                throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_CONVERSION_ERROR.getCode(), "Can not convert media definition", null));
            }

        } catch (Exception exception) { throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_CONVERSION_ERROR.getCode(), "Can not convert file", exception)); }


    }

    /**
     * Builds an SdkFile from a server message: state, one identity, metadata version, metadata and
     * target plugin. Every failure is reported as FILE_INVALID with the cause attached.
     */
    public static SdkFile fromFileDto(FileMessage fileDto) throws EnvelopeWrapper {
        try {
            SdkFile updatedFile = new SdkFile();

            updatedFile.storageVersion = 3;
            updatedFile.fileVersion = 0;
            updatedFile.fileType = 0;
            updatedFile.rfu0 = 0;
            updatedFile.rfu1 = 0;
            updatedFile.rfu2 = 0;
            updatedFile.rfu3 = 0;

            FileInfo fileInfo = fileDto.fileInfo;

            // Unmapped states fall back to unknown rather than failing here; toFileDto rejects
            // them later.
            switch (fileInfo.fileState) {
                case deployed:
                    updatedFile.fileStatus = DeploymentStatus.deployed;
                    break;

                case available:
                    updatedFile.fileStatus = DeploymentStatus.available;
                    break;

                case requestAdd:
                    updatedFile.fileStatus = DeploymentStatus.request_add;
                    break;

                case rejected:
                    updatedFile.fileStatus = DeploymentStatus.rejected;
                    break;

                case removed:
                    updatedFile.fileStatus = DeploymentStatus.removed;
                    break;

                case deployInProgress:
                    updatedFile.fileStatus = DeploymentStatus.deploy_in_progress;
                    break;

                case removeInProgress:
                    updatedFile.fileStatus = DeploymentStatus.remove_in_progress;
                    break;

                case requestRemove:
                    updatedFile.fileStatus = DeploymentStatus.request_remove;
                    break;

                default:
                    updatedFile.fileStatus = DeploymentStatus.unknown;
            }

            // As in toFileDto, a file name takes precedence over a definition identifier.
            if (fileInfo.fileName != null) {
                updatedFile.fileId = new FileName(fileInfo.fileName.projectId, fileInfo.fileName.getData());
                updatedFile.fileIdKey = updatedFile.fileId.encode();
            } else if (fileInfo.fileDefinitionIdentifier != null) {
                com.telmerex.mobile.sdk.model.FileDefinitionId footFile = fileInfo.fileDefinitionIdentifier;

                updatedFile.fileDefinitionId = new FileDefinitionId(footFile.projectId, footFile.name);
                updatedFile.fileDefinitionKey = updatedFile.fileDefinitionId.encode();
            } else {
                throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_INVALID.getCode(), "File Identifier and File Definition Identifier not set", null));
            }

            updatedFile.metadataVersion = fileInfo.metadataVersion;

            // A null list leaves metadata untouched, with hasMetadata false and no entries.
            if (fileDto.metadataList != null) {
                if (fileDto.hasMetadata) {
                    updatedFile.hasMetadata = true;

                    for (MetadataEntry m : (ArrayList<MetadataEntry>) fileDto.metadataList) {
                        ProjectAttribute attribute = ProjectAttribute.fromResponse(m);

                        // Only entries that are exactly one of system attribute or custom
                        // parameter are kept; entries with both or neither flag are dropped.
                        if (attribute.isAttribute ^ attribute.isText) {
                            updatedFile.metadataEntries.add(ProjectAttribute.fromResponse(m));
                        }
                    }

                } else {
                    // An explicit "no metadata" message empties the list and clears the flag.
                    updatedFile.hasMetadata = false;
                    updatedFile.metadataEntries.clear();
                }
            }

            // Any target plugin other than PL1 is stored as unknown.
            if (fileDto.targetPlugin == TargetPlugin.PL1) {
                updatedFile.targetPlugin = ProductLine.PL1;
            } else {
                updatedFile.targetPlugin = ProductLine.unknown;
            }

            updatedFile.missingSeData = false;
            updatedFile.fileValid = true;

            return updatedFile;
        } catch (Exception ex) { throw new EnvelopeWrapper(CoreUtils.createError(StatusCode.FILE_INVALID.getCode(), "File not valid", ex)); }
    }

    /**
     * Restores a file saved by toJson. localId and identifier are supplied by the caller because
     * toJson does not store them. Missing keys raise JSONException, and an enum name that does not
     * match a constant makes valueOf throw IllegalArgumentException.
     */
    public static SdkFile fromJson(long localId, String identifier, JSONObject json) throws JSONException {
        SdkFile sdkFile = new SdkFile();
        sdkFile.localId = localId;
        sdkFile.identifier = identifier;

        sdkFile.storageVersion = json.getInt("storageVersion");
        sdkFile.fileStatus = DeploymentStatus.valueOf(json.getString("fileStatus"));
        sdkFile.fileType = json.getInt("fileType");
        sdkFile.fileVersion = json.getInt("fileVersion");
        sdkFile.rfu0 = json.getInt("RFU0");
        sdkFile.rfu1 = json.getInt("RFU1");
        sdkFile.rfu2 = json.getInt("RFU2");
        sdkFile.rfu3 = json.getInt("RFU3");

        if (json.has("fileId")) {
            JSONObject fileJson = json.getJSONObject("fileId");
            long projectId = fileJson.getLong("projectId");
            String encodedFileId = fileJson.getString("fileId");
            byte[] fileId;

            try {
                // A base64 failure becomes an ErrorException and is then rethrown as
                // JSONException, so callers only need to handle the declared exception type.
                try {
                    fileId = Base64.decode(encodedFileId, Base64.NO_WRAP);
                } catch (Exception e) {
                    throw new ErrorException(new ErrorInfo(ErrorInfo.ErrorType.GENERAL_ERROR, new StatusInfo(1, "Error while decode base64.")));
                }
            } catch (ErrorException e) {
                throw new JSONException(e.getErrorInfo().toString());
            }

            // fileId is checked before fileDefinitionId, so a record holding both restores only
            // the file id.
            sdkFile.fileId = new FileName(projectId, fileId);
            sdkFile.fileIdKey = sdkFile.fileId.encode();
        } else if (json.has("fileDefinitionId")) {
            JSONObject fileJson = json.getJSONObject("fileDefinitionId");
            long projectId = fileJson.getLong("projectId");
            String fileName = fileJson.getString("fileDefinitionName");
            sdkFile.fileDefinitionId = new FileDefinitionId(projectId, fileName);
            sdkFile.fileDefinitionKey = sdkFile.fileDefinitionId.encode();
        } else {
            throw new JSONException("No FileIdentifier or FileDefinitionIdentifier found");
        }

        sdkFile.metadataVersion = json.getInt("metadataVersion");

        if (json.has("metadata")) {
            JSONObject meta = json.getJSONObject("metadata");
            JSONArray array = meta.getJSONArray("meta");

            // hasMetadata is set per element, so an empty "meta" array leaves it false.
            for (int i = 0; i < array.length(); i++) {
                sdkFile.hasMetadata = true;

                ArrayList<ProjectAttribute> currentMetadataEntries = sdkFile.metadataEntries;
                JSONObject info = array.getJSONObject(i);

                // Entries start with both flags false; one without a name key stays that way and
                // is still added.
                ProjectAttribute attribute = new ProjectAttribute();
                attribute.isAttribute = false;
                attribute.isText = false;

                if (info.has("value")) {
                    JSONObject value = info.getJSONObject("value");

                    AttributeValue av = new AttributeValue();
                    // Value keys are tried in the order string, long, base64; a value object with
                    // none of them becomes emptyValue, which mergeFrom treats as a deletion.
                    av.valueType = AttributeValueType.unknownValue;

                    if (value.has("stringValue")) {
                        av.text = value.getString("stringValue");
                        av.valueType = AttributeValueType.stringValue;
                    } else if (value.has("longValue")) {
                        av.longValue = value.getLong("longValue");
                        av.valueType = AttributeValueType.longValue;
                    } else if (value.has("base64BinaryValue")) {
                        av.base64Value = value.getString("base64BinaryValue");
                        av.valueType = AttributeValueType.base64Value;
                    } else {
                        av.valueType = AttributeValueType.emptyValue;
                    }

                    attribute.value = av;
                }

                // systemParamName takes precedence over customParamName, and its text must match a
                // ProjectAttributeKey constant.
                if (info.has("systemParamName")) {
                    attribute.key = ProjectAttributeKey.valueOf(info.getString("systemParamName"));
                    attribute.isAttribute = true;
                } else if (info.has("customParamName")) {
                    attribute.text = info.getString("customParamName");
                    attribute.isText = true;
                }

                currentMetadataEntries.add(attribute);
            }
        }

        // The stored text must name a ProductLine constant.
        sdkFile.targetPlugin = ProductLine.valueOf(json.getString("targetPlugin"));
        sdkFile.missingSeData = json.getBoolean("missingSeData");
        sdkFile.fileValid = json.getBoolean("fileValid");

        return sdkFile;
    }

    /**
     * Serializes the persistent fields in the layout fromJson reads back. Enum fields are put as
     * objects, and fromJson expects their string form to be the constant name. localId,
     * identifier, the keys and the lock/visibility flags are not written.
     */
    public static JSONObject toJson(SdkFile file) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("storageVersion", file.storageVersion);
        json.put("fileType", file.fileType);
        json.put("fileVersion", file.fileVersion);
        json.put("RFU0", file.rfu0);
        json.put("RFU1", file.rfu1);
        json.put("RFU2", file.rfu2);
        json.put("RFU3", file.rfu3);
        json.put("fileStatus", file.fileStatus);

        // Both identities are written if both are set; fromJson then restores only the file id.
        if (file.fileId != null) {
            json.put("fileId", FileName.toJson(file.fileId));
        }

        if (file.fileDefinitionId != null) {
            JSONObject fileDefinition = new JSONObject();
            fileDefinition.put("projectId", file.fileDefinitionId.projectId);
            fileDefinition.put("fileDefinitionName", file.fileDefinitionId.fileDefinitionName);
            json.put("fileDefinitionId", fileDefinition);
        }

        json.put("metadataVersion", file.metadataVersion);

        ArrayList<ProjectAttribute> metadataEntries = file.metadataEntries;

        // The metadata section is produced only for a non-empty list while hasMetadata is true.
        if (!metadataEntries.isEmpty()) {
            JSONObject metadata = new JSONObject();
            JSONArray metadataEntryArray = null;

            if (file.hasMetadata) {
                metadataEntryArray = new JSONArray();

                for (ProjectAttribute meta : metadataEntries) {
                    JSONObject metadataJson = new JSONObject();

                    // An entry without a value is written with only its name.
                    if (meta.value != null) {
                        AttributeValue value = meta.value;

                        JSONObject valueJson = new JSONObject();

                        // emptyValue falls through and writes an empty value object, which
                        // fromJson reads back as emptyValue; unknownValue stops serialization with
                        // a JSONException.
                        switch (value.valueType) {
                            case stringValue:
                                valueJson.put("stringValue", value.text);
                                break;
                            case base64Value:
                                valueJson.put("base64BinaryValue", value.base64Value);
                                break;
                            case longValue:
                                valueJson.put("longValue", value.longValue);
                                break;
                            case unknownValue:
                                throw new JSONException("Unknown meta value type");
                        }

                        metadataJson.put("value", valueJson);
                    }

                    // System keys are written as the ProjectAttributeKey constant and custom names
                    // as plain text; an entry with neither flag is written without a name.
                    if (meta.isAttribute) {
                        metadataJson.put("systemParamName", meta.key);
                    } else if (meta.isText) {
                        metadataJson.put("customParamName", meta.text);
                    }

                    metadataEntryArray.put(metadataJson);
                }

                // json holds the metadata object itself, so the "meta" array put into it on the
                // next step still ends up under metadata.meta in the output.
                json.put("metadata", metadata);
            }

            metadata.put("meta", metadataEntryArray);
        }

        // Written last; fromJson reads these three values back with getString and getBoolean.
        json.put("targetPlugin", file.targetPlugin);
        json.put("missingSeData", file.missingSeData);
        json.put("fileValid", file.fileValid);

        return json;
    }

}

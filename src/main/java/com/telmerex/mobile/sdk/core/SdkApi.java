/*
 * Declares the SDK core's operations as one interface: file lifecycle and range reads and writes
 * on SdkFile objects, device, configuration and lock queries, activation, messaging and listener
 * registration. It also has on… methods that take an ErrorInfo result and notify… methods, most of
 * which pass an EventListener. The notify… methods, most on… methods, and close, disconnect,
 * getSettings, getTransportError, setReceiver and setListener declare no checked exception. Every
 * other method declares SdkOperationException, which is a CommunicationError, so
 * CoreUtils.createError passes its ErrorInfo through unchanged.
 */
package com.telmerex.mobile.sdk.core;

import com.telmerex.mobile.sdk.api.types.BleOutputPower;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.device.AddressingMode;
import com.telmerex.mobile.sdk.device.DeployEvent;
import com.telmerex.mobile.sdk.device.DeviceInfo;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.device.EventType;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.LcMessage;
import com.telmerex.mobile.sdk.file.Platform;
import com.telmerex.mobile.sdk.file.PushService;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.file.SubFile;
import com.telmerex.mobile.sdk.filemanager.FileManagerException;
import com.telmerex.mobile.sdk.model.FileMessage;

import java.util.ArrayList;

import org.json.JSONArray;

public interface SdkApi {
    void cancelOperations() throws SdkOperationException;

    void onRemoveFileResult(ErrorInfo errorInfo);

    /**
     * This is the only one of the backend's answers here that declares SdkOperationException; the
     * others do not.
     */
    void onRegistered(ErrorInfo errorInfo, String deviceId) throws SdkOperationException;

    void close();

    /**
     * createFile, deleteFile, deselectFile, eraseFile and activateFile each take one SdkFile and
     * return void, so failure is signalled by SdkOperationException rather than by a return value.
     */
    void createFile(SdkFile sdkFile) throws SdkOperationException;

    void deleteFile(SdkFile sdkFile) throws SdkOperationException;

    void deselectFile(SdkFile sdkFile) throws SdkOperationException;

    void eraseFile(SdkFile sdkFile) throws SdkOperationException;

    void activateFile(SdkFile sdkFile) throws SdkOperationException;

    void setRssi(int rssi) throws SdkOperationException;

    void applyFileMessage(FileMessage fileMessage) throws SdkOperationException;

    String getPhoneModel() throws SdkOperationException;

    /**
     * Returns a raw ArrayList, so element types are not checked at compile time, unlike
     * getFileHandles, which is typed to SdkFile. getRecords is raw as well.
     */
    ArrayList getAllFiles() throws SdkOperationException;

    SecurityCategory getConfiguration() throws SdkOperationException;

    Platform getPlatform() throws SdkOperationException;

    String getSdkVersion() throws SdkOperationException;

    ArrayList getRecords() throws SdkOperationException;

    String getFirmwareVersion() throws SdkOperationException;

    int getStatusCode() throws SdkOperationException;

    String getPhoneVendor() throws SdkOperationException;

    ArrayList<SdkFile> getFileHandles() throws SdkOperationException;

    JSONArray getJsonState() throws SdkOperationException;

    JSONArray getLcMessagesJson() throws SdkOperationException;

    /**
     * Returns the same SecurityCategory type as getConfiguration but declares no checked
     * exception.
     */
    SecurityCategory getSettings();

    void notifyError(ErrorInfo errorInfo);

    void onDeviceInfoUpdated(ErrorInfo errorInfo);

    void onRegistrationInitiated(ErrorInfo errorInfo, String instanceId);

    void select(SdkFile sdkFile) throws SdkOperationException;

    /**
     * Message data comes as a raw byte array, as the password does in notifyPasswordEvent.
     */
    void notifyReaderMessage(byte[] message, EventType eventType, EventListener listener);

    void notifyPasswordEvent(byte[] password, EventListener listener);

    void onSyncFinished(ErrorInfo errorInfo);

    void onUnregistered(ErrorInfo errorInfo);

    void disconnect();

    String getMobileAppInstanceId() throws SdkOperationException;

    String getPushToken() throws SdkOperationException;

    void reset() throws SdkOperationException;

    void resetTransport() throws SdkOperationException;

    void setBleOutputPower(BleOutputPower bleOutputPower) throws SdkOperationException;

    void onRegisterFailed(ErrorInfo errorInfo);

    String getOsVersion() throws SdkOperationException;

    /**
     * notifySdkActivated and notifySdkDeactivated take identical parameters, and so do notifyReaderConnectProject and
     * notifyReaderConnectAppId.
     */
    void notifySdkActivated(long id, AddressingMode addressingMode, EventListener listener);

    void notifyReaderConnectProject(long id, int readerStatus, EventListener listener);

    void notifySdkDeactivated(long id, AddressingMode addressingMode, EventListener listener);

    void notifyReaderConnectAppId(long id, int readerStatus, EventListener listener);

    void applyLockConfig(DeviceInfo deviceInfo) throws SdkOperationException;

    void sendMessage(LcMessage lcMessage) throws SdkOperationException;

    int getLcMessageCount() throws SdkOperationException;

    /**
     * Hands back a FileManagerException as a value rather than throwing it.
     */
    FileManagerException getTransportError();

    String resolveAlias(String seData) throws SdkOperationException;

    /**
     * Takes the same long, AddressingMode and listener as notifySdkActivated and notifySdkDeactivated, as does
     * deactivate.
     */
    boolean activate(long id, AddressingMode addressingMode, EventListener listener) throws SdkOperationException;

    /**
     * Unlike the void notify… pair, activate and deactivate return a boolean and declare
     * SdkOperationException.
     */
    boolean deactivate(long id, AddressingMode addressingMode, EventListener listener) throws SdkOperationException;

    /**
     * getDeviceCapabilities and getCapabilities both return RfInterfaces.
     */
    RfInterfaces getDeviceCapabilities() throws SdkOperationException;

    void notifyEvent(EventType eventType, EventListener listener);

    /**
     * Takes only a listener, while setListener also takes a DeployEvent.
     */
    void setReceiver(EventListener listener);

    void setListener(EventListener listener, DeployEvent deployEvent);

    /**
     * Returns DeviceInfo, the type that applyLockConfig accepts. getDefaultLockConfig returns the
     * same type.
     */
    DeviceInfo getLockConfig() throws SdkOperationException;

    DeviceInfo getDefaultLockConfig() throws SdkOperationException;

    PushService getPushType() throws SdkOperationException;

    SdkFile getFile(FileId fileId) throws SdkOperationException;

    RfInterfaces getCapabilities() throws SdkOperationException;

    boolean isReady() throws SdkOperationException;

    int getFileCount() throws SdkOperationException;

    /**
     * Offset and length are longs. The record variants put a SubFile before the SdkFile and
     * otherwise take the same parameters as the file variants.
     */
    void writeFileRange(SdkFile sdkFile, EventListener listener, long offset, long length) throws SdkOperationException;

    void writeRecordRange(SubFile subFile, SdkFile sdkFile, EventListener listener, long offset, long length) throws SdkOperationException;

    void readFileRange(SdkFile sdkFile, EventListener listener, long offset, long length) throws SdkOperationException;

    void readRecordRange(SubFile subFile, SdkFile sdkFile, EventListener listener, long offset, long length) throws SdkOperationException;

    /**
     * Names its target by FileName rather than by SdkFile, unlike the range operations.
     */
    void writeData(byte[] data, EventListener listener, FileName fileName) throws SdkOperationException;

    void setFileLocked(SdkFile sdkFile, boolean offered) throws SdkOperationException;
}

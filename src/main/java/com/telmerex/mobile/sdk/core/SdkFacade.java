package com.telmerex.mobile.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telmerex.mobile.sdk.api.types.BleOutputPower;
import com.telmerex.mobile.sdk.backend.BackendException;
import com.telmerex.mobile.sdk.backend.BackendMessageQueue;
import com.telmerex.mobile.sdk.callback.EventDispatcher;
import com.telmerex.mobile.sdk.codec.ProcessingException;
import com.telmerex.mobile.sdk.codec.Serializer;
import com.telmerex.mobile.sdk.codec.StorageManager;
import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.deployment.DeploymentController;
import com.telmerex.mobile.sdk.device.AddressingMode;
import com.telmerex.mobile.sdk.device.DeployEvent;
import com.telmerex.mobile.sdk.device.DeviceInfo;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.device.EventType;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.LcMessage;
import com.telmerex.mobile.sdk.file.Platform;
import com.telmerex.mobile.sdk.file.Priority;
import com.telmerex.mobile.sdk.file.PushService;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.file.SubFile;
import com.telmerex.mobile.sdk.filemanager.FileManager;
import com.telmerex.mobile.sdk.filemanager.FileManagerException;
import com.telmerex.mobile.sdk.impl.SdkImpl;
import com.telmerex.mobile.sdk.model.ConfirmationMethod;
import com.telmerex.mobile.sdk.model.FileInfo;
import com.telmerex.mobile.sdk.model.FileMessage;
import com.telmerex.mobile.sdk.plugin.PluginBridge;
import com.telmerex.mobile.sdk.session.SessionManager;
import com.telmerex.mobile.sdk.storage.ConfigKey;
import com.telmerex.mobile.sdk.storage.StorageLayout;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;

/**
 * The SDK's core: it owns the storage, the file list, the reader plugin, the backend client and
 * the listeners, and answers the calls those parts make back (SdkApi). The backend is the one the
 * application names in its manifest meta-data (BACKEND_URL, BACKEND_USER, BACKEND_PASSWORD and,
 * for a pinned server, BACKEND_CERTIFICATE as Base64 DER).
 */
public class SdkFacade implements SdkApi {

    public static final String META_BACKEND_URL = "com.telmerex.mobile.sdk.BACKEND_URL";
    public static final String META_BACKEND_USER = "com.telmerex.mobile.sdk.BACKEND_USER";
    public static final String META_BACKEND_PASSWORD = "com.telmerex.mobile.sdk.BACKEND_PASSWORD";
    public static final String META_BACKEND_CERTIFICATE = "com.telmerex.mobile.sdk.BACKEND_CERTIFICATE";

    public Context context;
    public boolean initialized;
    public boolean registered;
    public String mobileAppInstanceId;

    public StorageManager storageManager;
    public FileManager fileManager;
    public DeploymentController rfInterfaceManager;
    public EventDispatcher eventNotifier;
    public BackendMessageQueue messageQueue;
    public SessionManager sessionManager;
    public PluginBridge plugin;
    public SdkImpl backend;

    /**
     * A synchronisation waits for the device info update that goes first.
     */
    public boolean syncPending;
    public boolean forceSync;

    /**
     * The last failure while applying the backend's files, reported with the synchronisation.
     */
    public FileManagerException transportError;

    public final void initComponents() throws CoreException {
        eventNotifier = new EventDispatcher(this);
        fileManager = new FileManager(this);
        rfInterfaceManager = new DeploymentController(this);
        messageQueue = new BackendMessageQueue(this);
        storageManager = new StorageManager(context, this);
        sessionManager = new SessionManager();
        sessionManager.deviceInfoProvider = this;
        sessionManager.deviceInfoQueue = new LinkedBlockingDeque<>();
        plugin = new PluginBridge();
        plugin.context = context;
        plugin.session = this;
        backend = new SdkImpl();
        backend.config = this;
        try {
            plugin.init();
            backend.initBackend();
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    /**
     * Opens the storage, loads the files and registration, starts the reader interfaces and
     * connects the backend client. Runs once; later calls return at once.
     */
    public final synchronized void initialize() throws CoreException {
        if (initialized) {
            return;
        }
        try {
            storageManager.initialize();
            storageManager.migrateLegacyData();
            plugin.setProtection(storageManager.securityCategory);
            plugin.start();
            registered = storageManager.secureStore.isRegistered();
            mobileAppInstanceId = readRegistration(ConfigKey.kMobileInstanceId);
            // The readers see the SDK version and the backend's device id in the session start.
            plugin.setProperty(com.telmerex.mobile.sdk.deviceinfo.DeviceInfoKey.SDK_VERSION, versionBytes(backend.version));
            if (registered) {
                plugin.setProperty(com.telmerex.mobile.sdk.deviceinfo.DeviceInfoKey.DEVICE_ID,
                        readRegistration(ConfigKey.kDeviceId));
            }
            fileManager.files = storageManager.getStoredFiles();
            rfInterfaceManager.applySettings(plugin.getCapabilities());
            for (SdkFile file : fileManager.files) {
                if (file.fileId != null) {
                    plugin.generateFile(file);
                }
            }
            configureBackend();
            backend.authenticate();
            messageQueue.queueSize = storageManager.getLcMessageCount();
            initialized = true;
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        } catch (PackageManager.NameNotFoundException e) {
            throw new CoreException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "No application info", e), e);
        }
    }

    public final void configureBackend() throws PackageManager.NameNotFoundException, ProcessingException {
        Bundle meta = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        if (meta == null) {
            meta = new Bundle();
        }
        backend.projectId = meta.getString(META_BACKEND_URL, "");
        backend.appKey = meta.getString(META_BACKEND_USER, "");
        backend.appSecret = meta.getString(META_BACKEND_PASSWORD, "");
        ArrayList<Certificate> certificates = new ArrayList<>();
        String pinned = meta.getString(META_BACKEND_CERTIFICATE);
        if (pinned != null) {
            certificates.add(CoreUtils.decodeCertificate(pinned));
        } else {
            for (Certificate certificate : storageManager.getProductionCertificates()) {
                certificates.add(certificate);
            }
        }
        certificates.removeIf(certificate -> certificate == null);
        backend.certificates = certificates.toArray(new Certificate[0]);
        backend.verifyCertificates = !certificates.isEmpty();
    }

    /**
     * "2.4.4.0" gives the Base64 of the bytes 2 4 4 0, the form the reader plugin takes.
     */
    public static String versionBytes(String version) {
        String[] parts = version.split("\\.");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return com.telmerex.mobile.sdk.encoding.ByteCodec.encode(bytes);
    }

    public final String readRegistration(ConfigKey key) throws ProcessingException {
        try {
            return Serializer.bytesToString(storageManager.secureStore.readEntryAutoLength(
                    StorageLayout.ReaderStatus.TABLE_REGISTRATION, key, true));
        } catch (CommunicationError e) {
            throw new ProcessingException(e.getErrorInfo(), e);
        }
    }

    public final String readDeviceInfo(ConfigKey key) throws SdkOperationException {
        try {
            return Serializer.bytesToString(storageManager.secureStore.readEntryAutoLength(
                    StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, key, true));
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    // ---- Calls of the public manager

    /**
     * Activates the file for the readers: it is kept as activated and offered on every requested
     * RF interface.
     */
    public final void updateFile(SdkFile file) throws CoreException {
        setFileActive(file, true);
    }

    public final void setFileActive(SdkFile file, boolean active) throws CoreException {
        try {
            FileManager.checkRemovable(file);
            file.pending = active;
            storageManager.storeFileData(file);
            plugin.generateFile(file);
            rfInterfaceManager.updateFileEntry(file, EventListener.BLE, active && rfInterfaceManager.bleRequested);
            rfInterfaceManager.updateFileEntry(file, EventListener.HCE, active && rfInterfaceManager.hceRequested);
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    public final void activateRfInterface(EventListener type) throws CoreException {
        setRequested(type, true);
    }

    public final void deactivateRfInterface(EventListener type) throws CoreException {
        setRequested(type, false);
    }

    public final void setRequested(EventListener type, boolean requested) throws CoreException {
        synchronized (rfInterfaceManager.stateLock) {
            if (type == EventListener.BLE) {
                rfInterfaceManager.bleRequested = requested;
            } else if (type == EventListener.HCE) {
                rfInterfaceManager.hceRequested = requested;
            } else {
                throw new CoreException(CoreUtils.createError(StatusCode.WRONG_PARAMETER.getCode(),
                        "RF interface not supported", null));
            }
            rfInterfaceManager.active = rfInterfaceManager.bleRequested || rfInterfaceManager.hceRequested;
        }
        if (rfInterfaceManager.active) {
            rfInterfaceManager.deployAll();
        } else {
            rfInterfaceManager.revokeAll();
        }
    }

    /**
     * Project addressing is served over BLE; HCE stays off until it is requested again.
     */
    public final void suspendHce() throws CoreException {
        if (rfInterfaceManager.hceRequested) {
            setRequested(EventListener.HCE, false);
        }
    }

    public final void initiateRegistration(String projectIdAsString, String numberOrEmail, PushService pushType,
                                           RfInterfaces supportedInterfaces, ConfirmationMethod confirmationMethod)
            throws CoreException {
        try {
            long mobileAppId = Long.parseLong(projectIdAsString.trim());
            storageManager.setMobileAppId(mobileAppId);
            storageManager.setRegisteredCapabilities(supportedInterfaces);
            storageManager.setPushType(pushType);
            backend.initiateRegistration(mobileAppId, storageManager.getPushToken(), pushType, numberOrEmail,
                    supportedInterfaces, confirmationMethod);
        } catch (NumberFormatException e) {
            throw new CoreException(CoreUtils.createError(StatusCode.WRONG_PARAMETER.getCode(), "Project id is not a number", e), e);
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    public final void register(String verificationCode) throws CoreException {
        if (mobileAppInstanceId == null || "NOT SET".equals(mobileAppInstanceId)) {
            throw new CoreException(CoreUtils.createError(StatusCode.SDK_NOT_REGISTERED.getCode(),
                    "Registration was not initiated", null));
        }
        backend.sdkCore.register(mobileAppInstanceId, verificationCode);
    }

    public final void unregister() throws CoreException {
        try {
            backend.unregister();
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    public final void requestRemoveFile(SdkFile file) throws CoreException {
        try {
            FileManager.checkRemovable(file);
            backend.requestRemoveFile(new FileId(file.fileId.projectId, file.fileId.getFileId()));
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        } catch (Exception e) {
            throw new CoreException(CoreUtils.createError(StatusCode.FILE_INVALID.getCode(), "File can not be removed", e), e);
        }
    }

    public final void reportInitiateRegistrationError(ErrorInfo errorInfo) {
        eventNotifier.notifyRegistrationStart(errorInfo);
    }

    public final void reportRegisterError(ErrorInfo errorInfo) {
        eventNotifier.notifyRegistrationFinished(errorInfo);
    }

    public final void reportUnregisterError(ErrorInfo errorInfo) {
        eventNotifier.notifyUnregisterDone(errorInfo);
    }

    public final void reportRequestRemoveFileError(ErrorInfo errorInfo) {
        eventNotifier.notifyRemoveFileResult(errorInfo);
    }

    public final void sendLcMessage(byte[] message, EventType mode, EventListener type) throws CoreException {
        try {
            plugin.sendMessage(message, mode, type);
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    public final void setPushToken(String pushToken, PushService pushType) throws CoreException {
        try {
            storageManager.setPushType(pushType);
            storageManager.setPushToken(pushToken);
            if (registered) {
                submitDeviceInfo(true);
            }
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    /**
     * Sends changed device info first; the synchronisation follows when that is done.
     */
    public final void synchronizeWithBackend() throws CoreException {
        eventNotifier.notifySynchronizeStarted();
        syncPending = true;
        try {
            if (!submitDeviceInfo(false)) {
                onDeviceInfoUpdated(new ErrorInfo());
            }
        } catch (CommunicationError e) {
            throw new CoreException(e.getErrorInfo(), e);
        }
    }

    /**
     * Returns whether an update went to the backend.
     */
    public final boolean submitDeviceInfo(boolean forced) throws CommunicationError {
        DeviceInfo current = sessionManager.buildDeviceInfo();
        current.pushType = storageManager.getPushType();
        current.pushToken = storageManager.getPushToken();
        current.forced = forced;
        DeviceInfo before = sessionManager.currentInfo;
        sessionManager.deviceInfoQueue.add(current);
        sessionManager.submitInfo();
        return sessionManager.currentInfo != before;
    }

    // ---- SdkApi: answers of the backend client

    @Override
    public final void onRegistrationInitiated(ErrorInfo errorInfo, String instanceId) {
        try {
            storageManager.setMobileInstanceId(instanceId);
            mobileAppInstanceId = instanceId;
        } catch (ProcessingException e) {
            errorInfo = e.getErrorInfo();
        }
        eventNotifier.notifyRegistrationStart(errorInfo);
    }

    @Override
    public final void notifyError(ErrorInfo errorInfo) {
        reportInitiateRegistrationError(errorInfo);
    }

    @Override
    public final void onRegistered(ErrorInfo errorInfo, String deviceId) throws SdkOperationException {
        try {
            storageManager.setDeviceId(deviceId);
            storageManager.setRegistered(true);
            registered = true;
            plugin.setProperty(com.telmerex.mobile.sdk.deviceinfo.DeviceInfoKey.DEVICE_ID, deviceId);
        } catch (ProcessingException | com.telmerex.mobile.sdk.marker.PluginException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
        eventNotifier.notifyRegistrationFinished(errorInfo);
    }

    @Override
    public final void onRegisterFailed(ErrorInfo errorInfo) {
        reportRegisterError(errorInfo);
    }

    /**
     * After a successful unregister the registration, the files and the messages are gone.
     */
    @Override
    public final void onUnregistered(ErrorInfo errorInfo) {
        if (errorInfo.isSuccessful()) {
            try {
                rfInterfaceManager.revokeAll();
                plugin.stop();
                // The dropped tables are made again before the registration is written.
                storageManager.clearStoredFiles();
                storageManager.initDatabase(storageManager.securityCategory);
                storageManager.setRegistered(false);
                storageManager.setMobileInstanceId("NOT SET");
                registered = false;
                mobileAppInstanceId = "NOT SET";
                fileManager.files = new ArrayList<>();
            } catch (CommunicationError e) {
                errorInfo = e.getErrorInfo();
            }
        }
        eventNotifier.notifyUnregisterDone(errorInfo);
    }

    /**
     * The device info update finished; a waiting synchronisation starts now, or ends with its
     * error.
     */
    @Override
    public final void onDeviceInfoUpdated(ErrorInfo errorInfo) {
        if (!errorInfo.isSuccessful()) {
            syncPending = false;
            eventNotifier.notifySynchronizeDone(errorInfo);
            return;
        }
        if (syncPending) {
            syncPending = false;
            try {
                backend.sdkCore.resumeOperation(mobileAppInstanceId, forceSync);
            } catch (CommunicationError e) {
                // resumeOperation already reported the end of the synchronisation
            }
        }
    }

    @Override
    public final void onSyncFinished(ErrorInfo errorInfo) {
        FileManagerException pending = getTransportError();
        transportError = null;
        if (pending == null) {
            try {
                fileManager.flushChanges();
            } catch (FileManagerException e) {
                errorInfo = e.getErrorInfo();
            }
        }
        eventNotifier.notifySynchronizeDone(errorInfo);
        rfInterfaceManager.deployAll();
    }

    /**
     * A retry keeps the synchronisation running; nothing is reported until it ends.
     */
    @Override
    public final void disconnect() {
    }

    @Override
    public final void onRemoveFileResult(ErrorInfo errorInfo) {
        eventNotifier.notifyRemoveFileResult(errorInfo);
    }

    @Override
    public final FileManagerException getTransportError() {
        return transportError;
    }

    // ---- SdkApi: the synchronisation's data

    @Override
    public final ArrayList getRecords() throws SdkOperationException {
        try {
            return fileManager.copyFiles();
        } catch (FileManagerException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void applyFileMessage(FileMessage fileMessage) throws SdkOperationException {
        try {
            fileManager.addFile(fileMessage);
        } catch (FileManagerException e) {
            transportError = e;
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * Runs one of the backend's operations for the reader plugin and returns its answer.
     */
    @Override
    public final String resolveAlias(String seData) throws SdkOperationException {
        try {
            return plugin.communicator.processJsonRequest(seData);
        } catch (com.telmerex.mobile.sdk.backend2.BackendException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void resetTransport() throws SdkOperationException {
        try {
            storageManager.limitLcMessages();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final JSONArray getLcMessagesJson() throws SdkOperationException {
        try {
            return storageManager.getLcMessagesJson();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * The messages that went out with the synchronisation are deleted.
     */
    @Override
    public final void reset() throws SdkOperationException {
        try {
            storageManager.deleteSentLcMessages();
            synchronized (messageQueue.lock) {
                messageQueue.queueSize = storageManager.getLcMessageCount();
            }
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final JSONArray getJsonState() throws SdkOperationException {
        JSONArray array = new JSONArray();
        try {
            for (Object info : fileManager.copyFiles()) {
                array.put(FileInfo.toJson((FileInfo) info));
            }
        } catch (Exception e) {
            throw new SdkOperationException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Files to JSON", e), e);
        }
        return array;
    }

    @Override
    public final void sendMessage(LcMessage lcMessage) throws SdkOperationException {
        try {
            storageManager.writeLcMessage(lcMessage);
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final int getLcMessageCount() throws SdkOperationException {
        try {
            return storageManager.getLcMessageCount();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    // ---- SdkApi: files

    @Override
    public final ArrayList getAllFiles() throws SdkOperationException {
        try {
            return storageManager.getStoredFiles();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final ArrayList<SdkFile> getFileHandles() {
        return new ArrayList<>(fileManager.files);
    }

    @Override
    public final int getFileCount() {
        return fileManager.files.size();
    }

    @Override
    public final SdkFile getFile(FileId fileId) throws SdkOperationException {
        try {
            return fileManager.findByFilename(fileId);
        } catch (FileManagerException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * Keeps the file as it is now.
     */
    @Override
    public final void activateFile(SdkFile sdkFile) throws SdkOperationException {
        try {
            storageManager.storeFileData(sdkFile);
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * A deployed file is made known to the reader plugin.
     */
    @Override
    public final void deleteFile(SdkFile sdkFile) throws SdkOperationException {
        try {
            plugin.generateFile(sdkFile);
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * A removed file leaves the storage and the readers.
     */
    @Override
    public final void eraseFile(SdkFile sdkFile) throws SdkOperationException {
        rfInterfaceManager.updateFileEntry(sdkFile, EventListener.BLE, false);
        rfInterfaceManager.updateFileEntry(sdkFile, EventListener.HCE, false);
        try {
            storageManager.removeFileData(sdkFile);
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void createFile(SdkFile sdkFile) {
        eventNotifier.notifyFileChanged(sdkFile);
    }

    /**
     * An activated file is offered to the readers on the requested interfaces again.
     */
    @Override
    public final void setFileLocked(SdkFile sdkFile, boolean offered) {
        rfInterfaceManager.updateFileEntry(sdkFile, EventListener.BLE, offered && rfInterfaceManager.bleRequested);
        rfInterfaceManager.updateFileEntry(sdkFile, EventListener.HCE, offered && rfInterfaceManager.hceRequested);
    }

    @Override
    public final void select(SdkFile sdkFile) throws SdkOperationException {
        try {
            setFileActive(sdkFile, true);
        } catch (CoreException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void deselectFile(SdkFile sdkFile) throws SdkOperationException {
        try {
            setFileActive(sdkFile, false);
        } catch (CoreException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    // ---- SdkApi: the reader plugin

    @Override
    public final boolean activate(long id, AddressingMode mode, EventListener listener) throws SdkOperationException {
        try {
            return plugin.activate(id, mode, listener);
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final boolean deactivate(long id, AddressingMode mode, EventListener listener) throws SdkOperationException {
        try {
            return plugin.deactivate(id, mode, listener);
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * Nothing else runs between the reader and the files, so there is nothing to stop.
     */
    @Override
    public final void cancelOperations() {
    }

    /**
     * The activation states come with their events; nothing has to be read again.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void notifySdkActivated(long id, AddressingMode mode, EventListener listener) {
        eventNotifier.notifySdkActivated(id, mode, listener);
    }

    @Override
    public final void notifySdkDeactivated(long id, AddressingMode mode, EventListener listener) {
        eventNotifier.notifySdkDeactivated(id, mode, listener);
    }

    @Override
    public final void notifyReaderConnectProject(long id, int readerStatus, EventListener listener) {
        eventNotifier.notifyReaderConnectProject(id, readerStatus, listener);
    }

    @Override
    public final void notifyReaderConnectAppId(long id, int readerStatus, EventListener listener) {
        eventNotifier.notifyReaderConnectAppId(id, readerStatus, listener);
    }

    @Override
    public final void notifyEvent(EventType eventType, EventListener listener) {
        eventNotifier.notifyReaderPolling(eventType, listener);
    }

    @Override
    public final void notifyReaderMessage(byte[] message, EventType eventType, EventListener listener) {
        eventNotifier.notifyReaderMessage(message, eventType, listener);
    }

    @Override
    public final void notifyPasswordEvent(byte[] password, EventListener listener) {
        eventNotifier.notifyPasswordEvent(password, listener);
    }

    @Override
    public final void setListener(EventListener listener, DeployEvent deployEvent) {
        rfInterfaceManager.updateTransportState(listener, deployEvent);
        eventNotifier.notifyRfInterfaceChanged(listener, deployEvent);
    }

    /**
     * The reader's message for the backend goes into the queue for the next synchronisation.
     */
    @Override
    public final void writeData(byte[] data, EventListener listener, FileName fileName) throws SdkOperationException {
        try {
            messageQueue.enqueue(fileName, storageManager.getMobileAppId(), mobileAppInstanceId, listener, data);
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void setReceiver(EventListener listener) {
        int count;
        synchronized (messageQueue.lock) {
            count = messageQueue.queueSize;
        }
        eventNotifier.notifyReaderAdded(count, listener);
    }

    @Override
    public final void readFileRange(SdkFile sdkFile, EventListener listener, long offset, long length) {
        eventNotifier.notifyFileAccessed(sdkFile, listener);
    }

    @Override
    public final void readRecordRange(SubFile subFile, SdkFile sdkFile, EventListener listener, long offset, long length) {
        eventNotifier.notifyNeonFileOpened(subFile, sdkFile, listener);
    }

    @Override
    public final void writeFileRange(SdkFile sdkFile, EventListener listener, long offset, long length) {
        eventNotifier.notifyFileStatusChanged(sdkFile, listener);
    }

    @Override
    public final void writeRecordRange(SubFile subFile, SdkFile sdkFile, EventListener listener, long offset, long length) {
        eventNotifier.notifyNeonFileStatus(subFile, sdkFile, listener);
    }

    // ---- SdkApi: device info and settings

    @Override
    public final DeviceInfo getDefaultLockConfig() throws SdkOperationException {
        try {
            return sessionManager.buildDeviceInfo();
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final DeviceInfo getLockConfig() throws SdkOperationException {
        try {
            return sessionManager.readProviderInfo();
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    /**
     * Keeps the changed device info and sends it to the backend.
     */
    @Override
    public final void applyLockConfig(DeviceInfo deviceInfo) throws SdkOperationException {
        try {
            if (deviceInfo.phoneVendor != null) {
                storageManager.setPhoneVendor(deviceInfo.phoneVendor);
            }
            if (deviceInfo.phoneModel != null) {
                storageManager.setPhoneModel(deviceInfo.phoneModel);
            }
            if (deviceInfo.osVersion != null) {
                storageManager.setOsVersion(deviceInfo.osVersion);
            }
            if (deviceInfo.sdkVersion != null) {
                storageManager.setSdkVersion(deviceInfo.sdkVersion);
            }
            if (deviceInfo.interfaceSet != null) {
                storageManager.setDeviceCapabilities(deviceInfo.interfaceSet);
            }
            if (deviceInfo.osType != null) {
                storageManager.setOsType(deviceInfo.osType);
            }
            if (deviceInfo.securityCategory != null) {
                storageManager.secureStore.setDeviceInfo(deviceInfo.securityCategory);
            }
            backend.updateDeviceInfo(deviceInfo);
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final String getPhoneVendor() throws SdkOperationException {
        return readDeviceInfo(ConfigKey.kPhoneVendor);
    }

    @Override
    public final String getPhoneModel() throws SdkOperationException {
        return readDeviceInfo(ConfigKey.kPhoneModel);
    }

    @Override
    public final String getOsVersion() throws SdkOperationException {
        return readDeviceInfo(ConfigKey.kOsVersion);
    }

    @Override
    public final String getSdkVersion() throws SdkOperationException {
        return readDeviceInfo(ConfigKey.kSdkVersion);
    }

    @Override
    public final PushService getPushType() throws SdkOperationException {
        try {
            return storageManager.getPushType();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final String getPushToken() throws SdkOperationException {
        try {
            return storageManager.getPushToken();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final RfInterfaces getDeviceCapabilities() throws SdkOperationException {
        try {
            return storageManager.getDeviceCapabilities();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final Platform getPlatform() throws SdkOperationException {
        try {
            return storageManager.getPlatform();
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final SecurityCategory getConfiguration() throws SdkOperationException {
        try {
            return storageManager.secureStore.getDeviceInfo();
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final RfInterfaces getCapabilities() throws SdkOperationException {
        try {
            return plugin.getCapabilities();
        } catch (CommunicationError e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final SecurityCategory getSettings() {
        return storageManager.securityCategory;
    }

    @Override
    public final String getMobileAppInstanceId() {
        return mobileAppInstanceId;
    }

    @Override
    public final boolean isReady() {
        return initialized;
    }

    @Override
    public final int getStatusCode() {
        return initialized ? StatusCode.OK.getCode() : StatusCode.NOT_STARTED.getCode();
    }

    @Override
    public final String getFirmwareVersion() throws SdkOperationException {
        try {
            return CoreUtils.getVersion();
        } catch (ErrorException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void setRssi(int rssi) throws SdkOperationException {
        try {
            storageManager.setRssi(rssi);
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }

    @Override
    public final void setBleOutputPower(BleOutputPower bleOutputPower) throws SdkOperationException {
        try {
            storageManager.setBlePowerLevel(Priority.valueOf(bleOutputPower.name().toLowerCase(Locale.ENGLISH)));
        } catch (ProcessingException e) {
            throw new SdkOperationException(e.getErrorInfo(), e);
        }
    }
}

/*
 * Adapts plugin calls onto an SdkCore held in communicator and an SdkApi session, translating the
 * public enums into their model2 counterparts and turning backend failures into PluginException.
 * Callers assign context and session, then call init, which builds the SdkCore, routes its events
 * through an EventForwarder to the session, and stores it; every other method works through
 * communicator. activate and deactivate cancel pending session operations first and close the
 * session on a false result or a backend failure. generateFile closes it after every attempt
 * except a failed cancel.
 */
package com.telmerex.mobile.sdk.plugin;

import android.content.Context;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.backend2.BackendException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.dispatch.EventForwarder;
import com.telmerex.mobile.sdk.deviceinfo.DeviceInfoKey;
import com.telmerex.mobile.sdk.device.AddressingMode;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.device.EventType;
import com.telmerex.mobile.sdk.encoding.SdkCore;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.marker.Marker2;
import com.telmerex.mobile.sdk.marker.PluginException;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.FileFlags;
import com.telmerex.mobile.sdk.model2.SecurityCategory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps no state beyond its three public fields, so each method acts on whatever context, session
 * and communicator hold when it runs.
 */
public class PluginBridge implements Marker2 {
    /**
     * Read only by init, which hands it to the new SdkCore, so it must be set before init.
     */
    public Context context;
    /**
     * Target of cancelOperations and close in the operation and file methods, and the listener
     * behind the EventForwarder built in init.
     */
    public SdkApi session;
    /**
     * Replaced on each init call; unless assigned directly, it is null before init and any method
     * that dereferences it throws NullPointerException.
     */
    public SdkCore communicator;

    /**
     * Each protection level selects the SecurityCategory of the same name. Both failure paths
     * report GENERAL_ERROR.
     */
    public final void setProtection(com.telmerex.mobile.sdk.core2.SecurityCategory category) throws PluginException {
        StatusCode code = StatusCode.GENERAL_ERROR;
        try {
            switch (category) {
                case OS_PROTECTION:
                    communicator.setupFileManager(com.telmerex.mobile.sdk.model2.SecurityCategory.OS_PROTECTION);
                    break;
                case HW_PROTECTION:
                    communicator.setupFileManager(com.telmerex.mobile.sdk.model2.SecurityCategory.HW_PROTECTION);
                    break;
                case SW_PROTECTION:
                    communicator.setupFileManager(com.telmerex.mobile.sdk.model2.SecurityCategory.SW_PROTECTION);
                    break;
                case NO_PROTECTION:
                    communicator.setupFileManager(com.telmerex.mobile.sdk.model2.SecurityCategory.NO_PROTECTION);
                    break;
                case NONE:
                    communicator.setupFileManager(com.telmerex.mobile.sdk.model2.SecurityCategory.NONE);
                    break;
                default:
                    // Any core2 category other than the five listed ends here, reported with the
                    // same GENERAL_ERROR but an init message.
                    final ErrorInfo error = CoreUtils.createError(code.getCode(), "Error while init plugin communication", null);
                    throw new PluginException(error);
            }

        } catch (final BackendException e) {
            final ErrorInfo error = CoreUtils.createError(code.getCode(), "Error while starting plugin communication", e);
            throw new PluginException(error);
        }
    }

    public final boolean activate(long fileId, AddressingMode addressingMode, EventListener eventListener) throws PluginException {
        try {
            // WRONG_PARAMETER covers both argument rejections below; backend failures keep their
            // own ErrorInfo instead.
            StatusCode code = StatusCode.WRONG_PARAMETER;
            com.telmerex.mobile.sdk.model2.AddressingMode mobileAddressingMode = null;
            InterfaceSource interfaceSource = null;

            // A null argument throws NullPointerException at this switch, and a constant not named
            // here leaves interfaceSource null and passes it on.
            switch (eventListener) {
                case BLE:
                    interfaceSource = InterfaceSource.BLE;
                    break;
                case HCE:
                    interfaceSource = InterfaceSource.HCE;
                    break;
                case UNKNOWN:
                    ErrorInfo error = CoreUtils.createError(code.getCode(), "Unsupported interface to activate.", null);
                    throw new PluginException(error);
            }
            // As with the interface switch, an unlisted constant leaves mobileAddressingMode null
            // for performOperation.
            switch (addressingMode) {
                case MobileAppIdMode:
                    mobileAddressingMode = com.telmerex.mobile.sdk.model2.AddressingMode.MobileAppIdMode;
                    break;
                case ProjectIdMode:
                    mobileAddressingMode = com.telmerex.mobile.sdk.model2.AddressingMode.ProjectIdMode;
                    break;
                case Unknown:
                    ErrorInfo errorInfo = CoreUtils.createError(code.getCode(), "Unsupported addressing mode", null);
                    throw new PluginException(errorInfo);
            }
            // Pending session work is cancelled before the operation; a cancel failure is rethrown
            // with its ErrorInfo without closing the session, unlike the backend path below.
            try {
                session.cancelOperations();
            } catch (final SdkOperationException e1) {
                throw new PluginException(e1.getErrorInfo());
            }
            // For example, a false result closes the session and is still returned, while a
            // BackendException closes it and is rethrown as PluginException.
            boolean result = communicator.performOperation(fileId, mobileAddressingMode, interfaceSource);
            if (!result) {
                session.close();
            }
            return result;
        } catch (final BackendException e) {
            session.close();
            throw new PluginException(e.getErrorInfo());
        }
    }

    public final void init() throws PluginException {
        SdkApi finalReceiver = session;
        // Core events reach the session only through this forwarder, so session must be assigned
        // before init runs.
        final EventForwarder eventForwarder = new EventForwarder();
        eventForwarder.listener = finalReceiver;
        final SdkCore sdkCore = new SdkCore();
        sdkCore.context = context;
        sdkCore.eventListener = eventForwarder;
        // Assigned before initialize, so communicator holds the new core even when initialize
        // fails and the error is rethrown.
        this.communicator = sdkCore;
        try {
            sdkCore.initialize();
        } catch (Exception e) {
            final ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error while init plugin", e);
            throw new PluginException(error);
        }
    }

    public final void start() throws PluginException {
        try {
            communicator.startReaders();
        } catch (final BackendException e) {
            // start replaces the backend's ErrorInfo with a GENERAL_ERROR wrapping it, whereas
            // stop and the query methods pass the backend's ErrorInfo through.
            final ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error while starting plugin communication", e);
            throw new PluginException(error);
        }
    }

    public final RfInterfaces getCapabilities() throws PluginException {
        // Reads the flags straight from the reader state with no backend call; the project ID flag
        // is passed first, the mobile app ID flag second.
        return new RfInterfaces(communicator.readerState.projectIdEnabled, communicator.readerState.mobileAppIdEnabled);
    }

    public final ArrayList<FileId> getAvailableIds() throws PluginException {
        try {
            return communicator.listFiles();
        } catch (final BackendException e) {
            // The backend's ErrorInfo is passed through unchanged.
            throw new PluginException(e.getErrorInfo());
        }
    }

    public final FileFlags getFileInfo(FileId fileId) throws PluginException {
        try {
            return communicator.getFileInfo(fileId);
        } catch (final BackendException e) {
            throw new PluginException(e.getErrorInfo());
        }
    }

    /**
     * Same validation and session handling as activate, but it calls performSecureOperation and
     * its interface error mentions deactivate.
     */
    public final boolean deactivate(long fileId, AddressingMode operationType, EventListener eventListener) throws PluginException {
        try {
            StatusCode code = StatusCode.WRONG_PARAMETER;
            com.telmerex.mobile.sdk.model2.AddressingMode mobileAddressingMode = null;
            InterfaceSource interfaceSource = null;

            switch (eventListener) {
                case BLE:
                    interfaceSource = InterfaceSource.BLE;
                    break;
                case HCE:
                    interfaceSource = InterfaceSource.HCE;
                    break;
                case UNKNOWN:
                    ErrorInfo error = CoreUtils.createError(code.getCode(), "Unsupported interface to deactivate.", null);
                    throw new PluginException(error);
            }
            switch (operationType) {
                case MobileAppIdMode:
                    mobileAddressingMode = com.telmerex.mobile.sdk.model2.AddressingMode.MobileAppIdMode;
                    break;
                case ProjectIdMode:
                    mobileAddressingMode = com.telmerex.mobile.sdk.model2.AddressingMode.ProjectIdMode;
                    break;
                case Unknown:
                    ErrorInfo errorInfo = CoreUtils.createError(code.getCode(), "Unsupported addressing mode", null);
                    throw new PluginException(errorInfo);
            }
            try {
                session.cancelOperations();
            } catch (final SdkOperationException e1) {
                throw new PluginException(e1.getErrorInfo());
            }
            boolean result = communicator.performSecureOperation(fileId, mobileAddressingMode, interfaceSource);
            if (!result) {
                session.close();
            }
            return result;
        } catch (final BackendException e) {
            session.close();
            throw new PluginException(e.getErrorInfo());
        }
    }

    public final void stop() throws PluginException {
        try {
            // Backend errors keep their own ErrorInfo here, unlike start.
            communicator.reset();
        } catch (final BackendException e) {
            throw new PluginException(e.getErrorInfo());
        }
    }

    public final void generateFile(SdkFile file) throws PluginException {
        try {
            // Copies the project ID and file ID into a new FileId; a FileIdException is reported
            // as GENERAL_ERROR after the session is closed.
            FileId createdFileId = new FileId(file.fileId.projectId, file.fileId.getFileId());

            try {
                session.cancelOperations();
            } catch (final SdkOperationException e1) {
                throw new PluginException(e1.getErrorInfo());
            }
            // Flags are written only after the cancel succeeds; the session is then closed on
            // success as well as in both catch blocks.
            communicator.setFileFlags(createdFileId, file.pending, file.locked, file.readOnly);
            session.close();
        } catch (final FileIdException e) {
            session.close();
            final ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error while generate filename", e);
            throw new PluginException(error);
        } catch (final BackendException e) {
            session.close();
            throw new PluginException(e.getErrorInfo());
        }
    }

    public final void setProperty(DeviceInfoKey key, String value) throws PluginException {
        try {
            final HashMap<String, String> params = new HashMap<>();
            // The map holds one entry keyed by the key's string value, so each call applies
            // exactly one setting.
            params.put(key.getValue(), value);
            communicator.applyConfiguration(params);
        } catch (final BackendException e) {
            throw new PluginException(e.getErrorInfo());
        }
    }

    public final void sendMessage(final byte[] message, EventType messageProtection, EventListener messageEncoding) throws PluginException {
        try {
            DataBlock messageEncryption = null;
            InterfaceSource interfaceSource = null;
            // This switch has a default, so any EventType other than the two listed is rejected
            // with WRONG_PARAMETER before anything is sent.
            switch (messageProtection) {
                case ENCRYPTED_MACED_FILE_KEYS:
                    messageEncryption = DataBlock.ENCRYPTED_MACED_FILE_KEYS;
                    break;
                case PLAIN:
                    messageEncryption = DataBlock.PLAIN;
                    break;
                default:
                    ErrorInfo error = CoreUtils.createError(StatusCode.WRONG_PARAMETER.getCode(), "Unsupported message mode", null);
                    throw new PluginException(error);
            }
            // No default here: a constant outside BLE, HCE and UNKNOWN leaves interfaceSource null
            // and it is still passed to sendData.
            switch (messageEncoding) {
                case BLE:
                    interfaceSource = InterfaceSource.BLE;
                    break;
                case HCE:
                    interfaceSource = InterfaceSource.HCE;
                    break;
                case UNKNOWN:
                    ErrorInfo error = CoreUtils.createError(StatusCode.WRONG_PARAMETER.getCode(), "Unsupported interface for message.", null);
                    throw new PluginException(error);
            }
            // The message bytes go out as given, with the chosen protection and interface.
            communicator.sendData(message, messageEncryption, interfaceSource);
        } catch (final BackendException e) {
            throw new PluginException(e.getErrorInfo());
        }
    }
}

/*
 * Adapts the public manager interface to the SdkFacade held in core. Each method checks its
 * preconditions, converts public enums and objects to core types, calls the facade, and maps any
 * CoreException through StatusMapper with an error code chosen per call. Two locks are used:
 * core's own monitor guards its context field and its initialized flag, and stateLock serializes
 * the file and RF interface activate/deactivate calls. Several choices the public API leaves open
 * are fixed here: BLE for RF activation and queries, FCM as push type, MACED LC messages and NONE
 * as confirmation method. Listener registration writes straight into core.eventNotifier's lists
 * and caps each at 51 entries.
 */
package com.telmerex.mobile.sdk;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telmerex.mobile.sdk.deployment.DeploymentException;
import com.telmerex.mobile.sdk.api.TelmerexMobileSdkManager;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkPasswordEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.LcConfirmationMethod;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkPushType;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileDefaultMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkFacade;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.device.EventType;
import com.telmerex.mobile.sdk.device.FileDefaultMode;
import com.telmerex.mobile.sdk.error.FileInfo;
import com.telmerex.mobile.sdk.error.SdkStatus;
import com.telmerex.mobile.sdk.error.StatusMapper;
import com.telmerex.mobile.sdk.file.FileDefinitionId;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.PushService;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.model.ConfirmationMethod;
import com.telmerex.mobile.sdk.filemanager.FileManagerException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

/**
 * Implements the public manager API on top of SdkFacade. Apart from isStarted, start and listener
 * registration, each call first checks that start() has run. Core failures are thrown as
 * TelmerexMobileSdkException, except in initiateRegistration, register and synchronizeWithBackend,
 * which report them through core.
 */
public class SdkManagerImpl implements TelmerexMobileSdkManager {
    public static final Object instanceLock = new Object();
    /**
     * Held across activateFile, deactivateFile, activateRfInterface and deactivateRfInterface so
     * those four state changes never overlap; the other methods do not take it.
     */
    public final Object stateLock;
    /**
     * Facade every call delegates to; its monitor guards its context field when written here and
     * its initialized flag when read.
     */
    public final SdkFacade core;
    public static Context appContext = null;
    public static SdkManagerImpl instance = null;

    /**
     * Builds the facade and its components at once, so an initComponents failure surfaces from the
     * constructor and no manager is returned; start() is still needed before most calls.
     */
    public SdkManagerImpl(final Context context) throws TelmerexMobileSdkException {
        this.core = new SdkFacade();
        // Writes the context under core's monitor, the same one checkStarted and isStarted use to
        // read initialized.
        synchronized (core) {
            this.core.context = context;
        }
        stateLock = new Object();

        try {
            this.core.initComponents();
        } catch (CoreException e) {
            // Component setup failures are mapped with GENERAL_ERROR rather than an
            // operation-specific code.
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Resolves the caller's file to the stored SdkFile, passes it to core.updateFile, and only
     * then sets activated on the caller's object, so a failed update leaves the flag unchanged.
     * The cast needs file to be a FileInfo instance. Failures from resolveFile already arrive as
     * TelmerexMobileSdkException with GENERAL_ERROR, so only core errors get ACTIVATE_FILE_FAILED.
     */
    @Override
    public final void activateFile(final TelmerexNeonFile file) throws TelmerexMobileSdkException {
        synchronized (stateLock) {
            try {
                checkStarted();

                final SdkFile resolvedFile = resolveFile(file);
                core.updateFile(resolvedFile);

                ((FileInfo) file).activated = true;
            } catch (final CoreException e) {
                final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.ACTIVATE_FILE_FAILED, e);
                throw new TelmerexMobileSdkException(status);
            }
        }
    }

    /**
     * Activates BLE in core after checking start and then registration, in that order, so an
     * unstarted SDK reports NOT_STARTED rather than SDK_NOT_REGISTERED.
     */
    @Override
    public final void activateRfInterface() throws TelmerexMobileSdkException {
        final RfInterface rfInterfaceType = RfInterface.BLE;
        synchronized (stateLock) {
            try {
                checkStarted();
                checkRegistered();

                final EventListener type = toRfInterfaceType(rfInterfaceType);
                core.activateRfInterface(type);
            } catch (final CoreException e) {
                final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.ACTIVATE_RF_INTERFACE_FAILED, e);
                throw new TelmerexMobileSdkException(status);
            }
        }
    }

    /**
     * Reads initialized under core's monitor and throws NOT_STARTED when it is false; each caller
     * wraps this CoreException with its own error code.
     */
    public final void checkStarted() throws CoreException {
        boolean inited;
        synchronized (core) {
            inited = core.initialized;
        }
        if (!inited) {
            final ErrorInfo errorInfo = CoreUtils.createError(
                    StatusCode.NOT_STARTED.getCode(),
                    "SDK is not started. Call start(...) at least once.",
                    null
            );
            throw new CoreException(errorInfo);
        }
    }

    /**
     * Mirrors activateFile but goes through core.setFileActive(file, false); the activated flag on
     * the caller's FileInfo is cleared only after that call returns.
     */
    @Override
    public final void deactivateFile(final TelmerexNeonFile file) throws TelmerexMobileSdkException {
        synchronized (stateLock) {
            try {
                checkStarted();

                final SdkFile resolvedFile = resolveFile(file);
                core.setFileActive(resolvedFile, false);

                ((FileInfo) file).activated = false;
            } catch (final CoreException e) {
                final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.DEACTIVATE_FILE_FAILED, e);
                throw new TelmerexMobileSdkException(status);
            }
        }
    }

    /**
     * Same checks and order as activateRfInterface; deactivates BLE and maps core failures to
     * DEACTIVATE_RF_INTERFACE_FAILED.
     */
    @Override
    public final void deactivateRfInterface() throws TelmerexMobileSdkException {
        final RfInterface rfInterfaceType = RfInterface.BLE;
        synchronized (stateLock) {
            try {
                checkStarted();
                checkRegistered();

                final EventListener type = toRfInterfaceType(rfInterfaceType);
                core.deactivateRfInterface(type);
            } catch (final CoreException e) {
                final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.DEACTIVATE_RF_INTERFACE_FAILED, e);
                throw new TelmerexMobileSdkException(status);
            }
        }
    }

    @Override
    public final ArrayList<TelmerexNeonFile> getAllFiles() throws TelmerexMobileSdkException {
        try {
            checkStarted();
            try {
                return core.fileManager.listAllFiles();
            } catch (final FileManagerException e) {
                // Rewrapping the file manager error as CoreException lets the single outer catch
                // map it to GENERAL_ERROR, the same as the NOT_STARTED case.
                throw new CoreException(e.getErrorInfo(), e);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Only a push whose collapse key is synchDevice has an effect, and that effect is a backend
     * sync; a null message, a missing key, any other key, or a key that cannot be read returns
     * quietly. The start check runs first, so an unstarted SDK throws even for a null message.
     */
    @Override
    public final void handlePushMessage(final Object pushMessage) throws TelmerexMobileSdkException {
        try {
            checkStarted();
            if (pushMessage == null) return;

            String collapseKey = null;
            if (pushMessage instanceof Intent) {
                // Support GCM Push messages
                // Check mandatory property
                final Intent intent = (Intent) pushMessage;
                // A key that is present but whose value comes back null ends in the same quiet
                // return as a missing key.
                if (intent.hasExtra("collapse_key")) {
                    collapseKey = intent.getStringExtra("collapse_key");
                }
            } else {
                // Fallback to support FCM push messages
                // call pushMessage.getCollapseKey()
                try {
                    // The method is looked up on RemoteMessage and invoked on the given object; if
                    // that object is not a RemoteMessage the invoke throws, and the catch below
                    // turns that, like any lookup failure, into a silent return.
                    final Method method = RemoteMessage.class.getDeclaredMethod("getCollapseKey");
                    collapseKey = (String) method.invoke(pushMessage);
                } catch (final Exception e) {
                    return;
                }
            }

            if (collapseKey == null) return;
            // synchronizeWithBackend reports its own failures through core.onDeviceInfoUpdated and
            // throws no CoreException, so the catch below only sees the start check.
            if (collapseKey.equals("synchDevice")) {
                synchronizeWithBackend();
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Never throws for core errors: a start failure, an unknown push type and errors from
     * core.initiateRegistration are all handed to core.reportInitiateRegistrationError instead.
     */
    @Override
    public final void initiateRegistration(
            final String projectIdAsString,
            final ArrayList<RfInterface> rfInterfaces,
            final String numberOrEmail
    ) {
        try {
            checkStarted();

            // The confirmation method is fixed to NONE, so the switch below always picks
            // ConfirmationMethod.NONE and numberOrEmail is passed on without any check here.
            final LcConfirmationMethod lcConfirmationMethod = LcConfirmationMethod.NONE;
            ConfirmationMethod confirmationMethod;
            switch (lcConfirmationMethod) {
                case EMAIL:
                    confirmationMethod = ConfirmationMethod.EMAIL;
                    break;
                case SMS:
                    confirmationMethod = ConfirmationMethod.SMS;
                    break;
                case NONE:
                default:
                    confirmationMethod = ConfirmationMethod.NONE;
                    break;
            }

            boolean ble = false;
            boolean hce = false;
            // Turns the list into two flags: duplicates collapse, other values are ignored, and an
            // empty list gives RfInterfaces(false, false). For example, [BLE, BLE] yields ble true
            // and hce false. The list itself must not be null.
            for (final RfInterface rfInterface : rfInterfaces) {
                if (rfInterface == RfInterface.BLE) {
                    ble = true;
                }
                if (rfInterface == RfInterface.NFC_HCE) {
                    hce = true;
                }
            }
            final RfInterfaces supportedInterfaces = new RfInterfaces(ble, hce);

            final PushService pushType;
            try {
                // With FCM fixed in toPushType this returns PushService.FCM; the catch only
                // matters for enum values that method does not list.
                pushType = toPushType();
            } catch (final CoreException e) {
                core.reportInitiateRegistrationError(CoreUtils.createError(
                        StatusCode.GENERAL_ERROR.getCode(),
                        "Unknown Push Token type",
                        null));
                return;
            }

            // Reached only once every check above has passed; projectIdAsString and numberOrEmail
            // go to core unchanged.
            core.initiateRegistration(projectIdAsString, numberOrEmail, pushType, supportedInterfaces,
                    confirmationMethod);
        } catch (final CoreException e) {
            // Errors from the start check and from core.initiateRegistration both end here and are
            // reported with the core's own error info, not remapped.
            core.reportInitiateRegistrationError(e.getErrorInfo());
        }
    }

    /**
     * Returns core.registered once the start check passes, reading it without core's monitor.
     */
    @Override
    public final boolean isRegisteredToBackend() throws TelmerexMobileSdkException {
        try {
            checkStarted();
            return core.registered;
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Asks the RF interface manager whether BLE is active, and rewraps a DeploymentException so
     * the outer catch maps it to GENERAL_ERROR. Unlike activateRfInterface, no registration check
     * is made.
     */
    @Override
    public final boolean isRfInterfaceActive() throws TelmerexMobileSdkException {
        final RfInterface rfInterfaceType = RfInterface.BLE;
        try {
            checkStarted();
            final EventListener type = toRfInterfaceType(rfInterfaceType);
            try {
                return core.rfInterfaceManager.isActive(type);
            } catch (final DeploymentException e) {
                throw new CoreException(e.getErrorInfo(), e);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    @Override
    public final boolean isRfInterfaceSupported() throws TelmerexMobileSdkException {
        final RfInterface rfInterfaceType = RfInterface.BLE;
        try {
            checkStarted();
            // Capabilities are fetched from core on each call, and the switch returns the flag for
            // the requested interface.
            final RfInterfaces rfInterfaces = core.getCapabilities();
            switch (rfInterfaceType) {
                case BLE:
                    return rfInterfaces.ble;
                case NFC_HCE:
                    return rfInterfaces.hce;
            }
            // Reached only for interface values the switch does not list; with BLE fixed above,
            // the result comes from getCapabilities().ble.
            return false;
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Same read as checkStarted, but it answers with a boolean and works before start(); the broad
     * catch maps any runtime exception to GENERAL_ERROR.
     */
    @Override
    public final boolean isStarted() throws TelmerexMobileSdkException {
        try {
            boolean inited;
            synchronized (core) {
                inited = core.initialized;
            }
            return inited;
        } catch (final Exception e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Like initiateRegistration, errors go to core.reportRegisterError instead of being thrown to
     * the caller.
     */
    @Override
    public final void register(final String projectId) {
        try {
            checkStarted();
            core.register(projectId);
        } catch (final CoreException e) {
            core.reportRegisterError(e.getErrorInfo());
        }
    }

    /**
     * Adds the listener to core's file listener list unless an equal one is already there; needs
     * no start() call, only a non-null listener.
     */
    @Override
    public final void registerForFileEvents(final TelmerexNeonFileEventListenerV2 listener)
            throws TelmerexMobileSdkException {
        try {
            checkListener(listener);
            // The field reference is core's own list, so the change is made in place and the event
            // notifier sees the new listener at once.
            final LinkedList<TelmerexMobileSdkBaseEventListener> listeners = core.eventNotifier.fileListeners;
            if (!listeners.contains(listener)) {
                // Drop the oldest listener once the list is full
                if (listeners.size() > 50) {
                    // The test is size > 50, so the list fills up to 51 entries; at 51 the head,
                    // which is the oldest entry, is removed before the new one is appended,
                    // keeping 51. At exactly 50 nothing is removed.
                    listeners.remove();
                }
                listeners.add(listener);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Same duplicate and size rules as registerForFileEvents, applied to the password listener
     * list.
     */
    @Override
    public final void registerForPasswordEvents(final TelmerexMobileSdkPasswordEventListener listener)
            throws TelmerexMobileSdkException {
        try {
            checkListener(listener);
            final LinkedList<TelmerexMobileSdkPasswordEventListener> listeners =
                    core.eventNotifier.passwordListeners;
            // contains compares with equals, so registering the same listener twice leaves a
            // single entry and keeps its original position.
            if (!listeners.contains(listener)) {
                if (listeners.size() > 50) {
                    listeners.remove();
                }
                listeners.add(listener);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Same rules as registerForFileEvents, on the reader listener list, which is typed with the
     * base listener interface.
     */
    @Override
    public final void registerForReaderEvents(final TelmerexReaderEventListenerV2 listener)
            throws TelmerexMobileSdkException {
        try {
            checkListener(listener);
            final LinkedList<TelmerexMobileSdkBaseEventListener> listeners = core.eventNotifier.readerListeners;
            if (!listeners.contains(listener)) {
                if (listeners.size() > 50) {
                    listeners.remove();
                }
                listeners.add(listener);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Same duplicate and size rules, on the registration listener list.
     */
    @Override
    public final void registerForRegistrationEvents(final TelmerexMobileSdkRegistrationEventListener listener)
            throws TelmerexMobileSdkException {
        try {
            checkListener(listener);
            final LinkedList<TelmerexMobileSdkRegistrationEventListener> listeners =
                    core.eventNotifier.registrationListeners;
            if (!listeners.contains(listener)) {
                if (listeners.size() > 50) {
                    listeners.remove();
                }
                listeners.add(listener);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Same duplicate and size rules, on the SDK event listener list.
     */
    @Override
    public final void registerForSdkEvents(final TelmerexMobileSdkEventListener listener)
            throws TelmerexMobileSdkException {
        try {
            checkListener(listener);
            final LinkedList<TelmerexMobileSdkEventListener> listeners = core.eventNotifier.sdkListeners;
            if (!listeners.contains(listener)) {
                if (listeners.size() > 50) {
                    listeners.remove();
                }
                listeners.add(listener);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Same duplicate and size rules, on the synchronize listener list.
     */
    @Override
    public final void registerForSynchronizeEvents(final TelmerexMobileSdkSynchronizeEventListener listener)
            throws TelmerexMobileSdkException {
        try {
            checkListener(listener);
            final LinkedList<TelmerexMobileSdkSynchronizeEventListener> listeners =
                    core.eventNotifier.synchronizeListeners;
            if (!listeners.contains(listener)) {
                if (listeners.size() > 50) {
                    listeners.remove();
                }
                listeners.add(listener);
            }
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Sends an LC message over the caller's interface after the start and registration checks.
     * Every failure carries LC_MESSAGE_SEND_FAILED, both the ones thrown directly here and the
     * core errors mapped in the catch.
     */
    @Override
    public final void sendLcMessage(final byte[] lcMessage, final RfInterface rfInterfaceType)
            throws TelmerexMobileSdkException {

        final TelmerexMobileSdkError error = TelmerexMobileSdkError.LC_MESSAGE_SEND_FAILED;
        try {
            checkStarted();
            checkRegistered();
            // The mode is fixed to MACED, so eventType is always ENCRYPTED_MACED_FILE_KEYS; the
            // default branch would need a mode the switch does not list.
            final LcMessageMode mode = LcMessageMode.MACED;
            EventType eventType;
            switch (mode) {
                case PLAIN:
                    eventType = EventType.PLAIN;
                    break;
                case MACED:
                    eventType = EventType.ENCRYPTED_MACED_FILE_KEYS;
                    break;
                default:
                    final ErrorInfo errorInfo = CoreUtils.createError(
                            StatusCode.WRONG_PARAMETER.getCode(),
                            "LC message mode is not supported",
                            null);
                    final SdkStatus status = StatusMapper.toStatus(error, errorInfo);
                    throw new TelmerexMobileSdkException(status);
            }

            // The copy is what gets checked and sent, so later changes to the caller's array do
            // not reach core.
            byte[] lc = lcMessage.clone();
            // Exactly 200 bytes is still accepted; 201 is rejected. This check and the mode check
            // throw TelmerexMobileSdkException directly, so the catch below does not see them.
            if (lc.length > 200) {
                final ErrorInfo errorInfo = CoreUtils.createError(
                        StatusCode.WRONG_PARAMETER.getCode(),
                        "LC message can not be longer than 200 bytes",
                        null);
                final SdkStatus status = StatusMapper.toStatus(error, errorInfo);
                throw new TelmerexMobileSdkException(status);
            }

            // Unlike the activate calls, the interface here comes from the caller: BLE maps to
            // EventListener.BLE and NFC_HCE to EventListener.HCE.
            final EventListener type = toRfInterfaceType(rfInterfaceType);
            core.sendLcMessage(lc, eventType, type);

        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(error, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * After the start check, its only action is core.suspendHce().
     */
    @Override
    public final void setLcProjectAddressingMode() throws TelmerexMobileSdkException {
        try {
            checkStarted();
            core.suspendHce();
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Passes the token to core together with the push service from toPushType, which is FCM; the
     * token string itself is not checked here.
     */
    @Override
    public final void setPushToken(final String pushToken) throws TelmerexMobileSdkException {
        try {
            checkStarted();

            final PushService pushType = toPushType();
            core.setPushToken(pushToken, pushType);
        } catch (final CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * The only method that initializes core, and it does not call checkStarted. A
     * NullPointerException from initialize is mapped the same way as a CoreException, to
     * GENERAL_ERROR.
     */
    @Override
    public final void start() throws TelmerexMobileSdkException {
        try {
            core.initialize();
        } catch (final NullPointerException | CoreException e) {
            final SdkStatus status = StatusMapper.toStatus(TelmerexMobileSdkError.GENERAL_ERROR, e);
            throw new TelmerexMobileSdkException(status);
        }
    }

    /**
     * Needs start and registration. Any failure, including those two checks, is handed to
     * core.onDeviceInfoUpdated as error info instead of being thrown, which is why
     * handlePushMessage can call it without handling of its own.
     */
    @Override
    public final void synchronizeWithBackend() {
        try {
            checkStarted();
            checkRegistered();

            core.synchronizeWithBackend();
        } catch (final CoreException e) {
            core.onDeviceInfoUpdated(e.getErrorInfo());
        }
    }

    /**
     * Maps the public interface enum to the core's EventListener value; any value the switch does
     * not list gives WRONG_PARAMETER, which each caller maps with its own error code.
     */
    public static EventListener toRfInterfaceType(final RfInterface rfInterfaceType) throws CoreException {
        switch (rfInterfaceType) {
            case BLE:
                return EventListener.BLE;
            case NFC_HCE:
                return EventListener.HCE;
        }
        final ErrorInfo errorInfo = CoreUtils.createError(
                StatusCode.WRONG_PARAMETER.getCode(),
                "RF interface not supported",
                null
        );
        throw new CoreException(errorInfo);
    }

    /**
     * Switches on the constant DENY_ALL_FILES, so the result is always PROJECT_DEFAULT;
     * ALLOW_ALL_FILES would map to GLOBAL_DEFAULT.
     */
    public static FileDefaultMode toFileDefaultMode() throws CoreException {
        switch (TelmerexNeonFileDefaultMode.DENY_ALL_FILES) {
            case ALLOW_ALL_FILES:
                return FileDefaultMode.GLOBAL_DEFAULT;
            case DENY_ALL_FILES:
                return FileDefaultMode.PROJECT_DEFAULT;
        }
        final ErrorInfo errorInfo = CoreUtils.createError(
                StatusCode.WRONG_PARAMETER.getCode(),
                "Unknown File Default mode",
                null
        );
        throw new CoreException(errorInfo);
    }

    /**
     * Switches on the constant FCM, so it returns PushService.FCM; the error after the switch
     * would need an enum value the switch does not list.
     */
    public static PushService toPushType() throws CoreException {
        switch (TelmerexMobileSdkPushType.FCM) {
            case GCM:
                return PushService.GCM;
            case FCM:
                return PushService.FCM;
        }
        final ErrorInfo errorInfo = CoreUtils.createError(
                StatusCode.WRONG_PARAMETER.getCode(),
                "Unknown Push Type",
                null
        );
        throw new CoreException(errorInfo);
    }

    /**
     * Null is the only listener rejected, with WRONG_PARAMETER, which the register methods then
     * map to GENERAL_ERROR.
     */
    public static void checkListener(final TelmerexMobileSdkBaseEventListener listener) throws CoreException {
        if (listener == null) {
            final ErrorInfo errorInfo = CoreUtils.createError(
                    StatusCode.WRONG_PARAMETER.getCode(),
                    "Listener is not valid",
                    null
            );
            throw new CoreException(errorInfo);
        }
    }

    /**
     * Checks only core.registered, not start; callers run checkStarted first so NOT_STARTED wins
     * when both fail. The error info is built on every call but thrown only when registered is
     * false.
     */
    public final void checkRegistered() throws CoreException {
        final ErrorInfo errorInfo = CoreUtils.createError(
                StatusCode.SDK_NOT_REGISTERED.getCode(),
                "SDK is not registered.",
                null
        );
        if (!core.registered) {
            throw new CoreException(errorInfo);
        }
    }

    /**
     * Looks the file up by file id when it has one, otherwise by file definition name, both scoped
     * to its project id. A file with neither gives FILE_INVALID. Every failure, including a null
     * argument, leaves as TelmerexMobileSdkException mapped with GENERAL_ERROR.
     */
    public final SdkFile resolveFile(final TelmerexNeonFile telmerexNeonFile) throws TelmerexMobileSdkException {
        final TelmerexMobileSdkError error = TelmerexMobileSdkError.GENERAL_ERROR;
        try {
            // A file id takes precedence: when both an id and a definition name are set, the
            // definition name is never used.
            if (telmerexNeonFile.hasFileId()) {
                final FileName fileName =
                        new FileName(telmerexNeonFile.getLcProjectId(), telmerexNeonFile.getFileId());
                try {
                    // The file manager error is rewrapped as CoreException, and the outer catch
                    // then maps it with GENERAL_ERROR like every other failure here.
                    return core.fileManager.findByName(fileName);
                } catch (final FileManagerException e) {
                    final ErrorInfo errorInfo = e.getErrorInfo();
                    Objects.toString(fileName);
                    throw new CoreException(errorInfo, e);
                }
            } else if (telmerexNeonFile.hasFileDefinitionName()) {
                // Pairs the project id with the definition name as the lookup key for
                // findByIdentifier.
                final FileDefinitionId fileDefinitionId = new FileDefinitionId(
                        telmerexNeonFile.getLcProjectId(),
                        telmerexNeonFile.getFileDefinitionName()
                );
                try {
                    return core.fileManager.findByIdentifier(fileDefinitionId);
                } catch (final FileManagerException e) {
                    final ErrorInfo errorInfo = e.getErrorInfo();
                    Objects.toString(fileDefinitionId);
                    throw new CoreException(errorInfo, e);
                }
            }

            final ErrorInfo errorInfo = CoreUtils.createError(
                    StatusCode.FILE_INVALID.getCode(),
                    "File not valid",
                    null
            );
            final SdkStatus status = StatusMapper.toStatus(error, errorInfo);
            throw new TelmerexMobileSdkException(status);
        } catch (final Exception e) {
            final SdkStatus status = StatusMapper.toStatus(error, e);
            throw new TelmerexMobileSdkException(status);
        }
    }
}

/*
 * Fans SDK events out to the application's listeners: each notify method returns at once when its
 * listener list is empty, otherwise converts internal values (EventListener channel,
 * AddressingMode, DeployEvent, ErrorInfo, SdkFile) into the public API types and wraps one
 * Callable task per listener. Tasks go to one shared cached thread pool; apart from the two
 * reader-connect methods, the returned Futures are dropped, so the caller does not wait and
 * listener exceptions stay inside those Futures. The six listener lists are public and this class
 * only reads them; file and reader lists hold base-typed listeners, and each task picks the V1 or
 * V2 callback itself. Four of the six file events look the file up again through
 * sdkApi.getAllFiles() before mapping it.
 */
package com.telmerex.mobile.sdk.callback;

import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkBaseEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkPasswordEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.device.AddressingMode;
import com.telmerex.mobile.sdk.device.DeployEvent;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.device.EventType;
import com.telmerex.mobile.sdk.error.FileInfo;
import com.telmerex.mobile.sdk.error.FileInfoMapper;
import com.telmerex.mobile.sdk.error.StatusMapper;
import com.telmerex.mobile.sdk.error.SdkStatus;
import com.telmerex.mobile.sdk.error.SubFileInfo;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.file.SubFile;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listener tasks for one event run on pool threads, possibly in parallel with each other and with
 * the next event's tasks, so a listener cannot count on seeing events in the order the notify
 * methods were called, except on the blocking reader-connect path.
 */
public class EventDispatcher {

    /**
     * Cached pool: a new thread starts when no idle one is free, and idle threads are reused, so a
     * burst of events sent to many listeners can start many threads at once.
     */
    public final ExecutorService executor;

    /**
     * Holds both TelmerexNeonFileEventListener and V2 listeners behind the base type; the tasks
     * and the V2-only Neon methods test instanceof for each listener.
     */
    public final LinkedList<TelmerexMobileSdkBaseEventListener> fileListeners;
    /**
     * Holds V1 and V2 reader listeners alike; notifyReaderAdded skips any that are not
     * TelmerexReaderEventListenerV2.
     */
    public final LinkedList<TelmerexMobileSdkBaseEventListener> readerListeners;
    public final LinkedList<TelmerexMobileSdkRegistrationEventListener> registrationListeners;
    public final LinkedList<TelmerexMobileSdkEventListener> sdkListeners;
    public final LinkedList<TelmerexMobileSdkSynchronizeEventListener> synchronizeListeners;
    public final LinkedList<TelmerexMobileSdkPasswordEventListener> passwordListeners;
    /**
     * Used only for getAllFiles(), to resolve the file objects passed to the file notify methods.
     */
    public final SdkApi sdkApi;

    /**
     * Lists start empty, so every notify method does nothing until some caller adds listeners to
     * the public lists.
     */
    public EventDispatcher(SdkApi sdkApi) {
        this.sdkApi = sdkApi;
        this.fileListeners = new LinkedList<>();
        this.readerListeners = new LinkedList<>();
        this.registrationListeners = new LinkedList<>();
        this.sdkListeners = new LinkedList<>();
        this.synchronizeListeners = new LinkedList<>();
        this.passwordListeners = new LinkedList<>();
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Unlike most notify methods, this one blocks. Each task is awaited with get() before the next
     * is submitted, so listeners run one after another in list order and the caller waits for all
     * of them. An exception from a listener comes back wrapped by get() and is swallowed, so
     * later listeners are still called.
     */
    public final void notifyReaderConnectProject(long readerId, int lcPid, EventListener eventListener) {
        // The empty-list return comes before toRfInterface, so with no listeners a null
        // eventListener causes no NullPointerException.
        if (readerListeners.isEmpty()) {
            return;
        }

        // Computed outside the try: a null eventListener makes the enum switch in toRfInterface
        // throw NullPointerException straight to the caller.
        RfInterface rfInterface = toRfInterface(eventListener);

        for (TelmerexMobileSdkBaseEventListener listener : readerListeners) {
            try {
                // lcPid goes into the task's readerNumber parameter and reaches the listener as
                // the third argument of readerConnectEvent.
                ReaderConnectProjectTask readerConnectProjectTask = new ReaderConnectProjectTask(listener, readerId, lcPid, rfInterface);
                // get() has no timeout, so a listener that never returns holds the calling thread
                // here for as long as it runs.
                executor.submit(readerConnectProjectTask).get();
            } catch (Exception e) {
                // May happen if the listener does not implement the method correctly
            }
        }
    }

    /**
     * Blocks just like notifyReaderConnectProject: each task is awaited with get() before the next
     * is submitted, and exceptions from get() are dropped so the loop goes on; only the addressing
     * mode the task reports differs.
     */
    public final void notifyReaderConnectAppId(long readerId, int lcPid, EventListener eventListener) {
        if (readerListeners.isEmpty()) {
            return;
        }

        RfInterface rfInterface = toRfInterface(eventListener);

        for (TelmerexMobileSdkBaseEventListener listener : readerListeners) {
            try {
                ReaderConnectAppIdTask readerConnectAppIdTask = new ReaderConnectAppIdTask(listener, readerId, lcPid, rfInterface);
                executor.submit(readerConnectAppIdTask).get();
            } catch (Exception e) {
                // May happen if the listener does not implement the method correctly
            }
        }
    }

    /**
     * Only TelmerexReaderEventListenerV2 listeners can take this event. Listeners of another type
     * are skipped.
     */
    public final void notifyReaderAdded(int readerNumber, EventListener eventListener) {
        if (readerListeners.isEmpty()) {
            return;
        }

        RfInterface rfInterface = toRfInterface(eventListener);
        // The try encloses the whole loop, so a failure while submitting ends the loop and the
        // remaining listeners are not notified; exceptions thrown inside listeners are not caught
        // here but held in the dropped Futures.
        try {
            for (TelmerexMobileSdkBaseEventListener listener : readerListeners) {
                if (!(listener instanceof TelmerexReaderEventListenerV2)) {
                    continue;
                }
                // Submitted without get(), so this method returns before the listeners run.
                ReaderAddedMessageTask readerAddedMessageTask = new ReaderAddedMessageTask((TelmerexReaderEventListenerV2) listener, readerNumber, rfInterface);
                executor.submit(readerAddedMessageTask);
            }
        } catch (Exception e) {
            // May happen if the listener does not implement the method correctly
        }
    }

    public final void notifyReaderMessage(byte[] message, EventType eventType, EventListener eventListener) {
        if (readerListeners.isEmpty()) {
            return;
        }

        RfInterface rfInterface = toRfInterface(eventListener);

        LcMessageMode mode;
        // PLAIN gives LcMessageMode.PLAIN, ENCRYPTED_MACED_FILE_KEYS gives MACED, and any other
        // EventType leaves mode null; a null eventType throws NullPointerException from this
        // switch, before the try.
        switch (eventType) {
            case PLAIN:
                mode = LcMessageMode.PLAIN;
                break;
            case ENCRYPTED_MACED_FILE_KEYS:
                mode = LcMessageMode.MACED;
                break;
            default:
                mode = null;
        }
        try {
            for (TelmerexMobileSdkBaseEventListener listener : readerListeners) {
                ReaderMessageTask readerMessageTask = new ReaderMessageTask(listener, message, mode, rfInterface);
                executor.submit(readerMessageTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyReaderPolling(EventType eventType, EventListener eventListener) {
        if (readerListeners.isEmpty()) {
            return;
        }

        RfInterface rfInterface = toRfInterface(eventListener);

        LcMessageMode mode;
        // Same mapping as notifyReaderMessage; here a null mode for an unlisted EventType is
        // passed on to the listener's polling callback.
        switch (eventType) {
            case PLAIN:
                mode = LcMessageMode.PLAIN;
                break;
            case ENCRYPTED_MACED_FILE_KEYS:
                mode = LcMessageMode.MACED;
                break;
            default:
                mode = null;
        }
        try {
            for (TelmerexMobileSdkBaseEventListener listener : readerListeners) {
                ReaderPollingMessageTask readerPollingMessageTask = new ReaderPollingMessageTask(listener, mode, rfInterface);
                executor.submit(readerPollingMessageTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifySdkDeactivated(long id, AddressingMode addressingMode, EventListener eventListener) {
        if (sdkListeners.isEmpty()) {
            return;
        }
        TelmerexMobileSdkFileAddressingMode mode;
        // Only ProjectIdMode maps to LC_PROJECT_ID; every other AddressingMode value falls through
        // to LC_MOBILE_APP_ID. A null addressingMode throws NullPointerException here, outside the
        // try.
        switch (addressingMode) {
            case ProjectIdMode:
                mode = TelmerexMobileSdkFileAddressingMode.LC_PROJECT_ID;
                break;
            default:
                mode = TelmerexMobileSdkFileAddressingMode.LC_MOBILE_APP_ID;
        }
        RfInterface rfInterface = toRfInterface(eventListener);

        try {
            for (TelmerexMobileSdkEventListener listener : sdkListeners) {
                // id and the mapped values pass through unchanged; for example (42, ProjectIdMode,
                // BLE) arrives as sdkDeactivatedEvent(42, LC_PROJECT_ID, RfInterface.BLE).
                SdkDeactivatedTask sdkDeactivatedTask = new SdkDeactivatedTask(listener, id, mode, rfInterface);
                executor.submit(sdkDeactivatedTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    /**
     * Same mode and channel mapping as notifySdkDeactivated; only the task, and so the callback,
     * differs.
     */
    public final void notifySdkActivated(long id, AddressingMode addressingMode, EventListener eventListener) {
        if (sdkListeners.isEmpty()) {
            return;
        }

        TelmerexMobileSdkFileAddressingMode mode;
        switch (addressingMode) {
            case ProjectIdMode:
                mode = TelmerexMobileSdkFileAddressingMode.LC_PROJECT_ID;
                break;
            default:
                mode = TelmerexMobileSdkFileAddressingMode.LC_MOBILE_APP_ID;
        }
        RfInterface rfInterface = toRfInterface(eventListener);

        try {
            for (TelmerexMobileSdkEventListener listener : sdkListeners) {
                SdkActivatedTask sdkActivatedTask = new SdkActivatedTask(listener, id, mode, rfInterface);
                executor.submit(sdkActivatedTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    /**
     * Parameter order is reversed compared with the other notify methods: the channel comes first,
     * the state second.
     */
    public final void notifyRfInterfaceChanged(EventListener eventListener, DeployEvent deployEvent) {
        if (sdkListeners.isEmpty()) {
            return;
        }

        RfInterface rfInterface = toRfInterface(eventListener);
        RfInterfaceState rfInterfaceState;
        // Each of the five named DeployEvent values maps to its matching RfInterfaceState
        // (HW_ENABLED to HARDWARE_ENABLED, and so on); any other value becomes UNKNOWN instead of
        // dropping the event.
        switch (deployEvent) {
            case HW_ENABLED:
                rfInterfaceState = RfInterfaceState.HARDWARE_ENABLED;
                break;
            case NOT_HW_ENABLED:
                rfInterfaceState = RfInterfaceState.NOT_HARDWARE_ENABLED;
                break;
            case ACTIVATED:
                rfInterfaceState = RfInterfaceState.ACTIVATED;
                break;
            case DEACTIVATED:
                rfInterfaceState = RfInterfaceState.DEACTIVATED;
                break;
            case NOT_SUPPORTED:
                rfInterfaceState = RfInterfaceState.NOT_SUPPORTED;
                break;
            default:
                rfInterfaceState = RfInterfaceState.UNKNOWN;
        }
        try {
            for (TelmerexMobileSdkEventListener listener : sdkListeners) {
                RfInterfaceChangeTask rfInterfaceChangeTask = new RfInterfaceChangeTask(listener, rfInterface, rfInterfaceState);
                executor.submit(rfInterfaceChangeTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyRegistrationStart(ErrorInfo errorInfo) {
        if (registrationListeners.isEmpty()) {
            return;
        }
        // One status is built before the loop and handed to every listener: OK when errorInfo
        // reports success, otherwise REGISTRATION_FAILED, with errorInfo also passed to
        // StatusMapper. A null errorInfo throws NullPointerException here, before the try.
        SdkStatus status = StatusMapper.toStatus(errorInfo.isSuccessful() ? TelmerexMobileSdkError.OK : TelmerexMobileSdkError.REGISTRATION_FAILED, errorInfo);
        try {
            for (TelmerexMobileSdkRegistrationEventListener listener : registrationListeners) {
                RegistrationStartTask registrationStartDoneTask = new RegistrationStartTask(listener, status);
                executor.submit(registrationStartDoneTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyRegistrationFinished(ErrorInfo errorInfo) {
        if (registrationListeners.isEmpty()) {
            return;
        }

        // Uses the same OK or REGISTRATION_FAILED rule as notifyRegistrationStart, so a listener
        // tells start from finish only by which callback is invoked.
        SdkStatus status = StatusMapper.toStatus(errorInfo.isSuccessful() ? TelmerexMobileSdkError.OK : TelmerexMobileSdkError.REGISTRATION_FAILED, errorInfo);
        try {
            for (TelmerexMobileSdkRegistrationEventListener listener : registrationListeners) {
                RegistrationFinishedTask registrationFinishedDoneTask = new RegistrationFinishedTask(listener, status);
                executor.submit(registrationFinishedDoneTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyUnregisterDone(ErrorInfo errorInfo) {
        if (registrationListeners.isEmpty()) {
            return;
        }

        // Failure maps to UNREGISTER_FAILED rather than REGISTRATION_FAILED; success still gives
        // OK.
        SdkStatus status = StatusMapper.toStatus(errorInfo.isSuccessful() ? TelmerexMobileSdkError.OK : TelmerexMobileSdkError.UNREGISTER_FAILED, errorInfo);
        try {
            for (TelmerexMobileSdkRegistrationEventListener listener : registrationListeners) {
                UnregisterTask unregisterDoneTask = new UnregisterTask(listener, status);
                executor.submit(unregisterDoneTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyPasswordEvent(byte[] hash, EventListener eventListener) {
        if (passwordListeners.isEmpty()) {
            return;
        }

        RfInterface rfInterface = toRfInterface(eventListener);

        try {
            for (TelmerexMobileSdkPasswordEventListener listener : passwordListeners) {
                PasswordRequestTask passwordRequestTask = new PasswordRequestTask(listener, hash, rfInterface);
                executor.submit(passwordRequestTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyFileAccessed(SdkFile accessedFile, EventListener eventListener) {
        if (fileListeners.isEmpty()) {
            return;
        }

        try {

            ArrayList<SdkFile> allFiles = sdkApi.getAllFiles();
            // indexOf compares with equals(); when the file is not in the list the event is
            // dropped silently and no listener hears of it.
            int index = allFiles.indexOf(accessedFile);
            if (index == -1) {
                return;
            }

            // Maps the list's element, not the argument, so when an equal but distinct SdkFile was
            // passed, the FileInfo reflects the instance held by sdkApi.
            FileInfo fileInfo = FileInfoMapper.toFileInfo(allFiles.get(index));
            // Resolved inside the try, so here a NullPointerException from a null eventListener is
            // swallowed and no listener is called, unlike the reader and SDK events.
            RfInterface rfInterface = toRfInterface(eventListener);

            for (TelmerexMobileSdkBaseEventListener listener : fileListeners) {
                ReadFileTask readFileTask = new ReadFileTask(listener, fileInfo, rfInterface);
                executor.submit(readFileTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyNeonFileOpened(SubFile openedFile, SdkFile parentFile, EventListener eventListener) {
        if (fileListeners.isEmpty()) {
            return;
        }

        try {
            ArrayList<SdkFile> allFiles = sdkApi.getAllFiles();
            // Only the parent is resolved through getAllFiles(); the opened SubFile is mapped as
            // given, so an unknown parent suppresses the event even when the sub-file itself is
            // valid.
            int index = allFiles.indexOf(parentFile);
            if (index == -1) {
                return;
            }
            FileInfo parent = FileInfoMapper.toFileInfo(allFiles.get(index));

            SubFileInfo subFileInfo = FileInfoMapper.toSubFileInfo(openedFile);
            RfInterface rfInterface = toRfInterface(eventListener);

            for (TelmerexMobileSdkBaseEventListener listener : fileListeners) {
                // Listeners of the older interface are skipped before the cast to
                // TelmerexNeonFileEventListenerV2.
                if (!(listener instanceof TelmerexNeonFileEventListenerV2)) {
                    continue;
                }
                ReadSubFileTask readSubFileTask = new ReadSubFileTask((TelmerexNeonFileEventListenerV2) listener, subFileInfo, parent, rfInterface);
                executor.submit(readSubFileTask);
            }
        } catch (Exception e) {
            // May happen if the listener does not implement the method correctly
        }
    }

    /**
     * Same parent lookup and V2-only filter as notifyNeonFileOpened, but each listener gets a
     * WriteSubFileTask instead.
     */
    public final void notifyNeonFileStatus(SubFile accessedFile, SdkFile parentFile, EventListener eventListener) {
        if (fileListeners.isEmpty()) {
            return;
        }

        try {
            ArrayList<SdkFile> allFiles = sdkApi.getAllFiles();
            int index = allFiles.indexOf(parentFile);
            if (index == -1) {
                return;
            }

            FileInfo parent = FileInfoMapper.toFileInfo(allFiles.get(index));

            SubFileInfo subFileInfo = FileInfoMapper.toSubFileInfo(accessedFile);
            RfInterface rfInterface = toRfInterface(eventListener);

            for (TelmerexMobileSdkBaseEventListener listener : fileListeners) {
                if (!(listener instanceof TelmerexNeonFileEventListenerV2)) {
                    continue;
                }
                WriteSubFileTask writeSubFileTask = new WriteSubFileTask((TelmerexNeonFileEventListenerV2) listener, subFileInfo, parent, rfInterface);
                executor.submit(writeSubFileTask);
            }
        } catch (Exception e) {
            // May happen if the listener does not implement the method correctly
        }
    }

    /**
     * Same lookup as notifyFileAccessed, but sends WriteFileTask, and every file listener, V1 or
     * V2, gets it.
     */
    public final void notifyFileStatusChanged(SdkFile changedFile, EventListener eventListener) {
        if (fileListeners.isEmpty()) {
            return;
        }

        try {
            ArrayList<SdkFile> allFiles = sdkApi.getAllFiles();
            int index = allFiles.indexOf(changedFile);
            if (index == -1) {
                return;
            }

            FileInfo fileInfo = FileInfoMapper.toFileInfo(allFiles.get(index));
            RfInterface rfInterface = toRfInterface(eventListener);

            for (TelmerexMobileSdkBaseEventListener listener : fileListeners) {
                WriteFileTask writeFileTask = new WriteFileTask(listener, fileInfo, rfInterface);
                executor.submit(writeFileTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifyFileChanged(SdkFile file) {
        if (fileListeners.isEmpty()) {
            return;
        }

        try {
            // No lookup through sdkApi: the given file is mapped directly, so the event fires even
            // for a file that getAllFiles() would not return.
            FileInfo fileInfo = FileInfoMapper.toFileInfo(file);
            for (TelmerexMobileSdkBaseEventListener listener : fileListeners) {
                FileChangedTask fileChangedTask = new FileChangedTask(listener, fileInfo);
                executor.submit(fileChangedTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifySynchronizeDone(ErrorInfo errorInfo) {
        if (synchronizeListeners.isEmpty()) {
            return;
        }

        // OK on success, otherwise SYNCHRONIZE_FAILED.
        SdkStatus status = StatusMapper.toStatus(errorInfo.isSuccessful() ? TelmerexMobileSdkError.OK : TelmerexMobileSdkError.SYNCHRONIZE_FAILED, errorInfo);
        try {
            for (TelmerexMobileSdkSynchronizeEventListener listener : synchronizeListeners) {
                SynchronizeDoneTask synchronizeDoneTask = new SynchronizeDoneTask(listener, status);
                executor.submit(synchronizeDoneTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    public final void notifySynchronizeStarted() {
        if (synchronizeListeners.isEmpty()) {
            return;
        }

        try {
            for (TelmerexMobileSdkSynchronizeEventListener listener : synchronizeListeners) {
                // Carries no status; listeners only learn that synchronization began.
                SynchronizeStartTask synchronizeStartedTask = new SynchronizeStartTask(listener);
                executor.submit(synchronizeStartedTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    /**
     * Goes to the file listener list, not the synchronize or registration ones; the status is OK
     * or REQUEST_REMOVE_FILE_FAILED.
     */
    public final void notifyRemoveFileResult(ErrorInfo errorInfo) {
        if (fileListeners.isEmpty()) {
            return;
        }

        SdkStatus status = StatusMapper.toStatus(errorInfo.isSuccessful() ? TelmerexMobileSdkError.OK : TelmerexMobileSdkError.REQUEST_REMOVE_FILE_FAILED, errorInfo);
        try {
            for (TelmerexMobileSdkBaseEventListener listener : fileListeners) {
                RequestRemoveFileTask requestRemoveFileTask = new RequestRemoveFileTask(listener, status);
                executor.submit(requestRemoveFileTask);
            }
        } catch (Exception e) {
            // Dispatch errors are ignored
        }
    }

    /**
     * Only HCE and BLE have a mapping: HCE becomes NFC_HCE, BLE stays BLE, and any other constant
     * yields null, which is then passed to listeners as the interface. A null argument throws
     * NullPointerException from the switch.
     */
    public static RfInterface toRfInterface(EventListener eventListener) {
        switch (eventListener) {
            case HCE:
                return RfInterface.NFC_HCE;
            case BLE:
                return RfInterface.BLE;
        }
        return null;
    }

}

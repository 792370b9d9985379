/*
 * Builds and wires the backend object graph and exposes it through thin methods. initialize() must
 * run first, because it creates the objects every other method dereferences; it also reads context
 * and eventListener, so the caller must set those beforehand. Most methods delegate one call to
 * the InterfaceController and translate failures the same way. An InterfaceException becomes a
 * BackendException that carries its code and message, and any other exception becomes a
 * GENERAL_ERROR BackendException. startReaders() then brings up the optional BLE and HCE
 * interfaces.
 */
package com.telmerex.mobile.sdk.encoding;

import android.content.Context;

import com.telmerex.mobile.sdk.backend2.BackendException;
import com.telmerex.mobile.sdk.backend3.Callback2;
import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.ble.BleCallback;
import com.telmerex.mobile.sdk.ble.BleLibMode;
import com.telmerex.mobile.sdk.connection2.CommandDispatcher;
import com.telmerex.mobile.sdk.connection2.InterfaceController;
import com.telmerex.mobile.sdk.connection2.InterfaceException;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.InterfaceEventHandler;
import com.telmerex.mobile.sdk.crypto.ModeRouter;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.ObjectManagerException;
import com.telmerex.mobile.sdk.hce.HceManager;
import com.telmerex.mobile.sdk.hce.HceLibHandler;
import com.telmerex.mobile.sdk.hce.MobileAppException;
import com.telmerex.mobile.sdk.model2.AddressingMode;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.FileFlags;
import com.telmerex.mobile.sdk.model2.ResultCode;
import com.telmerex.mobile.sdk.model2.SecurityCategory;
import com.telmerex.mobile.sdk.pluginmanager.CardException;
import com.telmerex.mobile.sdk.pluginmanager.PluginManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SdkCore implements Callback2 {
    /**
     * Read only in initialize(), where it becomes the ModeRouter callback and a CardStates
     * argument, so it must be assigned before that call.
     */
    public Dispatcher eventListener;
    /**
     * Given to the PluginManager and the InterfaceEventHandler, and through the handler to the BLE
     * and HCE managers.
     */
    public Context context;
    public FileManager fileObjectManager;
    /**
     * This is the same SessionRegistry that initialize() gives to the InterfaceController and the
     * CommandDispatcher. As a result, file flags written through any of them land in one files
     * map.
     */
    public SessionRegistry objectCache;
    public ModeRouter sessionState;
    public InterfaceEventHandler readerState;
    public CommandDispatcher requestHandler;
    /**
     * Target of most of the delegating methods. Its session field is the registry that
     * setFileFlags() writes to.
     */
    public InterfaceController commandProcessor;

    /**
     * Returns the controller's deactivate result for the same arguments. For example, an
     * InterfaceException with code C becomes a BackendException whose error info holds C and the
     * message, with the original exception kept as the cause.
     */
    public final boolean performSecureOperation(long l, AddressingMode addressingMode, InterfaceSource interfaceSource) throws BackendException {
        try {
            return this.commandProcessor.deactivate(l, addressingMode, interfaceSource);

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            // Any other failure is reported as GENERAL_ERROR. The exception goes into the error
            // info and is not set as the BackendException's cause.
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Same translation as performSecureOperation, but it forwards to activate.
     */
    public final boolean performOperation(long l, AddressingMode addressingMode, InterfaceSource interfaceSource) throws BackendException {
        try {
            return this.commandProcessor.activate(l, addressingMode, interfaceSource);

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Forwards to the controller's onDone, with the usual error translation.
     */
    public final void reset() throws BackendException {
        try {
            this.commandProcessor.onDone();

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Builds the objects in dependency order, so that each constructor or field assignment
     * receives objects that already exist. If anything throws, the fields set so far stay assigned
     * and the failure is rethrown as GENERAL_ERROR.
     */
    public final void initialize() throws BackendException {
        try {
            this.objectCache = new SessionRegistry();
            // The registry is initialised before the controller and the dispatcher below receive
            // it.
            this.objectCache.initSlots();

            FileManager fileManager = new FileManager();
            PluginManager objectStore = new PluginManager();
            objectStore.context = this.context;
            // The store starts with no security set; setupFileManager() supplies a
            // SecurityCategory later through configure().
            objectStore.security = null;
            objectStore.initialized = true;
            fileManager.store = objectStore;
            this.fileObjectManager = fileManager;

            InterfaceEventHandler interfaceEventHandler = new InterfaceEventHandler();
            // Both interface flags start false, and startReaders() switches each one on only if
            // that interface starts successfully.
            interfaceEventHandler.projectIdEnabled = false;
            interfaceEventHandler.mobileAppIdEnabled = false;
            interfaceEventHandler.context = this.context;
            this.readerState = interfaceEventHandler;

            Dispatcher dispatcher = this.eventListener;

            ModeRouter modeRouter = new ModeRouter();
            modeRouter.callback = dispatcher;
            modeRouter.controller = interfaceEventHandler;
            this.sessionState = modeRouter;

            SessionRegistry sessionRegistry = this.objectCache;

            InterfaceController interfaceController = new InterfaceController();
            interfaceController.fileManager = fileManager;
            interfaceController.rfInterfaces = modeRouter;
            interfaceController.session = sessionRegistry;
            this.commandProcessor = interfaceController;

            CommandDispatcher commandDispatcher = new CommandDispatcher();
            commandDispatcher.fileManager = fileManager;
            commandDispatcher.session = sessionRegistry;
            this.requestHandler = commandDispatcher;

            CardStates cardStates = new CardStates(interfaceEventHandler, fileManager, dispatcher, sessionRegistry);
            // Closes the loop between handler and router. The router already points at the handler
            // as its controller, and now the handler points back at the router as its listeners.
            this.readerState.listeners = this.sessionState;
            this.readerState.session = cardStates;

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Needs readerState from initialize(). Only the BLE CardException and the MobileAppException
     * are caught; any other exception leaves this method without the BackendException wrapping.
     */
    public final void startReaders() throws BackendException {
        InterfaceEventHandler handler = this.readerState;

        // BLE and HCE are optional: a failing start only marks the interface as unavailable
        try {
            BleCallback bleManager = new BleCallback(handler.context);
            handler.cardInterface = bleManager;
            bleManager.eventHandler = handler;
            // The handler is wired as the event target before the mode is set. projectIdEnabled
            // becomes true only if setMode returns normally.
            bleManager.setMode(BleLibMode.BleLibModeSlave);
            handler.projectIdEnabled = true;
        } catch (com.telmerex.mobile.sdk.ble.CardException e) {
            handler.projectIdEnabled = false;
        }

        try {
            HceManager hceManager = new HceManager(handler.context);
            handler.mobileAppInterface = hceManager;
            // The listener is assigned under the manager's monitor, the same lock the cleanup
            // below takes.
            synchronized (hceManager) {
                hceManager.listener = handler;
            }
            // mobileAppInterface is assigned before start() runs. A manager whose start() threw
            // therefore still reaches the cleanup below, with mobileAppIdEnabled left false.
            handler.mobileAppInterface.start();
            handler.mobileAppIdEnabled = true;
        } catch (MobileAppException e) {
            handler.mobileAppIdEnabled = false;
        }

        HceManager hceManager = handler.mobileAppInterface;
        if (hceManager != null) {
            synchronized (hceManager) {
                HceLibHandler service = hceManager.hceService;
                if (service != null) {
                    // removeAllServices(false) runs only when hceService is non-null, and that
                    // field is read under the manager's lock.
                    service.removeAllServices(false);
                }
            }
        }
    }

    /**
     * Decodes the string to a JSONObject via ByteCodec and lets the CommandDispatcher build a
     * response. It then returns the response's UTF-8 bytes encoded by ByteCodec.encode.
     */
    public final String processJsonRequest(String string) throws BackendException {
        try {
            JSONObject request = ByteCodec.decodeJson(string);
            JSONObject response = this.requestHandler.dispatch(request);
            try {
                byte[] responseBytes = response.toString().getBytes("UTF-8");
                return ByteCodec.encode(responseBytes);
            } catch (Exception e) {
                // This DecodingException is caught by the outer handler. Callers therefore see it
                // only as a GENERAL_ERROR BackendException that carries this message.
                throw new DecodingException("Error while converting JSON to String " + e.getLocalizedMessage());
            }

        } catch (Exception e) {
            // Every failure here, whether from decoding, dispatch or encoding, ends as
            // GENERAL_ERROR, and no code from an inner exception survives.
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Stores a new FileFlags under fileId with active set to true. For example, setFileFlags(id,
     * true, false, false) stores connected=true, registered=false, failed=false and active=true.
     */
    public final void setFileFlags(FileId fileId, boolean connected, boolean registered, boolean failed) throws BackendException {
        try {
            // Reached through the controller; after initialize() this is the same registry as
            // objectCache.
            SessionRegistry sessionRegistry = this.commandProcessor.session;
            try {
                FileFlags options = new FileFlags();
                options.address = fileId;
                options.connected = connected;
                options.registered = registered;
                options.failed = failed;
                options.active = true;
                sessionRegistry.files.put(fileId, options);
            } catch (Exception e) {
                // Rethrown as an InterfaceException so that the catch below reports it through the
                // code path as GENERAL_ERROR.
                throw new InterfaceException(ResultCode.GENERAL_ERROR);
            }

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Returns the controller's FileFlags for fileId, with the usual error translation.
     */
    public final FileFlags getFileInfo(FileId fileId) throws BackendException {
        try {
            return this.commandProcessor.getFile(fileId);

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Configures the store with the security category, clears the primary file, restores plugins,
     * and then registers each stored id with every flag false and active set to true. Its single
     * catch turns every failure, including the wrapped ones, into GENERAL_ERROR.
     */
    public final void setupFileManager(SecurityCategory securityCategory) throws BackendException {
        try {
            FileManager fileManager = this.fileObjectManager;
            PluginManager objectStore = fileManager.store;
            try {
                objectStore.configure(securityCategory);
                // Because configure() runs first, a configure() that throws leaves primaryFile
                // untouched.
                fileManager.primaryFile = null;
                objectStore.restorePlugins();
            } catch (CardException e) {
                throw new ObjectManagerException("Error during File Object Manager init", e);
            }

            FileManager manager = this.fileObjectManager;
            ArrayList<FileId> ids;
            try {
                ids = manager.store.listPluginData();
            } catch (Exception e) {
                throw new FileException(e);
            }

            // An empty id list adds no entries. Each id gets its own new FileFlags object.
            for (FileId id : ids) {
                SessionRegistry sessionRegistry = this.objectCache;
                FileFlags options = new FileFlags();
                options.address = id;
                options.connected = false;
                options.registered = false;
                options.failed = false;
                options.active = true;
                sessionRegistry.files.put(id, options);
            }
        } catch (Exception e) {
            throw new BackendException(ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e));
        }
    }

    /**
     * Returns the controller's file id list, with the usual error translation.
     */
    public final ArrayList<FileId> listFiles() throws BackendException {
        try {
            return this.commandProcessor.listFiles();

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Passes the raw map to the controller's applyConfig unchanged.
     */
    public final void applyConfiguration(HashMap map) throws BackendException {
        try {
            this.commandProcessor.applyConfig(map);

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }

    /**
     * Hands the bytes, the data block and the source to the controller's enqueueMessage, with the
     * same failure translation as the other delegates.
     */
    public final void sendData(byte[] bArray, DataBlock dataBlock, InterfaceSource interfaceSource) throws BackendException {
        try {
            this.commandProcessor.enqueueMessage(bArray, dataBlock, interfaceSource);

        } catch (InterfaceException e) {
            throw new BackendException(ByteCodec.createErrorInfo(e.getCode(), e.getErrorMessage(), null), e);

        } catch (Exception e) {
            ErrorInfo errorInfo = ByteCodec.createErrorInfo(ResultCode.GENERAL_ERROR, e.getLocalizedMessage(), e);
            throw new BackendException(errorInfo);
        }
    }


}

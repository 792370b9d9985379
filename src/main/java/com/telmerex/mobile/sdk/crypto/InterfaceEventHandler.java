/*
 * Translates reader-library callbacks from the BLE and HCE interfaces into calls on the shared
 * CardStates and on the listener's Dispatcher. transmitData checks a length-framed command and
 * stamps the interface's ConnectionContext with ticket, timestamp and mode. It then dispatches on
 * the command byte to a handler held by CardStates and sends the reply back over the interface the
 * command came from. The exchange is closed at once when the interface flag is off or the BLE send
 * throws, or later by receiveData or a deleteCredential carrying the same ticket. Closing clears
 * responsePending and, if a session is open, calls isWriteAllowed and then clears sessionOpen.
 */
package com.telmerex.mobile.sdk.crypto;

import android.content.Context;

import com.telmerex.mobile.sdk.ble.BleCallback;
import com.telmerex.mobile.sdk.ble.CardException;
import com.telmerex.mobile.sdk.ble.CardTimeoutException;
import com.telmerex.mobile.sdk.command.AuthVerifyCommand;
import com.telmerex.mobile.sdk.command.ReadCommand;
import com.telmerex.mobile.sdk.command.SecureReadCommand;
import com.telmerex.mobile.sdk.command.SessionInitCommand;
import com.telmerex.mobile.sdk.command.UpdateFileCommand;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.hce.HceManager;
import com.telmerex.mobile.sdk.hce.HceLibHandler;
import com.telmerex.mobile.sdk.hce.MobileAppException;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.InterfaceState;
import com.telmerex.mobile.sdk.reader.AddressingMode;
import com.telmerex.mobile.sdk.reader.LibSource;
import com.telmerex.mobile.sdk.reader.LibState;
import com.telmerex.mobile.sdk.reader.ReaderCallback;

import java.util.UUID;

/**
 * Connects the reader interfaces (BLE and HCE) to {@link CardStates}.
 *
 * <p>Incoming commands are dispatched to their handlers by command byte, the response is sent back
 * over the interface the command came from, and interface events are passed on to the listener.</p>
 */
public class InterfaceEventHandler implements ReaderCallback {
    /**
     * Gates the BLE side: when false, isWriteAllowed returns false without touching cardInterface,
     * and transmitData closes the exchange right after the send instead of leaving it pending.
     */
    public boolean projectIdEnabled;
    public BleCallback cardInterface;

    /**
     * Same gate for the HCE side, checked by isWriteAllowed and by transmitData before an exchange
     * may stay pending.
     */
    public boolean mobileAppIdEnabled;
    public HceManager mobileAppInterface;

    public Context context;
    /**
     * Supplies the session registry, file manager, command handlers and dispatcher used by the
     * callbacks; it is dereferenced without a null check.
     */
    public CardStates session;

    public ModeRouter listeners;

    @Override
    public final void onStateChanged(LibSource libSource, LibState libState) {
        InterfaceSource interfaceSource = toCoreInterface(libSource);
        // Stays Unknown for any LibState not matched by the cases below.
        InterfaceState interfaceState = InterfaceState.InterfaceStateUnknown;

        switch (libState) {
            case LibStateEnabled:
                interfaceState = InterfaceState.InterfaceStateEnabled;
                break;

            case LibStateDisabled:
                interfaceState = InterfaceState.InterfaceStateDisabled;
                break;

            case LibStateErrorNotSupported:
                interfaceState = InterfaceState.InterfaceStateErrorNotSupported;
                break;

            case LibStateErrorNotActivated:
                interfaceState = InterfaceState.InterfaceStateErrorNotActivated;
                break;

            case LibStateErrorGeneral:
                interfaceState = InterfaceState.InterfaceStateErrorGeneral;
                break;

            case LibStateConnected:
                interfaceState = InterfaceState.InterfaceStateConnected;
                break;

            case LibStateDisconnected:
                interfaceState = InterfaceState.InterfaceStateDisconnected;
                break;

            case LibStateInitDone:
                interfaceState = InterfaceState.InterfaceStateInitDone;
                break;
        }

        Dispatcher
                callback = this.listeners.callback;
        // The event is dropped when the listeners have no Dispatcher attached.
        if(callback != null)
            callback.setInterfaceState(interfaceSource, interfaceState);
    }

    @Override
    public final void deleteCredential(LibSource libSource, UUID uuid) {
        InterfaceSource interfaceSource = toCoreInterface(libSource);

        // A null id closes nothing.
        if(uuid == null) {
            return;
        }

        CardStates cardStates = this.session;
        ConnectionContext connectionContext = cardStates.sessionRegistry.getSession(interfaceSource);
        if(connectionContext == null)
            return;
        // Only the ticket recorded by the latest transmitData on this interface may close the
        // exchange; any other id leaves it untouched.
        if(!connectionContext.ticketId.equals(uuid))
            return;

        InterfaceSource source = interfaceSource;
        connectionContext.responsePending = false;

        // The interface is disabled only when a session was open, and sessionOpen is cleared
        // afterwards so a second close does not call isWriteAllowed again.
        if(connectionContext.sessionOpen) {
            cardStates = this.session;
            long timestamp = connectionContext.timestamp;
            com.telmerex.mobile.sdk.model2.AddressingMode mode = connectionContext.interfaceType;

            // Goes through the handler registered in CardStates, which need not be this instance.
            cardStates.interfaceEventHandler.isWriteAllowed(timestamp, mode, source);
            connectionContext.sessionOpen = false;
        }
    }

    /**
     * Disables the given interface for the stored ticket and reports the outcome. Returns false
     * when the interface flag is off, when the source is UNKNOWN, or when disabling throws, except
     * that a BLE CardTimeoutException counts as success. Example: source BLE, projectIdEnabled
     * true, disable throws CardTimeoutException, result true.
     */
    public final boolean isWriteAllowed(long timestamp, com.telmerex.mobile.sdk.model2.AddressingMode mode, InterfaceSource interfaceSource) {
        boolean allowed = false;
        // Anything other than core ProjectIdMode becomes MobileAppIdMode here.
        AddressingMode
                sdkMode = toSdkMode(mode);

        switch(interfaceSource) {
            case BLE: {
                if(!this.projectIdEnabled) {
                    break;
                }

                try {
                    return this.cardInterface.disable(timestamp, sdkMode);
                }
                catch(CardTimeoutException e) {
                    // A timeout is treated as success, unlike any other CardException, which falls
                    // through to false.
                    return true;
                }
                catch(CardException e) {
                }

                return allowed;
            }
            case HCE: {
                if(!this.mobileAppIdEnabled) {
                    break;
                }

                try {
                    // Any MobileAppException yields false.
                    return this.mobileAppInterface.disable(timestamp, sdkMode);
                }
                catch(MobileAppException e) {
                    return allowed;
                }
            }
            default: {
                break;
            }
        }

        return allowed;
    }

    @Override
    public final void receive(LibSource libSource, long ticketTimestamp, AddressingMode addressingMode) {
        InterfaceSource interfaceSource = toCoreInterface(libSource);
        com.telmerex.mobile.sdk.model2.AddressingMode interfaceType = toCoreMode(addressingMode);

        // Passes the cancel notice for the exchange identified by the ticket timestamp; dropped
        // when no Dispatcher is set.
        Dispatcher callback = this.listeners.callback;
        if(callback != null)
            callback.cancel(ticketTimestamp, interfaceType, interfaceSource);
    }

    @Override
    public final void transmit(LibSource libSource, long ticketTimestamp, AddressingMode addressingMode) {
        InterfaceSource interfaceSource = InterfaceEventHandler.toCoreInterface(libSource);
        com.telmerex.mobile.sdk.model2.AddressingMode
                interfaceType = toCoreMode(addressingMode);

        // Forwarded as resume, with the same null check as receive.
        Dispatcher dispatcher = this.listeners.callback;
        if(dispatcher != null)
            dispatcher.resume(ticketTimestamp, interfaceType, interfaceSource);
    }

    @Override
    public final boolean supportsMode(LibSource libSource, AddressingMode addressingMode) {
        InterfaceSource interfaceSource = toCoreInterface(libSource);
        toCoreMode(addressingMode);

        CardStates cardStates = this.session;
        ConnectionContext session = cardStates.sessionRegistry.getSession(interfaceSource);
        // Answers true for any mode as long as a ConnectionContext is registered for the
        // interface; the mode does not affect the result.
        return session != null;
    }

    // Ends the pending exchange on the given interface.
    @Override
    public final void receiveData(LibSource libSource, long ticketTimestamp, AddressingMode addressingMode, byte[] data, UUID ticketId) {
        InterfaceSource interfaceSource = InterfaceEventHandler.toCoreInterface(libSource);
        InterfaceEventHandler.toCoreMode(addressingMode);
        CardStates cardStates = this.session;

        ConnectionContext connectionContext = cardStates.sessionRegistry.getSession(interfaceSource);
        if(connectionContext == null) {
            return;
        }

        // Unlike deleteCredential, no ticket is compared: any incoming data closes whatever
        // exchange is pending on this interface.
        connectionContext.responsePending = false;

        if(connectionContext.sessionOpen) {
            long timestamp = connectionContext.timestamp;
            cardStates.interfaceEventHandler.isWriteAllowed(timestamp, connectionContext.interfaceType, interfaceSource);
            connectionContext.sessionOpen = false;
        }
    }

    // Handles an incoming command and sends the response back over the same interface.
    @Override
    public final void transmitData(LibSource libSource, long ticketTimestamp, AddressingMode addressingMode, byte[] data, UUID ticketId) {
        InterfaceSource interfaceSource = InterfaceEventHandler.toCoreInterface(libSource);
        com.telmerex.mobile.sdk.model2.AddressingMode interfaceType = InterfaceEventHandler.toCoreMode(addressingMode);
        CardStates cardStates = this.session;

        ConnectionContext connectionContext = cardStates.sessionRegistry.getSession(interfaceSource);
        if(connectionContext == null) {
            return;
        }

        byte[] response;
        // Recorded before the command runs so that a later close, in receiveData, deleteCredential
        // or the tail of this method, can disable the right ticket in the right mode;
        // deleteCredential matches on ticketId.
        connectionContext.ticketId = ticketId;
        connectionContext.timestamp = ticketTimestamp;
        connectionContext.interfaceType = interfaceType;
        connectionContext.responsePending = true;

        try {
            // A command is a length byte followed by the command byte and its payload.
            if(data == null || data.length < 2 || (data[0] & 0xFF) + 1 != data.length) {
                // Example: {2, 0x03, 0x00} passes because 2 + 1 equals the length 3, while {5,
                // 0x03} fails and is answered with the exception's data.
                throw new ResponseException((byte)1);
            }

            byte commandByte = data[1];
            // Masking and casting back leaves the byte unchanged, so cLi equals commandByte and is
            // compared as a signed value.
            byte cLi = (byte)(commandByte & 0xFF);

            FileManager fileManager = cardStates.fileManager;
            SessionRegistry sessionRegistry = cardStates.sessionRegistry;
            switch (cLi) {
                // Values above 0x7F need the byte cast to match the signed switch value.
                case (byte) 0xF0:
                    response = cardStates.fileCommand.processChallenge(data, fileManager, sessionRegistry, connectionContext);
                    break;
                case (byte) 0xF1:
                    response = AuthVerifyCommand.verifyAuthResponse(connectionContext, data);
                    break;
                case 0xB:
                    response = cardStates.keyCommand.sendSessionKey(data, fileManager, sessionRegistry, connectionContext);
                    break;
                case 0xA:
                    response = cardStates.lockCommand.readFile(data, fileManager, sessionRegistry, connectionContext);
                    break;
                case 0x9:
                    response = cardStates.baseCommand.exchangeData(data, cardStates.dispatcher, connectionContext);
                    break;
                case 0x6:
                    response = cardStates.blockCommand.getSessionKey(data, fileManager, sessionRegistry, connectionContext);
                    break;
                case 0x5:
                    response = cardStates.verifyCommand.writeFile(data, cardStates.dispatcher, connectionContext);
                    break;
                case 0x2:
                    response = cardStates.selectCommand.getCounter(data, fileManager, sessionRegistry, connectionContext);
                    break;
                case 0x1: {
                    Dispatcher dispatcher = cardStates.dispatcher;
                    response = SessionInitCommand.establishSession(data, sessionRegistry, dispatcher, connectionContext);
                    break;
                }
                case 0x3: {
                    ReadCommand readCommand = cardStates.readCommand;
                    Dispatcher dispatcher = cardStates.dispatcher;
                    response = readCommand.readFile(data, fileManager, sessionRegistry, dispatcher, connectionContext);
                    break;
                }
                case 0x8: {
                    UpdateFileCommand updateFileCommand = cardStates.updateFileCommand;
                    Dispatcher dispatcher = cardStates.dispatcher;
                    response = updateFileCommand.updateFile(data, fileManager, sessionRegistry, dispatcher, connectionContext);
                    break;
                }
                case 0x4:
                    response = cardStates.responseCodec.updateFile(data, fileManager, sessionRegistry, cardStates.dispatcher, connectionContext);
                    break;
                case 0x7: {
                    SecureReadCommand secureReadCommand = cardStates.secureReadCommand;
                    Dispatcher dispatcher = cardStates.dispatcher;
                    response = secureReadCommand.readSecure(data, fileManager, sessionRegistry, dispatcher, connectionContext);
                    break;
                }
                default:
                    // Unknown commands get a reply in the same framing: length byte 2, the echoed
                    // command byte, then 5.
                    response = new byte[]{2, commandByte, 5};
                    break;
            }
        }
        catch(ResponseException e) {
            // A ResponseException from the framing check or a handler also resets the context
            // state: status -15 leaves it in the file-selected state, any other status returns it
            // to ready, and the exception's data becomes the reply.
            if(e.getStatus() == -15) {
                connectionContext.setState(CardStates.CardState.eLC_State_file_selected);
            }
            else {
                connectionContext.setState(CardStates.CardState.eLC_State_ready);
            }

            response = e.getData();
        }

        // Sending and closing go through the handler registered in CardStates rather than through
        // this.
        InterfaceEventHandler cls = cardStates.interfaceEventHandler;
        AddressingMode sdkMode = toSdkMode(interfaceType);

        // The exchange stays pending while the interface is enabled and the send went through.
        boolean finishNow;
        switch(interfaceSource) {
            case BLE: {
                // The BLE send is attempted even when the flag is off; the flag only decides
                // whether the exchange closes right away.
                finishNow = !cls.projectIdEnabled;
                try {
                    cls.cardInterface.send(ticketTimestamp, sdkMode, response);
                }
                catch(CardException e) {
                    // A failed send closes the exchange instead of leaving it pending.
                    finishNow = true;
                }
                break;
            }
            case HCE: {
                // On HCE no send failure is detected, so only the flag decides whether the
                // exchange closes now.
                finishNow = !cls.mobileAppIdEnabled;
                HceManager mobileAppIface = cls.mobileAppInterface;
                synchronized(mobileAppIface) {
                    // In simulation mode or with no service bound, nothing is sent and finishNow
                    // keeps the value set from the flag.
                    if(!HceManager.simulationMode) {
                        HceLibHandler mobileAppService = mobileAppIface.hceService;
                        if(mobileAppService != null) {
                            mobileAppService.respond(ticketTimestamp, sdkMode, response);
                        }
                    }
                }
                break;
            }
            default: {
                // An UNKNOWN source has nothing to send on, so the exchange closes at once.
                finishNow = true;
                break;
            }
        }

        // Left pending: receiveData, or deleteCredential with the same ticket, finishes it later.
        if(!finishNow) {
            return;
        }

        CardStates handlerStates = cls.session;
        // The context is looked up again from the registered handler's registry rather than
        // reusing connectionContext.
        ConnectionContext session = handlerStates.sessionRegistry.getSession(interfaceSource);
        if(session == null) {
            return;
        }

        session.responsePending = false;
        // Same close-out as receiveData: clear pending, disable the interface if a session is
        // open, then clear sessionOpen.
        if(session.sessionOpen) {
            long timestamp = session.timestamp;
            com.telmerex.mobile.sdk.model2.AddressingMode mode = session.interfaceType;
            handlerStates.interfaceEventHandler.isWriteAllowed(timestamp, mode, interfaceSource);
            session.sessionOpen = false;
        }
    }

    /**
     * A null source throws NullPointerException from the enum switch; unmatched values map to
     * UNKNOWN, for which isWriteAllowed returns false and transmitData closes the exchange without
     * sending.
     */
    public static InterfaceSource toCoreInterface(LibSource src) {
        switch(src) {
            case LibSourceBle:
                return InterfaceSource.BLE;
            case LibSourceHce:
                return InterfaceSource.HCE;
            default:
                return InterfaceSource.UNKNOWN;
        }
    }

    /**
     * Unmatched library modes become Unknown, which toSdkMode turns into MobileAppIdMode;
     * ProjectIdMode survives the round trip through both methods unchanged.
     */
    public static com.telmerex.mobile.sdk.model2.AddressingMode toCoreMode(AddressingMode mode) {
        switch(mode) {
            case ProjectIdMode:
                return com.telmerex.mobile.sdk.model2.AddressingMode.ProjectIdMode;
            case MobileAppIdMode:
                return com.telmerex.mobile.sdk.model2.AddressingMode.MobileAppIdMode;
            default:
                return com.telmerex.mobile.sdk.model2.AddressingMode.Unknown;
        }
    }

    public static AddressingMode toSdkMode(com.telmerex.mobile.sdk.model2.AddressingMode mode) {
        switch(mode) {
            case ProjectIdMode:
                return AddressingMode.ProjectIdMode;
            default:
                return AddressingMode.MobileAppIdMode;
        }
    }
}

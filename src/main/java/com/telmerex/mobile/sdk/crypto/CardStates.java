package com.telmerex.mobile.sdk.crypto;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.command.ChallengeCommand;
import com.telmerex.mobile.sdk.command.ExchangeDataCommand;
import com.telmerex.mobile.sdk.command.GetSessionKeyCommand;
import com.telmerex.mobile.sdk.command.ReadCommand;
import com.telmerex.mobile.sdk.command.ReadSecureFileCommand;
import com.telmerex.mobile.sdk.command.RetrieveCounterCommand;
import com.telmerex.mobile.sdk.command.SecureReadCommand;
import com.telmerex.mobile.sdk.command.SendSessionKeyCommand;
import com.telmerex.mobile.sdk.command.UpdateFileCommand;
import com.telmerex.mobile.sdk.command.WriteCommand;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.filestore.FileManager;

/**
 * The reader session's state: the connection registry, the file store, where events go, and one
 * handler per reader command.
 */
public class CardStates {

    public enum CardState {
        eLC_State_ready,
        eLC_State_file_selected,
        eLC_State_challenged,
        eLC_State_file_ro_authenticated,
        eLC_State_file_rw_authenticated,
        eLC_State_file_wo_authenticated
    }

    /**
     * The file key a challenge was made with: read only, read/write or write only.
     */
    public enum KeyType {
        eLC_KeyType_none,
        eLC_KeyType_RO,
        eLC_KeyType_RW,
        eLC_KeyType_WO
    }

    public final InterfaceEventHandler interfaceEventHandler;
    public final FileManager fileManager;
    public final Dispatcher dispatcher;
    public final SessionRegistry sessionRegistry;

    public final ChallengeCommand fileCommand = new ChallengeCommand();
    public final SendSessionKeyCommand keyCommand = new SendSessionKeyCommand();
    public final ReadSecureFileCommand lockCommand = new ReadSecureFileCommand();
    public final ExchangeDataCommand baseCommand = new ExchangeDataCommand();
    public final GetSessionKeyCommand blockCommand = new GetSessionKeyCommand();
    public final WriteCommand verifyCommand = new WriteCommand();
    public final RetrieveCounterCommand selectCommand = new RetrieveCounterCommand();
    public final ReadCommand readCommand = new ReadCommand();
    public final UpdateFileCommand updateFileCommand = new UpdateFileCommand();
    public final UpdateFileCommand responseCodec = updateFileCommand;
    public final SecureReadCommand secureReadCommand = new SecureReadCommand();

    public CardStates(InterfaceEventHandler interfaceEventHandler, FileManager fileManager, Dispatcher dispatcher,
                      SessionRegistry sessionRegistry) {
        this.interfaceEventHandler = interfaceEventHandler;
        this.fileManager = fileManager;
        this.dispatcher = dispatcher;
        this.sessionRegistry = sessionRegistry;
    }
}

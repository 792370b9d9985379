package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.filestore.FileLoadException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import java.io.ByteArrayOutputStream;

/**
 * APDU command that reads data from a file on the card.
 * Verifies the MAC of the incoming request, locates the
 * target file, reads the requested byte range, and returns
 * the data wrapped in a response APDU with a MAC.
 */
public class ReadCommand extends BaseCommand {

    /**
     * Handles the file read APDU. Checks authentication,
     * verifies the request MAC, reads the specified byte
     * range from the current file, and returns the data.
     */
    public final byte[] readFile(byte[] command, FileManager fileManager,
                                 SessionRegistry sessionRegistry, Dispatcher dispatcher,
                                 ConnectionContext context) throws ResponseException {

        int commandLength = command[0] & 255;
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(201);
        byte statusCode = 1;

        try {
            // The read command payload consists of:
            //   2 bytes - offset within the file
            //   1 byte  - number of bytes to read
            // followed by the MAC covering the command
            checkBounds(12, commandLength, command.length);

            CardStates.CardState currentState = context.getState();
            if (currentState != CardStates.CardState.eLC_State_file_ro_authenticated &&
                    currentState != CardStates.CardState.eLC_State_file_rw_authenticated &&
                    currentState != CardStates.CardState.eLC_State_file_wo_authenticated) {
                if (context.isAnswered()) {
                    throw new ResponseException((byte) -126);
                } else {
                    throw new ResponseException((byte) 4);
                }
            }

            // Make sure the command wasn't tampered with.
            if (!verifyMac(context.getSession(), command)) {
                throw new ResponseException((byte) -128);
            }

            context.updateLastActivity();

            FileId activeFileId = context.peekFrame();
            if (activeFileId == null) {
                throw new ResponseException((byte) -127);
            }

            StorageFile file;
            try {
                file = fileManager.loadFile(activeFileId, false);
            } catch (FileLoadException loadError) {
                throw new ResponseException((byte) -127);
            }

            // Make sure this file is accessible.
            if (!checkAccess(file, sessionRegistry)) {
                throw new ResponseException((byte) -127);
            }

            // Extract the read offset and length from the command.
            int readOffset = ((command[2] & 255) << 8) | (command[3] & 255);
            int readLength = command[4] & 255;
            checkBounds(readLength, readOffset, file.physicalSize);

            byte[] data = file.readRange(readOffset, readLength);
            if (data.length != readLength || data.length + 11 > 255) {
                throw new ResponseException((byte) 1);
            }

            if (dispatcher != null) {
                dispatcher.transmit(file.fileName, file.accessId, file.ownerMatches,
                        context.connectionType, readOffset, data.length);
            }

            // Build the read response: [length][03][00][size][data][MAC]
            outputBuffer.write((byte)(data.length + 11));
            outputBuffer.write(3);
            outputBuffer.write(0);
            outputBuffer.write(data.length);
            outputBuffer.write(data);
            outputBuffer.write(computeMac(context.getSession(), outputBuffer));

            return outputBuffer.toByteArray();
        } catch (Exception readError) {
            if (readError instanceof ResponseException) {
                statusCode = ((ResponseException) readError).getCode();
            }

            outputBuffer.write(3);
            outputBuffer.write(3);
            outputBuffer.write(statusCode);
            outputBuffer.write(0);
            throw new ResponseException((byte) 3, statusCode, outputBuffer.toByteArray());
        }
    }
}

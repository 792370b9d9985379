package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.filestore.FileLoadException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * APDU command that reads data from a file using a secure
 * response format. Verifies the MAC on the incoming request
 * before processing, encrypts the data read, and appends a
 * MAC over the response.
 */
public class SecureReadCommand extends BaseCommand {

    /**
     * Handles the secure file read APDU. Verifies the request
     * MAC, checks file access permissions, and returns the
     * requested data encrypted with a MAC appended to the
     * response.
     */
    public final byte[] readSecure(byte[] command, FileManager fileManager,
                                   SessionRegistry sessionRegistry, Dispatcher dispatcher,
                                   ConnectionContext context) throws ResponseException {

        int commandLength = (int)(command[0] & 255);
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(201);
        byte statusCode = 1;

        try {
            // The secure read command payload consists of:
            //   4 bytes - offset within the file
            //   1 byte  - number of bytes to read
            // followed by the MAC covering the command
            checkBounds(14, commandLength, command.length);

            CardStates.CardState currentState = context.getState();
            if (currentState != CardStates.CardState.eLC_State_file_ro_authenticated &&
                    currentState != CardStates.CardState.eLC_State_file_rw_authenticated) {
                if (context.isAnswered()) {
                    throw new ResponseException((byte) -128);
                } else {
                    throw new ResponseException((byte) 4);
                }
            }

            // Check the MAC on the incoming request.
            if (!verifyMac(context.getSession(), command)) {
                throw new ResponseException((byte) 1);
            }

            context.updateLastActivity();

            // Figure out which file we're reading from.
            FileId currentFileID = context.peekFrame();
            if (currentFileID == null) {
                throw new ResponseException((byte) 1);
            }

            StorageFile file;
            try {
                file = fileManager.loadFile(currentFileID, false);
            } catch (FileLoadException ex) {
                throw new ResponseException((byte) 1);
            }

            if (!checkAccess(file, sessionRegistry)) {
                throw new ResponseException((byte) 1);
            }

            // Extract the read offset and length from the command.
            int readOffset = ByteCodec.toInt(Arrays.copyOfRange(command, 2, 6));
            int readLength = command[6] & 255;
            checkBounds(readLength, readOffset, file.physicalSize);

            byte[] data = file.readRange(readOffset, readLength);
            if (data.length != readLength) {
                throw new ResponseException((byte) 1);
            }

            ByteArrayOutputStream paddingStream = new ByteArrayOutputStream(data.length);
            paddingStream.write(data);
            int writeLength = data.length;

            // Pad the data to a multiple of 16 bytes before encryption.
            if (writeLength % 16 != 0) {
                writeLength += (16 - writeLength % 16);
                for (int i = 0; i < writeLength - data.length; i++) {
                    paddingStream.write(0);
                }
            }

            // The reply length and padded size must each fit in one byte.
            if (writeLength + 11 > 255) {
                throw new ResponseException((byte) 1);
            }

            byte[] encrypted;
            if (paddingStream.size() > 0) {
                encrypted = context.getSession().encrypt(paddingStream.toByteArray());
            } else {
                encrypted = new byte[0];
            }

            if (dispatcher != null) {
                dispatcher.transmit(file.fileName, file.accessId, file.ownerMatches,
                        context.connectionType, readOffset, data.length);
            }

            // Build the secure read response: [length][07][00][padded size][encrypted data][MAC]
            int writeLength2 = writeLength + 11;
            outputBuffer.write((byte) writeLength2);
            outputBuffer.write(7);
            outputBuffer.write(0);
            outputBuffer.write(writeLength);
            outputBuffer.write(encrypted);
            outputBuffer.write(computeMac(context.getSession(), outputBuffer));

            return outputBuffer.toByteArray();
        } catch (Exception readError) {
            if (readError instanceof ResponseException) {
                statusCode = ((ResponseException) readError).getCode();
            }

            outputBuffer.write(3);
            outputBuffer.write(7);
            outputBuffer.write(statusCode);
            outputBuffer.write(0);
            throw new ResponseException((byte) 7, statusCode, outputBuffer.toByteArray());
        }
    }
}

/*
 * Serves an encrypted read of the file currently on top of the connection's frame stack. The
 * request must arrive on a file-authenticated connection with a valid MAC and pass the registry's
 * access check. The read range must be aligned to 16 bytes, between 16 and 224 bytes long and
 * within the file's physical size. The data read is encrypted with the session and returned with
 * the padded length and a MAC; any failure is thrown as a ResponseException carrying a four-byte
 * error frame.
 */
package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.FileLoadException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ReadSecureFileCommand extends BaseCommand {

    public final byte[] readFile(byte[] inputBytes, FileManager fileManager, SessionRegistry sessionRegistry, ConnectionContext connectionContext) throws ResponseException {
        byte errorCode = 0x01;
        // The length byte from the request, which checkBounds compares with the real array length.
        int index = inputBytes[0] & 0xFF;
        ByteArrayOutputStream instructionBytes = new ByteArrayOutputStream(201);

        try {
            checkBounds(14, index, inputBytes.length);

            CardStates.CardState cardState = connectionContext.getState();
            // Any of the three authenticated states may read; an already-answered context fails
            // with -128, otherwise the code is 4.
            if (cardState != CardStates.CardState.eLC_State_file_ro_authenticated &&
                    cardState != CardStates.CardState.eLC_State_file_rw_authenticated &&
                    cardState != CardStates.CardState.eLC_State_file_wo_authenticated) {
                if (connectionContext.isAnswered()) {
                    throw new ResponseException((byte) -128);
                }
                throw new ResponseException((byte) 0x04);
            }

            if (!verifyMac(connectionContext.getSession(), inputBytes)) {
                throw new ResponseException((byte) 0x01);
            }

            connectionContext.updateLastActivity();

            // Reads always target the file selected earlier, not an id given in this request.
            FileId peekFile = connectionContext.peekFrame();
            if (peekFile == null) {
                throw new ResponseException((byte) 0x01);
            }

            StorageFile loadedFile;
            try {
                // Load failures are reported as code 1 rather than propagated.
                loadedFile = fileManager.loadFile(peekFile, false);
            } catch (FileLoadException loadException) {
                throw new ResponseException((byte) 0x01);
            }

            if (!checkAccess(loadedFile, sessionRegistry)) {
                throw new ResponseException((byte) 0x01);
            }

            // Bytes 2 to 5 give the start offset and byte 6 the length.
            int startPosition = ByteCodec.toInt(Arrays.copyOfRange(inputBytes, 2, 6));
            int readLength = inputBytes[6] & 0xFF;

            // Range rules: the start and the length are multiples of 16, and the length is 16 to
            // 224. Example: start 32 with length 48 reads bytes 32 to 79, so the file needs a
            // physical size of at least 80; with a size of 64 the request fails with code 3.
            if (startPosition % 0x10 != 0) {
                throw new ResponseException((byte) 0x03);
            }
            if (readLength == 0) {
                throw new ResponseException((byte) 0x03);
            }
            if (readLength % 0x10 != 0) {
                throw new ResponseException((byte) 0x03);
            }
            if (readLength > 0xE0) {
                throw new ResponseException((byte) 0x03);
            }
            // The sum is done in long, so a start near Integer.MAX_VALUE cannot wrap negative and
            // pass the check.
            if (startPosition < 0 || (long) startPosition + readLength > loadedFile.physicalSize) {
                throw new ResponseException((byte) 0x03);
            }

            byte[] readData;
            try {
                readData = loadedFile.readRange(startPosition, readLength);
            } catch (FileException fileException) {
                throw new ResponseException((byte) 0x01);
            }

            // A short read is an error rather than a truncated reply.
            if (readData.length != readLength) {
                throw new ResponseException((byte) 0x01);
            }

            ByteArrayOutputStream readBuffer = new ByteArrayOutputStream(readData.length);
            readBuffer.write(readData);
            int paddedLength = readData.length;

            // Pad with zeros up to the 16-byte block size
            if (readData.length % 0x10 != 0) {
                paddedLength = readData.length + (0x10 - (readData.length % 0x10));
                for (int i = 0; i < paddedLength - readData.length; i++) {
                    readBuffer.write(0);
                }
            }

            byte[] encryptedData = readBuffer.size() > 0 ? connectionContext.getSession().encrypt(readBuffer.toByteArray()) : new byte[0];

            // The header is a length byte, instruction 10, status 0 and the padded plaintext
            // length, followed by the ciphertext and a MAC over all preceding bytes.
            instructionBytes.write((byte) (readData.length + 11));
            instructionBytes.write(10);
            instructionBytes.write(0);
            instructionBytes.write(paddedLength);
            instructionBytes.write(encryptedData);
            instructionBytes.write(computeMac(connectionContext.getSession(), instructionBytes));

            return instructionBytes.toByteArray();

        } catch (Exception exception) {
            // Errors other than ResponseException report the default code 1.
            if (exception instanceof ResponseException) {
                errorCode = ((ResponseException) exception).getCode();
            }
            instructionBytes.write(3);
            instructionBytes.write(10);
            instructionBytes.write(errorCode);
            instructionBytes.write(0);

            throw new ResponseException((byte) 10, errorCode, instructionBytes.toByteArray());
        }
    }
}

/*
 * Writes one encrypted block into the file selected on the connection. The request must come on a
 * read-write or write-only authenticated connection. It carries an offset, a length byte and
 * ciphertext whose size matches the frame length. After decryption and the MAC check, the file is
 * loaded, access is checked, the range is bounded by the physical size and the write happens under
 * the session registry's lock. The dispatcher is told which range changed, and the reply is a
 * short status frame with a MAC; failures release the lock and throw a ResponseException with a
 * three-byte error frame.
 */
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

public class UpdateFileCommand extends BaseCommand {

    public final byte[] updateFile(byte[] inputBytes, FileManager fileManager, SessionRegistry sessionRegistry, Dispatcher dispatcher, ConnectionContext connectionContext) throws ResponseException {

        int index = inputBytes[0] & 0xFF;
        ByteArrayOutputStream instructionBytes = new ByteArrayOutputStream(10);
        byte errorCode = 1;

        try {
            checkBounds(30, 238, index, inputBytes.length);

            CardStates.CardState cardState = connectionContext.getState();
            // Read-only authentication is not enough for a write; an already-answered context
            // fails with -128, otherwise the code is 4.
            if (cardState != CardStates.CardState.eLC_State_file_rw_authenticated &&
                    cardState != CardStates.CardState.eLC_State_file_wo_authenticated) {
                if (connectionContext.isAnswered()) {
                    throw new ResponseException((byte) -128);
                }
                throw new ResponseException((byte) 0x04);
            }

            // Bytes 2 to 5 give the write offset and byte 6 the ciphertext length, which must be
            // 16 to 224.
            int key_select_file_rw = ByteCodec.toInt(Arrays.copyOfRange(inputBytes, 2, 6));
            int ttl_maybe_remainingSize = inputBytes[6] & 0xFF;

            if (ttl_maybe_remainingSize > 0xE0 || ttl_maybe_remainingSize < 0x10) {
                throw new ResponseException((byte) 3);
            }
            // The ciphertext length must equal the frame length minus 14: a frame length of 46
            // means 32 encrypted bytes at offsets 7 to 38.
            if (ttl_maybe_remainingSize != index - 0x0E) {
                throw new ResponseException((byte) 3);
            }

            byte[] encryptedData = new byte[ttl_maybe_remainingSize];
            System.arraycopy(inputBytes, 7, encryptedData, 0, ttl_maybe_remainingSize);

            byte[] decryptedData = connectionContext.getSession().decrypt(encryptedData);

            // A MAC mismatch fails before anything is loaded or written.
            if (!verifyMac(connectionContext.getSession(), inputBytes)) {
                throw new ResponseException((byte) 1);
            }
            connectionContext.updateLastActivity();

            // Writes always go to the file selected earlier; without a selection the request fails
            // with code 1.
            FileId peekFrame = connectionContext.peekFrame();
            if (peekFrame == null) {
                throw new ResponseException((byte) 1);
            }

            StorageFile storageFile;
            try {
                storageFile = fileManager.loadFile(peekFrame, false);
            } catch (FileLoadException e) {
                throw new ResponseException((byte) 1);
            }

            if (!checkAccess(storageFile, sessionRegistry)) {
                throw new ResponseException((byte) 1);
            }

            // The write range given by offset and length must fit in the file's physical size.
            checkBounds(ttl_maybe_remainingSize, key_select_file_rw, storageFile.physicalSize);

            // The registry lock is held from here until the reply is built. The success path
            // releases it before returning, and the catch releases it on any failure.
            if (!sessionRegistry.acquireLock()) {
                throw new ResponseException((byte) 1);
            }

            fileManager.writeBlockAt(storageFile, key_select_file_rw, decryptedData);

            if (dispatcher != null) {
                // The dispatcher is told the file, its access id, the owner flag, the link type,
                // and the offset and length of the write.
                dispatcher.receive(storageFile.fileName, storageFile.accessId, storageFile.ownerMatches, connectionContext.connectionType, key_select_file_rw, ttl_maybe_remainingSize);
            }

            // The reply is length 10, instruction 8, status 0 and a MAC over those three bytes.
            instructionBytes.write(10);
            instructionBytes.write(8);
            instructionBytes.write(0);
            instructionBytes.write(computeMac(connectionContext.getSession(), instructionBytes));

            sessionRegistry.release();
            return instructionBytes.toByteArray();
        } catch (Exception exception) {
            if (exception instanceof ResponseException) {
                errorCode = ((ResponseException) exception).getCode();
            }

            // The lock is released before the error frame is built, on every failure path.
            sessionRegistry.release();
            instructionBytes.write(2);
            instructionBytes.write(8);
            instructionBytes.write(errorCode);

            throw new ResponseException((byte) 8, errorCode, instructionBytes.toByteArray());
        }
    }
}

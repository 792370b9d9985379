/*
 * Selects a file by 16-byte id, using the registry's replacement id when one exists. It returns
 * the file's key-derivation info, two bytes of each of four key hashes, its 32-bit size, its type
 * and its file-name bytes in a plain frame with instruction 11. Unlike GetSessionKeyCommand, it
 * always uses the 17-byte layout and does not restrict the file type. Failures are thrown as a
 * ResponseException with a three-byte error frame.
 */
package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import java.io.ByteArrayOutputStream;

public class SendSessionKeyCommand extends BaseCommand {

    public final byte[] sendSessionKey(byte[] inputBytes, FileManager fileManager, SessionRegistry sessionRegistry, ConnectionContext connectionContext) throws ResponseException {
        int index = inputBytes[0] & 0xFF;
        ByteArrayOutputStream instructionBytes = new ByteArrayOutputStream(16);
        final byte[] byteId = new byte[16];
        byte errorCode;

        try {
            checkBounds(17, index, inputBytes.length);
            connectionContext.updateLastActivity();
            System.arraycopy(inputBytes, 2, byteId, 0, 16);
            FileId fileId = new FileId(byteId);

            FileId fallbackId = resolveFileId(fileId, sessionRegistry);
            fileId = fallbackId != null ? fallbackId : fileId;

            StorageFile file = loadStorageFile(connectionContext, fileId, sessionRegistry, fileManager);
            FileId fileName = file.fileName;
            byte fileType = file.fileType;

            // The file becomes the selected one and the top of the frame stack before the reply is
            // built.
            connectionContext.setState(CardStates.CardState.eLC_State_file_selected);
            connectionContext.replaceFrame(fileName);

            long fileSize = file.fileSize;
            byte[] keyDeriveInfo = file.keyDeriveInfo.clone();
            byte[] valueBytes = new byte[17];

            byte[] accessKeyArw = file.k2aroHash.clone();
            byte[] accessKeyRw = file.k2arwHash.clone();
            byte[] accessKeyWo = file.k2awoHash.clone();
            byte[] debitKey = file.k2eHash.clone();

            // Layout: key-derivation info at 0, the first two bytes of the k2aro, k2arw, k2awo and
            // k2e hashes at 4, 6, 8 and 10, the size big-endian at 12 to 15, and the type at 16. A
            // size of 0x00010203 gives 00 01 02 03.
            System.arraycopy(keyDeriveInfo, 0, valueBytes, 0, keyDeriveInfo.length);
            System.arraycopy(accessKeyArw, 0, valueBytes, 0x04, 2);
            System.arraycopy(accessKeyRw, 0, valueBytes, 0x06, 2);
            System.arraycopy(accessKeyWo, 0, valueBytes, 0x08, 2);
            System.arraycopy(debitKey, 0, valueBytes, 0x0A, 2);
            valueBytes[0x0C] = (byte) ((fileSize >> 0x18) & 0xFF);
            valueBytes[0x0D] = (byte) ((fileSize >> 0x10) & 0xFF);
            valueBytes[0x0E] = (byte) ((fileSize >> 0x08) & 0xFF);
            valueBytes[0x0F] = (byte) (fileSize & 0xFF);
            valueBytes[0x10] = fileType;

            // The file-name bytes follow the 17 value bytes with no tag or length of their own.
            byte[] fileNameBytes = fileName.toFilenameBytes();

            // The length byte is 17 + 18 = 35; it comes from the value array alone and does not
            // depend on the length of fileNameBytes.
            instructionBytes.write((byte) (valueBytes.length + 18));
            instructionBytes.write(11);
            instructionBytes.write(0);
            instructionBytes.write(valueBytes);
            instructionBytes.write(fileNameBytes);

            return instructionBytes.toByteArray();

        } catch (Exception exception) {
            if (exception instanceof ResponseException) {
                errorCode = ((ResponseException) exception).getCode();
            } else {
                // Unexpected exceptions report code 1.
                errorCode = 0x01;
            }

            instructionBytes.write(2);
            instructionBytes.write(11);
            instructionBytes.write(errorCode);

            throw new ResponseException((byte) 11, errorCode, instructionBytes.toByteArray());
        }
    }
}

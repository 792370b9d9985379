/*
 * Answers a file-information request for a 16-byte file id: it maps the id through the session
 * registry when a replacement exists, loads the file, marks it selected on the connection and
 * returns a TLV. The TLV holds the file's key-derivation info, two bytes of each of four key
 * hashes, its size and its type. Small files use tag 0x01 with a 16-bit size, and the rest use tag
 * 0x02 with a 32-bit size. Failures come back as a three-byte error frame inside a thrown
 * ResponseException.
 */
package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.crypto.TlvStream;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import java.io.ByteArrayOutputStream;

public class GetSessionKeyCommand extends BaseCommand {

    public final byte[] getSessionKey(byte[] inputBytes, FileManager fileManager, SessionRegistry sessionRegistry, ConnectionContext connectionContext) throws ResponseException {
        int index = inputBytes[0] & 0xFF;
        ByteArrayOutputStream instructionBytes = new ByteArrayOutputStream(16);
        final byte[] byteId = new byte[16];
        byte errorCode;

        try {
            checkBounds(17, index, inputBytes.length);
            connectionContext.updateLastActivity();
            // The file id is the 16 bytes after the two header bytes.
            System.arraycopy(inputBytes, 2, byteId, 0, 16);
            FileId fileId = new FileId(byteId);

            // When the registry supplies a replacement id, that id is used, and such files are
            // limited to type 2 or lower below.
            FileId fallbackId = resolveFileId(fileId, sessionRegistry);
            fileId = fallbackId != null ? fallbackId : fileId;

            StorageFile file = loadStorageFile(connectionContext, fileId, sessionRegistry, fileManager);
            FileId fileName = file.fileName;
            byte fileType = file.fileType;

            if (fallbackId != null && fileType > 0x02) {
                throw new ResponseException((byte) 0x01);
            }

            // The selection state and the top frame are updated before the reply is built, so the
            // file stays selected even if encoding below fails.
            connectionContext.setState(CardStates.CardState.eLC_State_file_selected);
            connectionContext.replaceFrame(fileName);

            boolean isSmall = file.isSmall;
            long fileSize = file.fileSize;
            byte[] keyDeriveInfo = file.keyDeriveInfo.clone();

            byte[] smallValue = new byte[15];
            byte[] bigValue = new byte[17];

            byte[] accessKeyArw = file.k2aroHash.clone();
            byte[] accessKeyRw = file.k2arwHash.clone();
            byte[] accessKeyWo = file.k2awoHash.clone();
            byte[] debitKey = file.k2eHash.clone();

            byte[] responseBytes;

            if (isSmall) {
                // Small layout, 15 bytes: key-derivation info from 0, then the first two bytes of
                // the k2aro, k2arw, k2awo and k2e hashes at 4, 6, 8 and 10, the size big-endian at
                // 12 and 13, and the type at 14. A size of 0x1234 gives 0x12 and 0x34.
                System.arraycopy(keyDeriveInfo, 0, smallValue, 0, keyDeriveInfo.length);
                System.arraycopy(accessKeyArw, 0, smallValue, 0x04, 2);
                System.arraycopy(accessKeyRw, 0, smallValue, 0x06, 2);
                System.arraycopy(accessKeyWo, 0, smallValue, 0x08, 2);
                System.arraycopy(debitKey, 0, smallValue, 0x0A, 2);
                smallValue[0x0C] = (byte) (int) ((fileSize >> 0x08) & 0xFF);
                smallValue[0x0D] = (byte) (int) (fileSize & 0xFF);
                smallValue[0x0E] = fileType;
                responseBytes = TlvStream.encodeTlv(0x01, smallValue);

            } else {
                // Big layout, 17 bytes: the same first twelve bytes, then a 32-bit big-endian size
                // at 12 to 15 and the type at 16.
                System.arraycopy(keyDeriveInfo, 0, bigValue, 0, keyDeriveInfo.length);
                System.arraycopy(accessKeyArw, 0, bigValue, 0x04, 2);
                System.arraycopy(accessKeyRw, 0, bigValue, 0x06, 2);
                System.arraycopy(accessKeyWo, 0, bigValue, 0x08, 2);
                System.arraycopy(debitKey, 0, bigValue, 0x0A, 2);
                bigValue[0x0C] = (byte) ((fileSize >> 0x18) & 0xFF);
                bigValue[0x0D] = (byte) ((fileSize >> 0x10) & 0xFF);
                bigValue[0x0E] = (byte) ((fileSize >> 0x08) & 0xFF);
                bigValue[0x0F] = (byte) (fileSize & 0xFF);
                bigValue[0x10] = fileType;
                responseBytes = TlvStream.encodeTlv(0x02, bigValue);
            }

            // The frame is a length byte, instruction 6, status 0 and the TLV; no MAC is added.
            instructionBytes.write((byte) (responseBytes.length + 2));
            instructionBytes.write(6);
            instructionBytes.write(0);
            instructionBytes.write(responseBytes);

            return instructionBytes.toByteArray();

        } catch (Exception exception) {
            if (exception instanceof ResponseException) {
                errorCode = ((ResponseException) exception).getCode();
            } else {
                // Unexpected exceptions report code 1.
                errorCode = 0x01;
            }

            instructionBytes.write(2);
            instructionBytes.write(6);
            instructionBytes.write(errorCode);

            throw new ResponseException((byte) 6, errorCode, instructionBytes.toByteArray());
        }
    }
}

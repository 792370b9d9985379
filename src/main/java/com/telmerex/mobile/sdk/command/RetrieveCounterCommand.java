/*
 * Returns the counter data of a file selected by a 16-byte id, after mapping the id through the
 * session registry. Only small files of type 0 or 1 are accepted. The reply holds a TLV with tag
 * 0x00 around the key-derivation info, followed by four bytes that end with the low 16 bits of the
 * size. Failures produce a three-byte error frame inside a thrown ResponseException.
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

public class RetrieveCounterCommand extends BaseCommand {

    public final byte[] getCounter(byte[] inputBytes, FileManager fileManager, SessionRegistry sessionRegistry, ConnectionContext connectionContext) throws ResponseException {
        byte errorCode = 1;
        int index = inputBytes[0] & 0xFF;
        ByteArrayOutputStream instructionBytes = new ByteArrayOutputStream(16);
        final byte[] byteId = new byte[16];

        try {
            checkBounds(17, index, inputBytes.length);
            System.arraycopy(inputBytes, 2, byteId, 0, 16);

            FileId fileId = new FileId(byteId);
            // A registry replacement id, when present, takes the place of the requested one.
            FileId fallbackFileId = resolveFileId(fileId, sessionRegistry);

            if (fallbackFileId != null) {
                fileId = fallbackFileId;
            }

            StorageFile storageFile = loadStorageFile(connectionContext, fileId, sessionRegistry, fileManager);
            FileId fileName = storageFile.fileName;
            byte fileType = storageFile.fileType;

            // The type check runs before the state change, so a wrong type leaves the current
            // selection as it was. A file that is not small, checked afterwards, is already
            // selected when it fails.
            if (fileType != 0x00 && storageFile.fileType != 0x01) {
                throw new ResponseException((byte) 1);
            }

            connectionContext.updateLastActivity();
            connectionContext.setState(CardStates.CardState.eLC_State_file_selected);
            connectionContext.replaceFrame(fileName);

            if (!storageFile.isSmall) {
                throw new ResponseException((byte) 1);
            }

            // Only the low 16 bits of the size are sent: 0x00012345 becomes 0x23 and 0x45, placed
            // after the fixed bytes 0x01 and 0x02.
            int fileSize = (int) (storageFile.fileSize & 0xFFFF);
            byte[] keyDeriveInfoBytes = storageFile.keyDeriveInfo.clone();
            byte[] counterBytes = TlvStream.encodeTlv(0x00, keyDeriveInfoBytes);
            byte[] byteArray = new byte[]{0x01, 0x02, (byte) ((fileSize >> 0x08) & 0xFF), (byte) (fileSize & 0xFF)};

            // The length byte covers the TLV plus the fixed four-byte trailer; instruction 2 and
            // status 0 follow it.
            instructionBytes.write((byte) (counterBytes.length + 6));
            instructionBytes.write(2);
            instructionBytes.write(0);
            instructionBytes.write(counterBytes);
            instructionBytes.write(byteArray);

            return instructionBytes.toByteArray();
        } catch (Exception exception) {
            if (exception instanceof ResponseException) {
                errorCode = ((ResponseException) exception).getCode();
            }

            instructionBytes.write(2);
            instructionBytes.write(2);
            instructionBytes.write(errorCode);

            throw new ResponseException((byte) 2, errorCode, instructionBytes.toByteArray());
        }
    }
}

package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import java.io.ByteArrayOutputStream;

/**
 * APDU command that answers the reader's authentication
 * response. The 32-byte response is handed to the
 * established session and the session's result is returned.
 */
public class AuthVerifyCommand extends BaseCommand {

    /**
     * Handles the authentication response APDU. Passes the
     * 32-byte ciphertext to the session, returns its result,
     * and upgrades the connection to the authenticated state
     * matching the key type chosen during the challenge phase.
     */
    public static byte[] verifyAuthResponse(ConnectionContext context, byte[] command) throws ResponseException {
        int apduLength = command[0] & 255;
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(16);
        byte statusCode = 1;

        try {
            checkBounds(33, apduLength, command.length);
            if (context.getState() != CardStates.CardState.eLC_State_challenged) {
                throw new ResponseException((byte) 4);
            }
            byte[] encryptedNonce = new byte[32];
            System.arraycopy(command, 2, encryptedNonce, 0, 32);

            context.updateLastActivity();
            if (context.getSession() == null) {
                throw new ResponseException((byte) 1);
            }

            byte[] decryptedNonce = context.getSession().decryptResponse(encryptedNonce);
            outputBuffer.write(decryptedNonce.length + 2);
            outputBuffer.write(241);
            outputBuffer.write(0);
            outputBuffer.write(decryptedNonce);

            CardStates.KeyType keyType;
            synchronized (context.lock) {
                keyType = context.keyType;
            }

            switch (keyType) {
                case eLC_KeyType_RO:
                    context.setState(CardStates.CardState.eLC_State_file_ro_authenticated);
                    break;
                case eLC_KeyType_RW:
                    context.setState(CardStates.CardState.eLC_State_file_rw_authenticated);
                    break;
                case eLC_KeyType_WO:
                    context.setState(CardStates.CardState.eLC_State_file_wo_authenticated);
                    break;
                default:
                    // Only the first declared key type is rejected; any other leaves the state unchanged.
                    if (keyType.ordinal() == 0) {
                        throw new ResponseException((byte) 1);
                    }
                    break;
            }

            return outputBuffer.toByteArray();
        } catch (Exception ex) {
            if (ex instanceof ResponseException) {
                statusCode = ((ResponseException) ex).getCode();
            }
            outputBuffer.write(2);
            outputBuffer.write(241);
            outputBuffer.write(statusCode);
            throw new ResponseException((byte) -15, statusCode, outputBuffer.toByteArray());
        }
    }
}

/*
 * Builds the challenge step of mutual authentication for the file currently on top of the
 * connection's frame stack. It checks the connection state and the key selector, then waits for
 * the session registry to be ready. It picks the read-only, read-write or write-only key, stores a
 * fresh 16-byte nonce on the session and returns that nonce encrypted with the key. It records the
 * key type and moves the connection to the challenged state, which AuthVerifyCommand reads to
 * decide which authenticated state to grant.
 */
package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.aescmac.AesCrypto;
import com.telmerex.mobile.sdk.aescmac.CryptoException;
import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import java.io.ByteArrayOutputStream;

/**
 * APDU command that generates a cryptographic challenge for
 * mutual authentication. A random 16-byte nonce is encrypted
 * with the file key of the requested type (RO, RW or WO) and
 * the ciphertext is returned.
 */
public class ChallengeCommand extends BaseCommand {
    /**
     * Handles the challenge generation APDU. Selects the key
     * type from the command's key selector byte, encrypts a
     * fresh session nonce with the corresponding file key, and
     * moves the connection into the challenged state.
     */
    public final byte[] processChallenge(byte[] command, FileManager fileManager, SessionRegistry registryService, ConnectionContext connCtx) throws ResponseException {
        int apduLength = command[0] & 255;
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(3);
        byte statusCode = 1;

        try {
            checkBounds(2, apduLength, command.length);
            CardStates.CardState currentState = connCtx.getState();
            // A challenge is accepted right after file selection and also from any authenticated
            // state, so a client can re-authenticate with a different key without reselecting.
            if (currentState != CardStates.CardState.eLC_State_file_selected &&
                    currentState != CardStates.CardState.eLC_State_file_rw_authenticated &&
                    currentState != CardStates.CardState.eLC_State_file_wo_authenticated &&
                    currentState != CardStates.CardState.eLC_State_file_ro_authenticated) {
                throw new ResponseException((byte) 4);
            }
            // keySelector is a signed byte, so inputs 0x80 to 0xFF become negative and get past
            // the "> 2" test; for example 0xFF becomes -1.
            byte keySelector = (byte) (command[2] & 255);
            if (keySelector > 2) {
                throw new ResponseException((byte) 3);
            } else if (!registryService.waitUntilReady(connCtx, 1.5)) {
                // Reached when the registry does not become ready within the 1.5 wait given here;
                // no key or session state has been touched yet.
                throw new ResponseException((byte) -128);
            } else {
                FileId selectedFileId = connCtx.peekFrame();
                if (selectedFileId == null) {
                    throw new ResponseException((byte) 1);
                }
                StorageFile storageFile = fileManager.loadFile(selectedFileId, false);
                CardStates.KeyType selectedKeyType;
                byte[] selectedKey;
                if (keySelector == 0) {
                    selectedKeyType = CardStates.KeyType.eLC_KeyType_RO;
                    selectedKey = storageFile.keyRO.clone();
                } else if (keySelector == 1) {
                    selectedKeyType = CardStates.KeyType.eLC_KeyType_RW;
                    selectedKey = storageFile.keyRW.clone();
                } else {
                    // This check catches the negative selectors that slipped past the earlier
                    // range test, so -1 still ends in status 3.
                    if (keySelector != 2) {
                        throw new ResponseException((byte) 3);
                    }
                    selectedKeyType = CardStates.KeyType.eLC_KeyType_WO;
                    selectedKey = storageFile.keyWO.clone();
                }
                connCtx.updateLastActivity();
                if (connCtx.getSession() == null) {
                    throw new ResponseException((byte) 1);
                }
                // Key type is recorded before encryption, so an encryption failure can leave the
                // type and nonce updated while the state is not yet challenged.
                connCtx.setKeyType(selectedKeyType);
                FileSession fileSession = connCtx.getSession();
                AesCrypto cipher = fileSession.cipher;
                byte[] challengeResponse;
                try {
                    // The nonce stays on the session for the verify step that follows, and the
                    // cipher now holds the selected file key.
                    fileSession.nonce = AesCrypto.randomBytes(16);
                    cipher.setKey(selectedKey);
                    challengeResponse = cipher.ecbEncrypt(fileSession.nonce);
                    fileSession.challengeState = FileSession.ChallengeState.eCS_file_challenge;
                } catch (CryptoException encryptFailure) {
                    throw new ResponseException((byte) 1, encryptFailure);
                }
                // The state changes only after encryption succeeds.
                connCtx.setState(CardStates.CardState.eLC_State_challenged);
                // Reply layout is [length][F0][00][ciphertext], where the length byte counts the
                // ciphertext plus 2; a 16-byte ciphertext gives 18.
                outputBuffer.write(challengeResponse.length + 2);
                outputBuffer.write(240);
                outputBuffer.write(0);
                outputBuffer.write(challengeResponse);
                return outputBuffer.toByteArray();
            }
        } catch (Exception ex) {
            // Any exception that is not a ResponseException keeps status 1; -16 is the signed form
            // of 0xF0, the same tag used in the reply.
            if (ex instanceof ResponseException) {
                statusCode = ((ResponseException) ex).getCode();
            }
            outputBuffer.write(2);
            outputBuffer.write(240);
            outputBuffer.write(statusCode);
            throw new ResponseException((byte) -16, statusCode, outputBuffer.toByteArray());
        }
    }
}

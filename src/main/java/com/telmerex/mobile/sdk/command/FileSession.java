package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.aescmac.AesCrypto;
import com.telmerex.mobile.sdk.aescmac.CryptoException;
import com.telmerex.mobile.sdk.crypto.ResponseException;

import java.util.Arrays;

/**
 * The secure channel of one reader connection. The challenge encrypts a random nonce with the
 * chosen file key; the reader answers with its own nonce and ours rotated by one byte, both
 * encrypted under the file key. Both sides then take the session key from the two nonces, and
 * every later command is AES-CBC encrypted and carries the first 8 bytes of its CMAC.
 */
public class FileSession {

    public enum ChallengeState {
        eCS_idle,
        eCS_file_challenge,
        eCS_authenticated
    }

    private static final byte[] ZERO_IV = new byte[AesCrypto.AES_BLOCK_SIZE];

    public final AesCrypto cipher;
    public byte[] nonce;
    public ChallengeState challengeState = ChallengeState.eCS_idle;

    public FileSession() throws CryptoException {
        this.cipher = new AesCrypto();
    }

    /**
     * Checks the reader's answer to the challenge and opens the session. Returns the reader's
     * nonce rotated by one byte, encrypted under the file key, so the reader can check us in turn.
     */
    public final byte[] decryptResponse(byte[] response) throws ResponseException {
        if (challengeState != ChallengeState.eCS_file_challenge || nonce == null || response.length != 32) {
            throw new ResponseException((byte) 4);
        }
        try {
            byte[] plain = cipher.decryptCbc(response, ZERO_IV);
            byte[] readerNonce = Arrays.copyOfRange(plain, 0, 16);
            if (!Arrays.equals(Arrays.copyOfRange(plain, 16, 32), rotate(nonce))) {
                close();
                throw new ResponseException((byte) -128);
            }
            byte[] answer = cipher.ecbEncrypt(rotate(readerNonce));
            byte[] sessionKey = sessionKey(nonce, readerNonce);
            cipher.sessionKey = sessionKey;
            cipher.cmacKey = sessionKey.clone();
            cipher.initCmac(ZERO_IV);
            challengeState = ChallengeState.eCS_authenticated;
            return answer;
        } catch (CryptoException e) {
            throw new ResponseException((byte) 1, e);
        }
    }

    public final byte[] encrypt(byte[] data) throws ResponseException {
        try {
            return cipher.encryptCbc(data, ZERO_IV);
        } catch (CryptoException e) {
            throw new ResponseException((byte) 1, e);
        }
    }

    public final byte[] decrypt(byte[] data) throws ResponseException {
        try {
            return cipher.decryptCbc(data, ZERO_IV);
        } catch (CryptoException e) {
            throw new ResponseException((byte) 1, e);
        }
    }

    /**
     * The first 8 bytes of the CMAC over the first length bytes of data.
     */
    public final byte[] mac(byte[] data, int length) throws ResponseException {
        if (challengeState != ChallengeState.eCS_authenticated) {
            throw new ResponseException((byte) 4);
        }
        try {
            cipher.computeCmac(length, data, ZERO_IV);
            return Arrays.copyOf(cipher.cmac.finish(), 8);
        } catch (CryptoException e) {
            throw new ResponseException((byte) 1, e);
        }
    }

    public final void close() {
        nonce = null;
        cipher.sessionKey = null;
        challengeState = ChallengeState.eCS_idle;
    }

    /**
     * First 4 bytes of each nonce, then the last 4 of each: ours first.
     */
    public static byte[] sessionKey(byte[] ours, byte[] theirs) {
        byte[] key = new byte[16];
        System.arraycopy(ours, 0, key, 0, 4);
        System.arraycopy(theirs, 0, key, 4, 4);
        System.arraycopy(ours, 12, key, 8, 4);
        System.arraycopy(theirs, 12, key, 12, 4);
        return key;
    }

    public static byte[] rotate(byte[] data) {
        byte[] rotated = new byte[data.length];
        System.arraycopy(data, 1, rotated, 0, data.length - 1);
        rotated[data.length - 1] = data[0];
        return rotated;
    }
}

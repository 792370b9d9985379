package com.telmerex.mobile.sdk.crypto2;

import com.telmerex.mobile.sdk.aescmac.AesCrypto;
import com.telmerex.mobile.sdk.aescmac.CryptoException;
import com.telmerex.mobile.sdk.channel.ProtocolException;
import com.telmerex.mobile.sdk.channel.SecureChannel;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.SecurityCategory;

import java.security.MessageDigest;

/**
 * Base {@link SecureChannel} implementation holding the protection mode and the crypto helper
 * used for key derivation and content encryption.
 */
public abstract class BaseSession implements SecureChannel {

    /**
     * Currently used protection mode with this session
     */
    public SecurityCategory protectionMode;

    /**
     * Set by initCrypto; storeKey, deleteKey, deriveKey and processCommand need it first.
     */
    public AesCrypto crypto;

    //Returns the session key stored for the given id
    public abstract byte[] getSessionKey(int keyId) throws ProtocolException;

    /*
     * Decrypts the content with a key derived from the stored session key
     */
    @Override
    public void storeKey(int keyId, FileDataSource content) throws ProtocolException {
        try {
            byte[] sessionKey = deriveKey(keyId, content);
            byte[] aesKey = crypto.decryptCbcPadded(content.getKey(), sessionKey, content.getContent());

            // Replaces the content's data only after decryption succeeds; on failure the data is
            // left as it was.
            content.setData(aesKey);
        } catch (CryptoException e) {
            throw new ProtocolException(e);
        }
    }

    /*
     * Encrypts the content with a key derived from the stored session key
     */
    @Override
    public void deleteKey(int keyId, FileDataSource content) throws ProtocolException {
        try {
            byte[] sessionKey = deriveKey(keyId, content);
            byte[] aesKey = crypto.encryptCbcPadded(content.getKey(), sessionKey, content.getContent());
            content.setData(aesKey);
        } catch (CryptoException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Concatenates the hash of the data source with the stored session key, digests the result
     * and returns its first 16 bytes as the derived key.
     */
    public final byte[] deriveKey(int index, FileDataSource fileDataSource) throws ProtocolException {
        // Example: a 32-byte hash and a 32-byte session key give a 64-byte input, and only the
        // first 16 bytes of its digest are kept. The digest must be at least 16 bytes long or the
        // copy throws.
        byte[] content = fileDataSource.getHash();
        byte[] readerKey = getSessionKey(index);
        byte[] result = new byte[content.length + readerKey.length];

        System.arraycopy(content, 0, result, 0, content.length);
        System.arraycopy(readerKey, 0, result, content.length, readerKey.length);
        MessageDigest mDigest2 = this.crypto.digest;
        // The digest object is shared with processCommand, so it is reset first, and two threads
        // must not use it at once.
        mDigest2.reset();
        byte[] hashedResult = mDigest2.digest(result);
        byte[] sessionKey = new byte[16];
        System.arraycopy(hashedResult, 0, sessionKey, 0, 16);
        return sessionKey;
    }

    public final void initCrypto() throws ProtocolException {
        try {
            this.crypto = new AesCrypto();
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Generates a random 16-byte challenge
     *
     * @return random challenge
     * @throws ProtocolException if any exception occurs
     */
    @Override
    public final byte[] getChallenge() throws ProtocolException {
        return randomBytes(16);
    }

    /**
     * Given a data byte array return its processed hash
     */
    @Override
    public final byte[] processCommand(byte[] data) throws ProtocolException {
        try {
            // Null is rejected explicitly and, like any digest failure, reported as a
            // ProtocolException.
            if (data == null) {
                throw new CryptoException("Data must not be null");
            }
            MessageDigest digest = this.crypto.digest;
            digest.reset();
            return digest.digest(data);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    public static byte[] randomBytes(int size) throws ProtocolException {
        try {
            return AesCrypto.randomBytes(size);
        } catch (CryptoException e) {
            throw new ProtocolException(e);
        }
    }
}

/*
 * Wraps AES in CBC mode with PKCS5 padding behind one lock, so threads can share a single encrypt
 * Cipher and a single decrypt Cipher. setKeyAndIv stores copies of a key and IV and initializes
 * both ciphers. decryptBlock then decrypts with the decrypt cipher as it was last initialized.
 * encryptCbc and decryptCbc take a key and IV on each call and overwrite the shared key and ivSpec
 * fields. Construction fails with CryptoException if any requested algorithm is unavailable.
 */
package com.telmerex.mobile.sdk.crypto3;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoEngine {
    public IvParameterSpec ivSpec;
    public SecretKeySpec key;
    public byte[] keyBytes;
    public byte[] iv;
    public final Cipher decryptCipher;
    public final Cipher encryptCipher;
    public final MessageDigest digest;
    /**
     * Guards the ciphers and the key and ivSpec fields; all four public methods synchronize on it.
     */
    public final Object lock;

    /**
     * The two ciphers use the same transformation but are kept separate, so each holds its own
     * mode and key state.
     */
    public CryptoEngine() throws CryptoException {
        super();
        this.lock = new Object();
        try {
            Cipher.getInstance("AES/ECB/NoPadding");
            Cipher.getInstance("AES/CBC/NoPadding");
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.digest = MessageDigest.getInstance("SHA-256");
        }
        catch(GeneralSecurityException e) {
            throw new CryptoException("Error during Crypto Lib init", e);
        }
        catch(Exception e) {
            throw new CryptoException("Error during Crypto Lib init", e);
        }
    }

    /**
     * Uses the decrypt cipher as last initialized by setKeyAndIv or decryptCbc, so one of them
     * must run first. doFinal returns the cipher to that initialized state, so repeated calls
     * reuse the same key and IV. A wrong input length, bad padding or an uninitialized cipher ends
     * in CryptoException.
     */
    public final byte[] decryptBlock(byte[] source) throws CryptoException {
        byte[] result;
        synchronized (this.lock) {
            try {
                result = this.decryptCipher.doFinal(source);
            }
            catch(Exception e) {
                // Reset the cipher so it stays usable; the original error is reported either way
                try {
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    this.decryptCipher.init(2, this.key, this.ivSpec);
                }
                catch(Exception ignored) {
                }
                throw new CryptoException(e);
            }
        }
        return result;
    }

    /**
     * Replaces the shared key and ivSpec, which the error paths of the other methods then reuse.
     * Mode 1 is Cipher.ENCRYPT_MODE. The IV must be 16 bytes and the key 16, 24 or 32 bytes, or
     * init throws and the error is wrapped in CryptoException.
     */
    public final byte[] encryptCbc(byte[] data, byte[] cryptoKey, byte[] initializationVector) throws CryptoException {
        byte[] result;
        synchronized (this.lock) {
            try {
                this.ivSpec = new IvParameterSpec(initializationVector);
                this.key = new SecretKeySpec(cryptoKey, "AES");
                this.encryptCipher.init(1, this.key, this.ivSpec);
                result = this.encryptCipher.doFinal(data);
            }
            catch(Exception e) {
                // Reset the cipher so it stays usable; the original error is reported either way
                try {
                    this.encryptCipher.init(1, this.key, this.ivSpec);
                }
                catch(Exception ignored) {
                }
                throw new CryptoException(e);
            }
        }
        return result;
    }

    /**
     * Same flow as encryptCbc in decrypt mode; the key and IV given here stay in the decrypt
     * cipher for later decryptBlock calls.
     */
    public final byte[] decryptCbc(byte[] data, byte[] cryptoKey, byte[] initializationVector) throws CryptoException {
        byte[] result;
        synchronized (this.lock) {
            try {
                this.ivSpec = new IvParameterSpec(initializationVector);
                this.key = new SecretKeySpec(cryptoKey, "AES");
                this.decryptCipher.init(2, this.key, this.ivSpec);
                result = this.decryptCipher.doFinal(data);
            }
            catch(Exception e) {
                // Reset the cipher so it stays usable; the original error is reported either way
                try {
                    this.decryptCipher.init(2, this.key, this.ivSpec);
                }
                catch(Exception ignored) {
                }
                throw new CryptoException(e);
            }
        }
        return result;
    }

    /**
     * Both arrays are cloned first, so later changes by the caller don't reach the engine. A null
     * argument throws NullPointerException before the try block, so it is not wrapped.
     */
    public final void setKeyAndIv(byte[] initializationVector, byte[] key) throws CryptoException {
        synchronized (this.lock) {
            this.iv = initializationVector.clone();
            this.keyBytes = key.clone();
            try {
                this.key = new SecretKeySpec(this.keyBytes, "AES");
                this.ivSpec = new IvParameterSpec(this.iv);
                this.decryptCipher.init(2, this.key, this.ivSpec);
                this.encryptCipher.init(1, this.key, this.ivSpec);
            }
            catch(Exception e) {
                throw new CryptoException(e);
            }
        }
    }
}

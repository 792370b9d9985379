/*
 * Keeps per-id session keys in memory and protects them with an AES key held in the Android
 * keystore. initProtection must run first: it builds the base digest helper, opens the shared
 * keystore, reuses or creates a hardware-backed key under an alias chosen by the protection type,
 * and prepares a CBC/PKCS7 cipher. After that, writeData decrypts an incoming key into the map,
 * and transformData makes a random key, stores it and returns it encrypted. BaseSession reads the
 * stored keys through getSessionKey to derive content keys.
 */
package com.telmerex.mobile.sdk.crypto2;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.SparseArray;

import com.telmerex.mobile.sdk.channel.ProtocolException;
import com.telmerex.mobile.sdk.core2.KeystoreUsage;
import com.telmerex.mobile.sdk.core2.SecurityCategory;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

/**
 * Implementation of a SecureChannel that performs encryption/decryption of
 * keys on the Keystore. Only works on Android Marshmallow and newer
 */
@TargetApi(23)
public class KeystoreSession extends BaseSession {

    /**
     * Holds plaintext key bytes by key id, filled by writeData with decrypted keys and by
     * transformData with fresh random keys; a second put for the same id replaces the first.
     */
    public final SparseArray<byte[]> encryptedKeys = new SparseArray<>();

    /**
     * Static, so every instance shares one keystore handle; initProtection loads it only when it
     * is still null, and isHardwareKey must not run before that.
     */
    public static KeyStore keyStore;
    /**
     * Set by initProtection; writeData and transformData re-initialize this one cipher on every
     * call, so one instance must not run them at the same time on different threads.
     */
    public Cipher cipher;

    public SecretKey secretKey;

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean createKey(String keyName) {
        boolean success = true;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(false)
                    .build());
            keyGenerator.generateKey();
            if (!isHardwareKey(keyName)) {
                success = false;
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean createStrongBoxKey(String keyName) {
        boolean success = true;
        // StrongBox needs API level 28, so on older devices this returns false without touching
        // the keystore.
        if (!(android.os.Build.VERSION.SDK_INT >= 28)) {
            return false;
        }
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(false)
                    .setIsStrongBoxBacked(true)
                    .build());
            keyGenerator.generateKey();
            if (!isHardwareKey(keyName)) {
                success = false;
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHardwareKey(String keyName) {
        try {
            // A missing alias gives a null entry, and the next line then throws. Every failure in
            // this method surfaces as an unchecked RuntimeException, not as a ProtocolException.
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyName, null);

            SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKeyEntry.getSecretKey().getAlgorithm(), "AndroidKeyStore");

            //Get the key properties
            KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(secretKeyEntry.getSecretKey(), KeyInfo.class);

            //Return the boolean value indicating if to key is hardware backed or not
            return keyInfo.isInsideSecureHardware();
        } catch (Exception e) {
            throw new RuntimeException("Invalid key");
        }
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void writeData(int keyId, byte[] encryptedData, byte[] iv) throws ProtocolException {
        final byte[] decryptedKey;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            this.cipher.init(Cipher.DECRYPT_MODE, this.secretKey, ivSpec);
            decryptedKey = this.cipher.doFinal(encryptedData);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
        this.encryptedKeys.put(keyId, decryptedKey);
    }

    @Override
    public final void writeSecureData(int keyId, byte[] iv, byte[] encryptedKey, byte[] derivedKey) throws ProtocolException {
        throw new ProtocolException("Not Implemented");
    }

    @Override
    public final byte[] getSessionKey(int keyId) throws ProtocolException {
        // BaseSession.deriveKey uses this; an id never filled by writeData or transformData raises
        // a ProtocolException.
        final byte[] data = this.encryptedKeys.get(keyId);
        if (data == null) {
            throw new ProtocolException("Error");
        }
        return data;
    }

    @Override
    public final byte[] getResponse() throws ProtocolException {
        throw new ProtocolException("Not Implemented");
    }

    @Override
    public final byte[] transformData(int keyId, byte[] encryptedData) throws ProtocolException {
        // The random key is stored before encryption, so if the cipher fails the new key still
        // replaces any earlier one for keyId. The second argument is used as the CBC IV, so it
        // must be 16 bytes for AES.
        byte[] randomKey = randomBytes(32);
        this.encryptedKeys.put(keyId, randomKey);
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(encryptedData);
            this.cipher.init(Cipher.ENCRYPT_MODE, this.secretKey, ivSpec);
            return this.cipher.doFinal(randomKey);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public final byte[] computeMac(int keyId, byte[] data, byte[] derivedKey) throws ProtocolException {
        throw new ProtocolException("Not Implemented");
    }

    public static String aliasFor(SecurityCategory protectionType) throws ProtocolException {
        switch (protectionType) {
            case HW_PROTECTION:
                // The inner choice reads the enum constant at ordinal 1, not any argument, so each
                // protection type always maps to one fixed alias. Any other protection type raises
                // a ProtocolException.
                switch (KeystoreUsage.values()[1]) {
                    case CORE:
                        return "ACQDE";
                    case READER_PLUGIN:
                        return "SGDKB";
                    default:
                        throw new ProtocolException("Error");
                }
            case OS_PROTECTION:
                switch (KeystoreUsage.values()[1]) {
                    case CORE:
                        return "EHZPC";
                    case READER_PLUGIN:
                        return "MTXEJ";
                    default:
                        throw new ProtocolException("Error");
                }
            default:
                throw new ProtocolException("Error");
        }
    }

    /**
     * Order matters: initCrypto sets up the digest helper used by deriveKey, and an unknown
     * protection type throws before protectionMode is set. The outer catch rewraps every failure,
     * including the RuntimeException from isHardwareKey, as one ProtocolException.
     */
    public final void initProtection(SecurityCategory protectionType) throws ProtocolException {
        try {
            this.initCrypto();
            String keyName = aliasFor(protectionType);
            this.protectionMode = protectionType;
            if (keyStore == null) {
                try {
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                } catch (Exception e) {
                    throw new ProtocolException(e);
                }
            }
            // An existing alias is reused only if its key is inside secure hardware; creation runs
            // only for a new alias.
            if (keyStore.containsAlias(keyName)) {
                if (!isHardwareKey(keyName)) {
                    throw new ProtocolException("Error during init");
                }
            } else {
                if (protectionType == SecurityCategory.HW_PROTECTION) {
                    // HW protection requires a StrongBox-backed key
                    if (!createStrongBoxKey(keyName)) {
                        throw new ProtocolException("Error during init");
                    }
                } else {
                    if (!createKey(keyName)) {
                        throw new ProtocolException("Error during init");
                    }
                }
            }
            // Reads the entry again after any creation, so the key is loaded the same way for new
            // and reused aliases.
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyName, null);
            if (secretKeyEntry != null) {
                this.secretKey = secretKeyEntry.getSecretKey();
            } else {
                throw new ProtocolException("Error during init");
            }
            // The transformation matches the block mode and padding the key was generated with;
            // the keystore rejects use outside those.
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (Exception e) {
            throw new ProtocolException("Error initializing", e);
        }
    }
}

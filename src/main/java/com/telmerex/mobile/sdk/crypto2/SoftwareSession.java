/*
 * Keeps per-id session keys in memory and protects them in software only, without the Android
 * keystore. initProtection accepts only the no-protection and software-protection modes and sets
 * the session type to the reader-plugin kind. writeSecureData and computeMac both pass the
 * caller's derived key through maskBlock, an in-place XOR with a fixed table chosen by mode,
 * session type and key id. They then run AES-CBC through a second crypto helper. The resulting or
 * freshly generated key is stored under the id, and BaseSession reads it back through
 * getSessionKey for key derivation.
 */
package com.telmerex.mobile.sdk.crypto2;

import android.util.SparseArray;

import com.telmerex.mobile.sdk.aescmac.AesCrypto;
import com.telmerex.mobile.sdk.aescmac.CryptoException;
import com.telmerex.mobile.sdk.channel.ProtocolException;
import com.telmerex.mobile.sdk.core2.KeystoreUsage;
import com.telmerex.mobile.sdk.core2.SecurityCategory;

/**
 * A channel implementation that only performs encryption in software, without using the Keystore.
 */
public class SoftwareSession extends BaseSession {
    /**
     * Separate AES helper made in initProtection and used only for the CBC steps; the inherited
     * crypto field still provides the digest used by deriveKey.
     */
    public AesCrypto crypto2;
    /**
     * Key bytes by key id, filled by writeSecureData with decrypted keys and by computeMac with
     * fresh random keys; a later put for the same id replaces the earlier one.
     */
    public final SparseArray<byte[]> sessionKeys = new SparseArray<>();
    /**
     * initProtection sets this to READER_PLUGIN, so from then on maskBlock accepts only key ids 10
     * and 11 unless this public field is reassigned.
     */
    public KeystoreUsage sessionType;

    @Override
    public final void writeData(int keyId, byte[] data, byte[] unused) throws ProtocolException {
        throw new ProtocolException("Not Implemented in SC No Protection and SW");
    }

    @Override
    public final byte[] transformData(int keyId, byte[] data) throws ProtocolException {
        throw new ProtocolException("Not Implemented in SC No Protection and SW");
    }

    /**
     * XORs the 32-byte block with the mask selected by protection mode, session type and key id.
     */
    public final byte[] maskBlock(int keyId, byte[] data) throws ProtocolException {
        // The switch picks the mode, then the session type, then a 32-byte table by key id. The
        // steps XOR each of the 32 data positions exactly once, each with a different mask
        // position. The array is changed in place and returned, so the caller's derived key is
        // altered. Applying the same call twice restores the input. Example: if data[16] is 0x5A
        // and mask[0] is 0x0F, the core no-protection branch leaves 0x55.
        byte[] mask;
        // A session that was never initialized has no mode, so masking fails instead of choosing a
        // table.
        if (this.protectionMode == null) {
            throw new ProtocolException("Error");
        }
        switch (this.protectionMode) {
            case NO_PROTECTION:
                if (this.sessionType == KeystoreUsage.CORE) {
                    switch (keyId) {
                        case 1:
                            mask = KeyTables2.keyTableA;
                            break;
                        case 2:
                            mask = KeyTables2.keyTableB;
                            break;
                        case 3:
                            mask = KeyTables2.keyTableC;
                            break;
                        case 4:
                            mask = KeyTables2.keyTableD;
                            break;
                        case 5:
                            mask = KeyTables2.keyTableE;
                            break;
                        case 6:
                            mask = KeyTables2.keyTableF;
                            break;
                        case 7:
                            mask = KeyTables2.keyTableG;
                            break;
                        default:
                            throw new ProtocolException("Error");
                    }
                    // Each assignment reads one data byte and one mask byte, so data shorter than
                    // 32 bytes raises an unchecked ArrayIndexOutOfBoundsException, not a
                    // ProtocolException.
                    data[1] ^= mask[29];
                    data[25] ^= mask[11];
                    data[17] ^= mask[5];
                    data[23] ^= mask[31];
                    data[14] ^= mask[6];
                    data[18] ^= mask[3];
                    data[6] ^= mask[21];
                    data[27] ^= mask[30];
                    data[15] ^= mask[15];
                    data[12] ^= mask[24];
                    data[31] ^= mask[26];
                    data[26] ^= mask[27];
                    data[7] ^= mask[9];
                    data[22] ^= mask[23];
                    data[4] ^= mask[10];
                    data[24] ^= mask[2];
                    data[20] ^= mask[7];
                    data[21] ^= mask[1];
                    data[2] ^= mask[14];
                    data[16] ^= mask[0];
                    data[28] ^= mask[16];
                    data[10] ^= mask[17];
                    data[11] ^= mask[25];
                    data[3] ^= mask[13];
                    data[5] ^= mask[18];
                    data[9] ^= mask[8];
                    data[29] ^= mask[20];
                    data[8] ^= mask[12];
                    data[19] ^= mask[4];
                    data[13] ^= mask[22];
                    data[0] ^= mask[19];
                    data[30] ^= mask[28];
                } else {
                    // Any session type other than the two handled ones, including null, is
                    // rejected before a table is chosen.
                    if (this.sessionType != KeystoreUsage.READER_PLUGIN) {
                        throw new ProtocolException("Error");
                    }
                    switch (keyId) {
                        case 10:
                            mask = KeyTables2.keyTableH;
                            break;
                        case 11:
                            mask = KeyTables2.keyTableI;
                            break;
                        default:
                            throw new ProtocolException("Error");
                    }
                    data[30] ^= mask[29];
                    data[25] ^= mask[27];
                    data[26] ^= mask[7];
                    data[19] ^= mask[4];
                    data[15] ^= mask[22];
                    data[5] ^= mask[5];
                    data[1] ^= mask[25];
                    data[20] ^= mask[11];
                    data[6] ^= mask[31];
                    data[27] ^= mask[0];
                    data[3] ^= mask[1];
                    data[11] ^= mask[26];
                    data[13] ^= mask[28];
                    data[24] ^= mask[10];
                    data[0] ^= mask[30];
                    data[7] ^= mask[21];
                    data[8] ^= mask[13];
                    data[10] ^= mask[16];
                    data[29] ^= mask[18];
                    data[12] ^= mask[9];
                    data[9] ^= mask[15];
                    data[4] ^= mask[3];
                    data[2] ^= mask[23];
                    data[31] ^= mask[20];
                    data[14] ^= mask[6];
                    data[22] ^= mask[14];
                    data[23] ^= mask[2];
                    data[16] ^= mask[17];
                    data[21] ^= mask[12];
                    data[28] ^= mask[19];
                    data[17] ^= mask[8];
                    data[18] ^= mask[24];
                }
                // The same array that was passed in comes back, now masked.
                return data;
            case SW_PROTECTION:
                // Same structure as the no-protection branch, with other tables and another order
                // of positions.
                if (this.sessionType == KeystoreUsage.CORE) {
                    switch (keyId) {
                        case 1:
                            mask = KeyTables2.keyTableJ;
                            break;
                        case 2:
                            mask = KeyTables2.keyTableK;
                            break;
                        case 3:
                            mask = KeyTables2.keyTableL;
                            break;
                        case 4:
                            mask = KeyTables2.keyTableM;
                            break;
                        case 5:
                            mask = KeyTables2.keyTableN;
                            break;
                        case 6:
                            mask = KeyTables2.keyTableO;
                            break;
                        case 7:
                            mask = KeyTables2.keyTableP;
                            break;
                        default:
                            throw new ProtocolException("Error");
                    }
                    data[4] ^= mask[19];
                    data[12] ^= mask[28];
                    data[16] ^= mask[13];
                    data[9] ^= mask[18];
                    data[14] ^= mask[14];
                    data[27] ^= mask[23];
                    data[21] ^= mask[12];
                    data[3] ^= mask[10];
                    data[0] ^= mask[8];
                    data[28] ^= mask[11];
                    data[6] ^= mask[20];
                    data[26] ^= mask[21];
                    data[17] ^= mask[5];
                    data[2] ^= mask[4];
                    data[29] ^= mask[29];
                    data[19] ^= mask[17];
                    data[20] ^= mask[27];
                    data[23] ^= mask[24];
                    data[5] ^= mask[25];
                    data[13] ^= mask[15];
                    data[22] ^= mask[6];
                    data[24] ^= mask[7];
                    data[25] ^= mask[26];
                    data[15] ^= mask[16];
                    data[1] ^= mask[9];
                    data[10] ^= mask[2];
                    data[7] ^= mask[31];
                    data[11] ^= mask[3];
                    data[8] ^= mask[30];
                    data[18] ^= mask[1];
                    data[30] ^= mask[22];
                    data[31] ^= mask[0];
                } else {
                    if (this.sessionType != KeystoreUsage.READER_PLUGIN) {
                        throw new ProtocolException("Error");
                    }
                    switch (keyId) {
                        case 10:
                            mask = KeyTables2.keyTableQ;
                            break;
                        case 11:
                            mask = KeyTables2.keyTableR;
                            break;
                        default:
                            throw new ProtocolException("Error");
                    }
                    data[18] ^= mask[11];
                    data[9] ^= mask[27];
                    data[5] ^= mask[24];
                    data[3] ^= mask[26];
                    data[26] ^= mask[0];
                    data[2] ^= mask[29];
                    data[16] ^= mask[5];
                    data[30] ^= mask[25];
                    data[21] ^= mask[21];
                    data[23] ^= mask[14];
                    data[14] ^= mask[2];
                    data[0] ^= mask[16];
                    data[7] ^= mask[18];
                    data[8] ^= mask[23];
                    data[24] ^= mask[30];
                    data[20] ^= mask[1];
                    data[11] ^= mask[12];
                    data[13] ^= mask[8];
                    data[27] ^= mask[7];
                    data[19] ^= mask[19];
                    data[17] ^= mask[6];
                    data[31] ^= mask[15];
                    data[15] ^= mask[13];
                    data[29] ^= mask[31];
                    data[25] ^= mask[20];
                    data[4] ^= mask[28];
                    data[12] ^= mask[9];
                    data[10] ^= mask[10];
                    data[6] ^= mask[22];
                    data[22] ^= mask[3];
                    data[28] ^= mask[4];
                    data[1] ^= mask[17];
                }
                return data;
            // Any other mode, such as hardware protection, has no tables and fails.
            default:
                throw new ProtocolException("Error");
        }
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    public final void initProtection(SecurityCategory protectionMode) throws ProtocolException {
        // initCrypto runs before the mode check, so a rejected mode still replaces the base crypto
        // helper while protectionMode keeps its earlier value.
        initCrypto();
        if ((protectionMode != SecurityCategory.NO_PROTECTION) && (protectionMode != SecurityCategory.SW_PROTECTION)) {
            throw new ProtocolException("Only SC No_Protection and Sw_Protection are allowed");
        }
        this.protectionMode = protectionMode;
        this.sessionType = KeystoreUsage.READER_PLUGIN;
        try {
            this.crypto2 = new AesCrypto();
        } catch (CryptoException error) {
            // Only a fixed message is kept; the cause of the CryptoException is dropped.
            throw new ProtocolException("Error");
        }
    }

    @Override
    public final void writeSecureData(int keyId, byte[] encryptedKey, byte[] iv, byte[] derivedKey) throws ProtocolException {
        // Masks the caller's derivedKey in place before the decryption uses it. The decrypted
        // bytes are stored under keyId only if decryption succeeds.
        byte[] maskedDerivedKey = maskBlock(keyId, derivedKey);
        byte[] decryptedData;
        try {
            decryptedData = this.crypto2.decryptCbcPadded(encryptedKey, maskedDerivedKey, iv);
        } catch (CryptoException e) {
            throw new ProtocolException(e);
        }
        this.sessionKeys.put(keyId, decryptedData);
    }

    @Override
    public final byte[] getSessionKey(int keyId) throws ProtocolException {
        // Read by BaseSession.deriveKey; an id never filled by writeSecureData or computeMac
        // raises a ProtocolException.
        byte[] decryptedKey = this.sessionKeys.get(keyId);
        if (decryptedKey == null) {
            throw new ProtocolException("Error");
        }
        return decryptedKey;
    }

    @Override
    public final byte[] getResponse() throws ProtocolException {
        // Fresh 32 random bytes on every call; nothing is stored.
        return randomBytes(32);
    }

    @Override
    public final byte[] computeMac(int keyId, byte[] data, byte[] derivedKey) throws ProtocolException {
        // The new random key replaces any stored key for keyId before masking and encryption run,
        // so it remains stored even if either step then fails. derivedKey is masked in place, and
        // the return value is the CBC output from crypto2.
        byte[] testKey = randomBytes(32);
        this.sessionKeys.put(keyId, testKey);
        byte[] data2 = maskBlock(keyId, derivedKey);
        try {
            byte[] encrypt = this.crypto2.encryptCbcPadded(testKey, data2, data);
            return encrypt;
        } catch (CryptoException e) {
            throw new ProtocolException(e);
        }
    }


}

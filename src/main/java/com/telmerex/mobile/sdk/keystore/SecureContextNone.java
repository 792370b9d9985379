package com.telmerex.mobile.sdk.keystore;

import android.util.SparseArray;

import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.KeystoreUsage;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.crypto3.CryptoEngine;
import com.telmerex.mobile.sdk.crypto3.CryptoException;
import com.telmerex.mobile.sdk.securecontext.CacheException;

import javax.crypto.Cipher;

public class SecureContextNone extends BaseCipher {
    public SparseArray<CryptoEngine> cipherContexts;
    public KeystoreUsage keystoreUsage;

    public static byte[] inverseMix16(byte[] data, byte[] key) {
        if (data.length != key.length) return new byte[0];
        if (data.length != 16) return new byte[0];
        data[13] ^= key[6];
        data[7] ^= key[11];
        data[10] ^= key[9];
        data[6] ^= key[7];
        data[4] ^= key[9];
        data[14] ^= key[11];
        data[11] ^= key[14];
        data[15] ^= key[10];
        data[2] ^= key[15];
        data[9] ^= key[0];
        data[9] ^= key[4];
        data[10] ^= key[5];
        data[4] ^= key[2];
        data[14] ^= key[1];
        return data;
    }
    public static byte[] mixColumns16(byte[] data, byte[] key) {
        if (data.length != key.length) return new byte[0];
        if (data.length != 16) return new byte[0];
        data[11] ^= key[11];
        data[3] ^= key[3];
        data[14] ^= key[4];
        data[4] ^= key[5];
        data[2] ^= key[6];
        data[0] ^= key[7];
        data[8] ^= key[12];
        data[0] ^= key[0];
        data[1] ^= key[1];
        data[15] ^= key[2];
        data[13] ^= key[13];
        data[3] ^= key[14];
        data[2] ^= key[15];
        data[9] ^= key[9];
        data[8] ^= key[8];
        data[10] ^= key[10];
        return data;
    }

    @Override
    public final boolean requiresPairing() {return false;}

    @Override
    public final boolean isKeystoreBased() { return true; }

    @Override
    public final byte[] generateSecret() throws CacheException {
        return BaseCipher.randomBytes(32 / 2);
    }

    @Override
    public final byte[] getStoredKey(int id) throws CacheException {
        throw new CacheException("Not Implemented in SC None");
    }

    @Override
    public final byte[] generateKey(int id, byte[] key, byte[] iv) throws CacheException {
        throw new CacheException("Not Implemented in SC None");
    }

    @Override
    public final byte[] wrapKey(int id, byte[] data) throws CacheException {
        throw new CacheException("Not Implemented in SC None");
    }

    @Override
    public final void importKey(int id, byte[] wrappedKey, byte[] iv) throws CacheException {
        throw new CacheException("Not Implemented in SC None");
    }

    @Override
    public final void encryptPacket(int id, FileDataSource data) throws CacheException {
        try {
            CryptoEngine cryptoEngine = this.cipherContexts.get(id);
            data.setData(cryptoEngine.decryptBlock(data.getKey()));
        } catch (Exception exception) {
            throw new CacheException(exception);
        }
    }

    @Override
    public final void decryptPacket(int id, FileDataSource data) throws CacheException {
        try {
            CryptoEngine cryptoEngine = this.cipherContexts.get(id);

            byte[] dataKey = data.getKey();
            synchronized(cryptoEngine.lock) {
                try {
                    // the cipher is kept in encrypt mode
                    dataKey = cryptoEngine.encryptCipher.doFinal(dataKey);
                } catch (Exception e) {
                    try {
                        // reset the cipher after a failed operation
                        cryptoEngine.encryptCipher.init(Cipher.ENCRYPT_MODE, cryptoEngine.key, cryptoEngine.ivSpec);
                    } catch (Exception ex) {
                        throw new CryptoException(e);
                    }
                    throw new CryptoException(e);
                }
            }
            data.setData(dataKey);
        } catch (Exception exception) {
            throw new CacheException(exception);
        }
    }

    @Override
    public final void setProtectionMode(SecurityCategory securityCategory) throws CacheException {
        KeystoreUsage keystoreUsage = KeystoreUsage.CORE;
        this.initDigest();
        if (securityCategory != SecurityCategory.NONE) throw new CacheException("Only SC None is supported");
        this.protection = securityCategory;
        try {
            this.keystoreUsage = keystoreUsage;
            this.cipherContexts = new SparseArray<CryptoEngine>(10);
        } catch (Exception e) {
            CacheException securityException = new CacheException(e);
            throw securityException;
        }
    }

    @Override
    public final void storeKey(int id, byte[] key, byte[] iv, byte[] wrappedKey) throws CacheException {
        try {
            byte[] bArr;
            KeystoreUsage keystoreUsage = this.keystoreUsage;
            if (keystoreUsage == KeystoreUsage.CORE) {
                switch (id) {
                    case 1:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable1);
                        break;
                    case 2:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable2);
                        break;
                    case 3:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable3);
                        break;
                    case 4:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable4);
                        break;
                    case 5:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable5);
                        break;
                    case 6:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable6);
                        break;
                    case 7:
                        bArr = SecureContextNone.mixColumns16(wrappedKey, KeyConstants.keyTable7);
                        break;
                    default:
                        throw new CacheException("Unknown ID");
                }
            } else if (keystoreUsage == KeystoreUsage.READER_PLUGIN) {
                if (id == 11){
                    bArr = SecureContextNone.inverseMix16(wrappedKey, KeyConstants.keyTable9);
                }
                else if (id == 10) {
                    bArr = SecureContextNone.inverseMix16(wrappedKey, KeyConstants.keyTable8);
                }
                else {
                    throw new CacheException("Unknown ID");
                }
            } else {
                throw new CacheException("Unknown Keystore Usage");
            }
            CryptoEngine cryptoEngine = new CryptoEngine();
            cryptoEngine.setKeyAndIv(iv, bArr);
            this.cipherContexts.append(id, cryptoEngine);
        } catch (Exception exception) {
            CacheException securityException = new CacheException(exception);
            throw securityException;
        }
    }
}

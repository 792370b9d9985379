package com.telmerex.mobile.sdk.keystore;

import android.util.SparseArray;

import com.telmerex.mobile.sdk.core2.KeystoreUsage;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.crypto3.CryptoEngine;
import com.telmerex.mobile.sdk.crypto3.CryptoException;
import com.telmerex.mobile.sdk.securecontext.CacheException;

public class SecureContextNoProtection extends BaseCipher
{

    public CryptoEngine cipherContext;
    public KeystoreUsage keystoreUsage;
    public final SparseArray<byte[]> keyBytes;

    public SecureContextNoProtection() {
        this.keyBytes = new SparseArray<byte[]>();
    }

    @Override
    public final boolean requiresPairing() {
        return false;
    }

    @Override
    public final boolean isKeystoreBased() {
        return false;
    }

    @Override
    public final byte[] generateSecret() throws CacheException {
        return BaseCipher.randomBytes(32);
    }

    @Override
    public final byte[] getStoredKey(final int n) throws CacheException {
        final byte[] array = this.keyBytes.get(n);
        if (array == null) {
            throw new CacheException("Error");
        }
        return array;
    }

    @Override
    public final byte[] generateKey(final int n, final byte[] array, final byte[] array2) throws CacheException {
        final byte[] randomBytes = BaseCipher.randomBytes(32);
        this.keyBytes.put(n, randomBytes);
        final byte[] mask = this.maskWithKeyTable(n, array2);
        try {
            return this.cipherContext.encryptCbc(randomBytes, mask, array);
        }
        catch (CryptoException ex) {
            throw new CacheException(ex);
        }
    }

    @Override
    public final byte[] wrapKey(final int n, final byte[] array) throws CacheException {
        throw new CacheException("Not Implemented in SC No Protection and SW");
    }

    @Override
    public final void importKey(final int n, final byte[] array, final byte[] array2) throws CacheException {
        throw new CacheException("Not Implemented in SC No Protection and SW");
    }

    public final byte[] maskWithKeyTable(final int key, final byte[] array) throws CacheException {
        if (this.protection == SecurityCategory.NO_PROTECTION) {
            if (this.keystoreUsage == KeystoreUsage.CORE) {
                byte[] keytable;
                switch (key) {
                    case 1:
                        keytable = KeyTables.table1;
                        break;
                    case 2:
                        keytable = KeyTables.table2;
                        break;
                    case 3:
                        keytable = KeyTables.table3;
                        break;
                    case 4:
                        keytable = KeyTables.table4;
                        break;
                    case 5:
                        keytable = KeyTables.table5;
                        break;
                    case 6:
                        keytable = KeyTables.table6;
                        break;
                    case 7:
                        keytable = KeyTables.table7;
                        break;
                    default:
                        throw new CacheException("Error");
                }
                array[1] ^= keytable[29];
                array[25] ^= keytable[11];
                array[17] ^= keytable[5];
                array[23] ^= keytable[31];
                array[14] ^= keytable[6];
                array[18] ^= keytable[3];
                array[6] ^= keytable[21];
                array[27] ^= keytable[30];
                array[15] ^= keytable[15];
                array[12] ^= keytable[24];
                array[31] ^= keytable[26];
                array[26] ^= keytable[27];
                array[7] ^= keytable[9];
                array[22] ^= keytable[23];
                array[4] ^= keytable[10];
                array[24] ^= keytable[2];
                array[20] ^= keytable[7];
                array[21] ^= keytable[1];
                array[2] ^= keytable[14];
                array[16] ^= keytable[0];
                array[28] ^= keytable[16];
                array[10] ^= keytable[17];
                array[11] ^= keytable[25];
                array[3] ^= keytable[13];
                array[5] ^= keytable[18];
                array[9] ^= keytable[8];
                array[29] ^= keytable[20];
                array[8] ^= keytable[12];
                array[19] ^= keytable[4];
                array[13] ^= keytable[22];
                array[0] ^= keytable[19];
                array[30] = (byte) (keytable[28] ^ array[30]);
            }
            else
            {
                if (this.keystoreUsage != KeystoreUsage.READER_PLUGIN) {
                    throw new CacheException("Error");
                }
                byte[] keytable;
                if (key == 11) {
                    keytable = KeyTables.table9;
                }
                else if (key == 10) {
                    keytable = KeyTables.table8;
                }
                else {
                    throw new CacheException("Error");
                }
                array[30] ^= keytable[29];
                array[25] ^= keytable[27];
                array[26] ^= keytable[7];
                array[19] ^= keytable[4];
                array[15] ^= keytable[22];
                array[5] ^= keytable[5];
                array[1] ^= keytable[25];
                array[20] ^= keytable[11];
                array[6] ^= keytable[31];
                array[27] ^= keytable[0];
                array[3] ^= keytable[1];
                array[11] ^= keytable[26];
                array[13] ^= keytable[28];
                array[24] ^= keytable[10];
                array[0] ^= keytable[30];
                array[7] ^= keytable[21];
                array[8] ^= keytable[13];
                array[10] ^= keytable[16];
                array[29] ^= keytable[18];
                array[12] ^= keytable[9];
                array[9] ^= keytable[15];
                array[4] ^= keytable[3];
                array[2] ^= keytable[23];
                array[31] ^= keytable[20];
                array[14] ^= keytable[6];
                array[22] ^= keytable[14];
                array[23] ^= keytable[2];
                array[16] ^= keytable[17];
                array[21] ^= keytable[12];
                array[28] ^= keytable[19];
                array[17] ^= keytable[8];
                array[18] ^= keytable[24];
            }
        }
        else {
            if (this.protection != SecurityCategory.SW_PROTECTION) {
                throw new CacheException("Error");
            }
            byte[] keytable;
            if (this.keystoreUsage == KeystoreUsage.CORE) {
                switch (key) {
                    case 1:
                        keytable = KeyTables.table10;
                        break;
                    case 2:
                        keytable = KeyTables.table11;
                        break;
                    case 3:
                        keytable = KeyTables.table12;
                        break;
                    case 4:
                        keytable = KeyTables.table13;
                        break;
                    case 5:
                        keytable = KeyTables.table14;
                        break;
                    case 6:
                        keytable = KeyTables.table15;
                        break;
                    case 7:
                        keytable = KeyTables.table16;
                        break;
                    default:
                        throw new CacheException("Error");
                }
                array[4] ^= keytable[19];
                array[12] ^= keytable[28];
                array[16] ^= keytable[13];
                array[9] ^= keytable[18];
                array[14] ^= keytable[14];
                array[27] ^= keytable[23];
                array[21] ^= keytable[12];
                array[3] ^= keytable[10];
                array[0] ^= keytable[8];
                array[28] ^= keytable[11];
                array[6] ^= keytable[20];
                array[26] ^= keytable[21];
                array[17] ^= keytable[5];
                array[2] ^= keytable[4];
                array[29] ^= keytable[29];
                array[19] ^= keytable[17];
                array[20] ^= keytable[27];
                array[23] ^= keytable[24];
                array[5] ^= keytable[25];
                array[13] ^= keytable[15];
                array[22] ^= keytable[6];
                array[24] ^= keytable[7];
                array[25] ^= keytable[26];
                array[15] ^= keytable[16];
                array[1] ^= keytable[9];
                array[10] ^= keytable[2];
                array[7] ^= keytable[31];
                array[11] ^= keytable[3];
                array[8] ^= keytable[30];
                array[18] ^= keytable[1];
                array[30] ^= keytable[22];
                array[31] ^= keytable[0];
            }
            else
            {
                if (this.keystoreUsage != KeystoreUsage.READER_PLUGIN) {
                    throw new CacheException("Error");
                }
                if (key == 11) {
                    keytable = KeyTables.table18;
                }
                else if (key == 10) {
                    keytable = KeyTables.table17;
                }
                else {
                    throw new CacheException("Error");
                }
                array[18] ^= keytable[11];
                array[9] ^= keytable[27];
                array[5] ^= keytable[24];
                array[3] ^= keytable[26];
                array[26] ^= keytable[0];
                array[2] ^= keytable[29];
                array[16] ^= keytable[5];
                array[30] ^= keytable[25];
                array[21] ^= keytable[21];
                array[23] ^= keytable[14];
                array[14] ^= keytable[2];
                array[0] ^= keytable[16];
                array[7] ^= keytable[18];
                array[8] ^= keytable[23];
                array[24] ^= keytable[30];
                array[20] ^= keytable[1];
                array[11] ^= keytable[12];
                array[13] ^= keytable[8];
                array[27] ^= keytable[7];
                array[19] ^= keytable[19];
                array[17] ^= keytable[6];
                array[31] ^= keytable[15];
                array[15] ^= keytable[13];
                array[29] ^= keytable[31];
                array[25] ^= keytable[20];
                array[4] ^= keytable[28];
                array[12] ^= keytable[9];
                array[10] ^= keytable[10];
                array[6] ^= keytable[22];
                array[22] ^= keytable[3];
                array[28] ^= keytable[4];
                array[1] ^= keytable[17];
            }
        }
        return array;
    }

    @Override
    public final void setProtectionMode(final SecurityCategory securityCategory) throws CacheException {
        final KeystoreUsage keystoreUsage = KeystoreUsage.CORE;
        this.initDigest();
        if (securityCategory != SecurityCategory.NO_PROTECTION && securityCategory != SecurityCategory.SW_PROTECTION) {
            throw new CacheException("Only SC No_Protection and Sw_Protection are allowed");
        }
        this.protection = securityCategory;
        this.keystoreUsage = keystoreUsage;
        try {
            this.cipherContext = new CryptoEngine();
        }
        catch (CryptoException ex) {
            final CacheException securityException2 = new CacheException("Error");
            throw securityException2;
        }
    }

    @Override
    public final void storeKey(final int n, final byte[] array, final byte[] array2, final byte[] sessionId) throws CacheException {
        final byte[] mask = this.maskWithKeyTable(n, sessionId);
        byte[] decryptCbc;
        try {
            decryptCbc = this.cipherContext.decryptCbc(array, mask, array2);
        }
        catch (CryptoException ex) {
            final CacheException securityException = new CacheException(ex);
            throw securityException;
        }
        this.keyBytes.put(n, decryptCbc);
    }
}

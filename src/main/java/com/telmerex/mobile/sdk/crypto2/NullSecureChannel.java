/*
 * Implements the session contract for a channel with no secure messaging. It reports itself ready
 * but not connected, and it rejects key derivation, data transformation, MAC computation and raw
 * writes with ProtocolException. It does keep AesCrypto sessions by slot: writeSecureData XORs the
 * given block with a slot-specific KeyTables table, builds a session from the result and files it
 * under the slot number. storeKey and deleteKey later look up that session and run the data
 * source's key bytes through its CBC decrypt or encrypt cipher. The owner must set both public
 * fields before writeSecureData runs.
 */
package com.telmerex.mobile.sdk.crypto2;

import android.util.SparseArray;

import com.telmerex.mobile.sdk.aescmac.AesCrypto;
import com.telmerex.mobile.sdk.aescmac.CryptoException;
import com.telmerex.mobile.sdk.channel.ProtocolException;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.KeystoreUsage;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NullSecureChannel extends BaseSession
{
    /**
     * Decides which slots writeSecureData accepts: CORE allows 1 to 7, READER_PLUGIN allows 10 and
     * 11, and any other value, null included, is rejected.
     */
    public KeystoreUsage keyUsage;
    /**
     * Filled by writeSecureData and read by storeKey and deleteKey, so a slot must be written
     * before it is used there.
     */
    public SparseArray<AesCrypto> sessions;

    @Override
    public boolean isConnected()
    {
        return false;
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    @Override
    public byte[] getSessionKey(final int keyId)
            throws ProtocolException
    {
        throw new ProtocolException("Not Implemented in SC None");
    }

    @Override
    public byte[] transformData(final int keyId, final byte[] data)
            throws ProtocolException
    {
        throw new ProtocolException("Not Implemented in SC None");
    }

    @Override
    public byte[] computeMac(final int keyId, final byte[] message, final byte[] mac)
            throws ProtocolException
    {
        throw new ProtocolException("Not Implemented in SC None");
    }

    @Override
    public byte[] getResponse()
            throws ProtocolException
    {
        return randomBytes(16);
    }

    @Override
    public void writeSecureData(int keySlot, byte[] serialNumber, byte[] iCode, byte[] encryptedLastWKey) throws ProtocolException
    {
        try
        {
            byte[] table;
            // If encryptedLastWKey and the chosen table are not both 16 bytes long, the helper
            // returns an empty array, and that empty array is still passed to initKeys.
            if(keyUsage == KeystoreUsage.CORE)
            {
                switch (keySlot)
                {
                    case 1:
                        // addRoundKey writes into encryptedLastWKey itself, so after this call the
                        // caller's array holds the derived table.
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableA);
                        break;
                    case 2:
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableB);
                        break;
                    case 3:
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableC);
                        break;
                    case 4:
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableD);
                        break;
                    case 5:
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableE);
                        break;
                    case 6:
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableF);
                        break;
                    case 7:
                        table = addRoundKey(encryptedLastWKey, KeyTables.tableG);
                        break;
                    default:
                        throw new ProtocolException("Unknown ID");
                }
            }
            else if(keyUsage == KeystoreUsage.READER_PLUGIN)
            {
                switch (keySlot)
                {
                    case 10:
                        table = unmixBlock(encryptedLastWKey, KeyTables.tableH);
                        break;
                    case 11:
                        table = unmixBlock(encryptedLastWKey, KeyTables.tableI);
                        break;
                    default:
                        throw new ProtocolException("Unknown ID");
                }
            }
            else
            {
                throw new ProtocolException("Unknown Keystore Usage");
            }

            AesCrypto session = new AesCrypto();
            session.initKeys(iCode, table);
            // SparseArray.append replaces any session already stored for this slot, so writing a
            // slot twice keeps only the newest session.
            sessions.append(keySlot, session);
        }
        catch (Exception e)
        {
            // Every failure leaves as ProtocolException and stores no session. This includes the
            // Unknown ID and Unknown Keystore Usage exceptions above, which get wrapped a second
            // time, and a null sessions field.
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeData(int keyId, byte[] data, byte[] iv) throws ProtocolException {
        throw new ProtocolException("Not Implemented in SC None");
    }

    @Override
    public void storeKey(int keyId, FileDataSource dataSource) throws ProtocolException {
        try {
            // A keyId with no stored session yields null here. The synchronized block then throws
            // NullPointerException, and the outer catch turns it into ProtocolException.
            AesCrypto aesCrypto = sessions.get(keyId);
            byte[] data = dataSource.getKey();
            byte[] crypted;
            // deleteKey takes the same lock for this session's encrypt cipher, so only one CBC
            // operation per session runs at a time.
            synchronized (aesCrypto.cbcLock) {
                try {
                    crypted = aesCrypto.cbcDecryptCipher.doFinal(data);
                } catch (Exception e) {
                    // Re-initialise the cipher so the session stays usable after a failure
                    try {
                        SecretKeySpec keySpec = aesCrypto.keySpec;
                        IvParameterSpec ivSpec = aesCrypto.ivSpec;
                        aesCrypto.cbcDecryptCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                    } catch (Exception initError) {
                        // The original decrypt failure e is reported whether or not the reset
                        // succeeds, and the reset's own error is discarded.
                        throw new CryptoException(e);
                    }
                    throw new CryptoException(e);
                }
            }
            dataSource.setData(crypted);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void deleteKey(int keyId, FileDataSource dataSource) throws ProtocolException {
        try {
            AesCrypto aesCrypto = sessions.get(keyId);
            byte[] data = dataSource.getKey();
            byte[] crypted;
            synchronized (aesCrypto.cbcLock) {
                try {
                    // Follows the same pattern as storeKey but uses the encrypt cipher, and on
                    // failure the session's initCbcCipher does the reset.
                    crypted = aesCrypto.cbcEncryptCipher.doFinal(data);
                } catch (Exception e) {
                    // Re-initialise the cipher so the session stays usable after a failure
                    try {
                        aesCrypto.initCbcCipher();
                    } catch (Exception initError) {
                        throw new CryptoException(e);
                    }
                    throw new CryptoException(e);
                }
            }
            dataSource.setData(crypted);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    public static byte[] addRoundKey(byte[] state, byte[] roundKey)
    {
        // Input whose length differs from roundKey, or that is not exactly 16 bytes, yields an
        // empty array instead of an exception.
        if (state.length != roundKey.length) {
            return new byte[0];
        }
        if (state.length != 16) {
            return new byte[0];
        }
        // No copy is made, so the XORs below modify the caller's state array and the method
        // returns that same object. Positions 5, 6, 7 and 12 are never touched.
        byte[] ret = state;
        ret[0] ^= roundKey[7];
        ret[1] ^= roundKey[1];
        ret[2] ^= roundKey[6];
        ret[3] ^= roundKey[3];
        ret[4] ^= roundKey[5];
        ret[11] ^= roundKey[11];
        ret[8] ^= roundKey[12];
        ret[9] ^= roundKey[9];
        ret[14] ^= roundKey[4];
        ret[15] ^= roundKey[2];
        ret[13] ^= roundKey[13];

        // In this second pass positions 0, 2, 3 and 8 receive another key byte. For example, with
        // state[0]=0x0F, roundKey[7]=0x01 and roundKey[0]=0x02, ret[0] becomes 0x0F^0x01^0x02 =
        // 0x0C.
        ret[0] ^= roundKey[0];
        ret[3] ^= roundKey[14];
        ret[2] ^= roundKey[15];
        ret[8] ^= roundKey[8];
        ret[10] ^= roundKey[10];
        return ret;
    }

    public static byte[] unmixBlock(byte[] state, byte[] roundKey)
    {
        if (state.length != roundKey.length) {
            return new byte[0];
        }
        if (state.length != 16) {
            return new byte[0];
        }
        // state2 aliases state, so the input is changed in place, and positions 0, 1, 3, 5, 8 and
        // 12 keep their values. Because XOR order does not matter, each position ends as the XOR
        // of every key byte applied to it. For example, state2[4] ends as
        // state[4]^roundKey[9]^roundKey[2].
        byte[] state2 = state;

        state2[7] ^= roundKey[11];
        state2[6] ^= roundKey[7];
        state2[10] ^= roundKey[9];
        state2[9] ^= roundKey[0];
        state2[2] ^= roundKey[15];
        state2[14] ^= roundKey[5];
        state2[4] ^= roundKey[9];
        state2[13] ^= roundKey[6];
        state2[11] ^= roundKey[14];
        state2[14] ^= roundKey[5];
        state2[14] ^= roundKey[11];

        state2[4] ^= roundKey[2];
        state2[9] ^= roundKey[4];
        state2[15] ^= roundKey[10];

        state2[14] ^= roundKey[1];
        state2[10] ^= roundKey[5];
        return state2;
    }

}

package com.telmerex.mobile.sdk.aescmac;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides AES-128 ECB and CBC encryption and a minimal AES CMAC.
 */
public final class AesCrypto {

    /** The 128 Bit I/V. */
    public byte[] iv;

    /** The 128 Bit AES key. */
    public byte[] key;

    /** The current 128 Bit CMAC key. */
    public byte[] cmacKey;

    /** The AES key/spec. */
    public SecretKeySpec keySpec;

    /** The AES I/V Pair. */
    public IvParameterSpec ivSpec;

    /** The session key. */
    public byte[] sessionKey;

    /** The AES block size in bytes. */
    public static final int AES_BLOCK_SIZE = 16;

    /** The AES ECB cipher used for plain block encryption. */
    public final Cipher ecbCipher;

    /** The AES CBC cipher used for unpadded CBC operation. */
    public final Cipher cbcCipher;

    /** The AES CMAC engine used for CMAC operation. */
    public final CmacEngine cmac;

    /** The cached IV Spec for CMAC computing. */
    public IvParameterSpec cmacIvSpec = null;

    /** The cipher keyspec used for AES ECB and CBC operation. */
    public SecretKeySpec cipherKeySpec = null;

    /** The cmac keyspec used for AES CMAC operation. */
    public SecretKeySpec cmacKeySpec = null;

    /** The SHA-256 message digest. */
    public final MessageDigest digest;

    /**
     * Padded CBC ciphers keyed by keySpec and ivSpec, not by the session key; encryptCbcPadded and
     * decryptCbcPadded re-key them under cbcLock.
     */
    public final Cipher cbcEncryptCipher;
    public final Cipher cbcDecryptCipher;

    /**
     * Lock serializing the padded CBC cipher operations.
     */
    public final Object cbcLock = new Object();

    /**
     * Creates the cipher, CMAC and digest instances.
     * 
     * @throws CryptoException
     */
    public AesCrypto() throws CryptoException {
        try {
            this.ecbCipher = Cipher.getInstance("AES/ECB/NoPadding");
            this.cbcCipher = Cipher.getInstance("AES/CBC/NoPadding");
            // The engine has no cipher, state or chaining value until init runs.
            this.cmac = new CmacEngine();
            this.cbcEncryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.cbcDecryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.digest = MessageDigest.getInstance("SHA-256");
        } catch (GeneralSecurityException e) {
            throw new CryptoException("Error during Crypto Lib init", e);
        } catch (Exception e) {
            throw new CryptoException("Error during Crypto Lib init", e);
        }
    }

    /**
     * Executes an XOR operation on two given blocks. The result is placed in
     * in1.
     * 
     * @param in1
     *            first 128bit buffer
     * @param in2
     *            second 128bit buffer
     * @return the XOR result
     */

    @SuppressWarnings("PMD")
    public static byte[] xorBlocks(byte[] in1, final byte[] in2) {
        // Mismatched or non-16-byte inputs return an empty array instead of throwing and leave in1
        // unchanged. Otherwise in1 itself is modified and returned; no copy is made.
        if (in1.length != in2.length) {
            return new byte[0];
        }

        if (in1.length != AES_BLOCK_SIZE) {
            return new byte[0];
        }

        in1[0] ^= in2[0];
        in1[1] ^= in2[1];
        in1[2] ^= in2[2];
        in1[3] ^= in2[3];
        in1[4] ^= in2[4];
        in1[5] ^= in2[5];
        in1[6] ^= in2[6];
        in1[7] ^= in2[7];

        in1[8] ^= in2[8];
        in1[9] ^= in2[9];
        in1[10] ^= in2[10];
        in1[11] ^= in2[11];
        in1[12] ^= in2[12];
        in1[13] ^= in2[13];
        in1[14] ^= in2[14];
        in1[15] ^= in2[15];

        return in1;
    }

    /**
     * Decrypt data using CBC.
     * 
     * @param data
     *            data to be decrypted
     * @param iv
     *            I/V for CBC-mode decryption
     * @return the decrypted data
     * @throws CryptoException
     */

    public final byte[] decryptCbc(byte[] data, byte[] iv) throws CryptoException {
        if (this.cipherKeySpec == null) {
            throw new CryptoException("No such key");
        }

        // Unpadded CBC under the session key from setKey; input must be whole blocks and the
        // output has the same length.
        final Cipher cipher = this.cbcCipher;
        if (cipher == null) {
            throw new CryptoException("CBC Algorithm not ready");
        }

        try {
            // A misaligned length throws here, and the final catch rewraps it as Crypt Lib Error.
            checkBlockAligned(data.length);

            // The IV must be 16 bytes; any other length is reported as Wrong IV.
            cipher.init(Cipher.DECRYPT_MODE, this.cipherKeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (InvalidKeyException e) {
            throw new CryptoException("Invalid key", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("Wrong IV", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("Wrong block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("Wrong or missing padding", e);
        } catch (Exception e) {
            throw new CryptoException("Crypt Lib Error", e);
        }
    }

    /**
     * Encrypt data using CBC.
     * 
     * @param data
     *            data to be encrypted
     * @param iv
     *            I/V for CBC-mode encryption
     * @return the encrypted data
     * @throws CryptoException
     */

    public final byte[] encryptCbc(byte[] data, byte[] iv) throws CryptoException {
        if (this.cipherKeySpec == null) {
            throw new CryptoException("No such key");
        }

        final Cipher cipher = this.cbcCipher;
        if (cipher == null) {
            throw new CryptoException("CBC Algorithm not ready");
        }

        try {
            checkBlockAligned(data.length);

            // Re-initialized on every call, so no CBC chaining carries over between calls.
            cipher.init(Cipher.ENCRYPT_MODE, this.cipherKeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (InvalidKeyException e) {
            throw new CryptoException("Invalid key", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("Wrong IV", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("Wrong Block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("Wrong or missing padding", e);
        }
    }

    /**
     * Initializes the padded CBC encryption cipher with the current key and I/V.
     */
    public final void initCbcCipher() throws Exception {
        // Uses the keySpec and ivSpec fields, which initKeys and the padded CBC methods overwrite;
        // both must be set before this call.
        this.cbcEncryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
    }

    /**
     * Initializes the CMAC Engine and afterwards activates the session key.
     * 
     * @param iv
     *            the CMAC I/V
     * @throws CryptoException
     */

    public final void initCmac(byte[] iv) throws CryptoException {
        // cmacKey must already hold a 16-byte key; the length check runs before any CMAC state is
        // replaced.
        byte[] k = this.cmacKey;

        if (this.cmac == null) {
            throw new CryptoException("CMAC engine not ready");
        }

        if (k.length != AES_BLOCK_SIZE) {
            throw new CryptoException("Wrong key length");
        }

        try {
            this.cmacKeySpec = new SecretKeySpec(k, "AES");
            // A null I/V makes init start from the zero block.
            final IvParameterSpec cmacIvSpec = iv == null ? null : new IvParameterSpec(iv);
            this.cmacIvSpec = cmacIvSpec;
            init(cmacKeySpec, cmacIvSpec);
        } catch (final IllegalArgumentException | InvalidKeyException e) {
            throw new CryptoException("Wrong key", e);
        } catch (Exception e) {
            throw new CryptoException("Crypto Lib Error", e);
        }

        // The session key is activated only after the CMAC engine is ready, so a wrong-length
        // session key throws here with the CMAC already initialized.
        setKey(this.sessionKey);
    }

    public static void checkBlockAligned(int length) throws CryptoException {
        // Masking with 15 works because the block size is a power of two: 40 & 15 = 8, so 40 bytes
        // are rejected. Zero passes the mask and is rejected by the minimum-size check.
        if ((length & AES_BLOCK_SIZE - 1) != 0) {
            throw new CryptoException("Data is not block aligned");
        }
        if (length < AES_BLOCK_SIZE) {
            throw new CryptoException("Be at least as large as the minimum block size");
        }
    }

    /**
     * Initializes the AES encryption engine.
     * 
     * @param iv
     *            the encryption I/V
     * @param key
     *            the encryption key
     * @throws CryptoException
     */

    public final void initKeys(byte[] iv, byte[] key) throws CryptoException {
        // Copies keep later changes to the caller's arrays out of the iv and key fields.
        this.iv = iv.clone();
        this.key = key.clone();

        synchronized (this.cbcLock) {
        try {
            this.keySpec = new SecretKeySpec(this.key, "AES");
            this.ivSpec = new IvParameterSpec(this.iv);

            // Both padded CBC ciphers are keyed here with the same key and I/V.
            this.cbcDecryptCipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.ivSpec);
            this.initCbcCipher();
        } catch (Exception e) {
            throw new CryptoException(e);
        }
        }
    }

    /**
     * Initializes the CMAC engine with the given key and I/V and derives its
     * subkeys.
     * 
     * @param keySpec
     *            The key as a KeySpec object
     * @param ivSpec
     *            The I/V as a IvParameterSpec object
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     */

    public final void init(SecretKeySpec keySpec, IvParameterSpec ivSpec)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // A fresh state discards buffered bytes and previous subkeys, so each init starts a new
        // MAC.
        this.cmac.state = new CmacState();

        if (ivSpec != null) {
            // The I/V becomes the starting chaining value; xorBlocks only combines 16-byte blocks
            // with it.
            this.cmac.mac = ivSpec.getIV();
        } else {
            this.cmac.mac = CmacEngine.zeroBlock();
        }

        try {
            // Each init creates its own ECB cipher; lookup failures are reported as
            // InvalidAlgorithmParameterException.
            this.cmac.cipher = Cipher.getInstance("AES/ECB/NoPadding");
        } catch (final NoSuchAlgorithmException e) {
            throw new InvalidAlgorithmParameterException();
        } catch (final NoSuchPaddingException e) {
            throw new InvalidAlgorithmParameterException();
        }

        this.cmac.cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        this.cmac.state.bufferLength = 0;

        // The subkeys are derived from the encrypted zero block...

        Arrays.fill(this.cmac.state.subkey1, (byte) 0);

        try {
            this.cmac.state.subkey1 = this.cmac.cipher.doFinal(this.cmac.state.subkey1);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            this.cmac.state.subkey1 = CmacEngine.zeroBlock();
        }

        // The top bit is captured before shifting because the shift drops it.
        final int mswBit = this.cmac.state.subkey1[0] & 0x80;

        // ... and subkey1 is that block shifted left by one bit

        for (int i = 0; i < AES_BLOCK_SIZE - 1; i++) {
            // Each byte shift drops that byte's high bit, and the top bit of the next byte is
            // carried in as the new low bit, so the 16 bytes shift as one big-endian 128-bit
            // value.
            this.cmac.state.subkey1[i] <<= 1;
            if ((this.cmac.state.subkey1[i + 1] & 0x80) == 0x80) {
                this.cmac.state.subkey1[i] |= 0x01;
            }
        }
        this.cmac.state.subkey1[AES_BLOCK_SIZE - 1] <<= 1;

        // mswBit is 0 or 0x80; when set, the constant 0x87 is XORed into the last byte.
        if (mswBit > 0) {
            this.cmac.state.subkey1[AES_BLOCK_SIZE - 1] ^= 0x87;
        }

        // ...next we calculate subkey2

        this.cmac.state.subkey2 = cmac.state.subkey1.clone();

        // subkey2 repeats the same shift and conditional XOR on a copy of subkey1, so subkey1
        // stays intact.
        final int mswBit2 = this.cmac.state.subkey2[0] & 0x80;

        // ... and again.

        for (int i = 0; i < AES_BLOCK_SIZE - 1; i++) {
            this.cmac.state.subkey2[i] <<= 1;

            if ((this.cmac.state.subkey2[i + 1] & 0x80) == 0x80) {
                this.cmac.state.subkey2[i] |= 0x01;
            }
        }

        this.cmac.state.subkey2[AES_BLOCK_SIZE - 1] <<= 1;

        if (mswBit2 > 0) {
            this.cmac.state.subkey2[AES_BLOCK_SIZE - 1] ^= 0x87;
        }
    }

    /**
     * Set a new session key.
     * 
     * @param key
     *            The session key to be activated.
     * @throws CryptoException
     * 
     */

    public final void setKey(byte[] key) throws CryptoException {
        // Only the spec used by encryptCbc, decryptCbc and ecbEncrypt changes; the CMAC and padded
        // CBC keys stay as they are.
        if (key.length != AES_BLOCK_SIZE) {
            throw new CryptoException("Wrong key length");
        }

        try {
            this.cipherKeySpec = new SecretKeySpec(key, "AES");
        } catch (final IllegalArgumentException e) {
            throw new CryptoException("Wrong key", e);
        } catch (Exception e) {
            throw new CryptoException("Crypto Lib Error", e);
        }
    }

    /**
     * Encrypt data using AES CBC with PKCS5-Padding.
     * 
     * @param in
     *            The data to encrypt as a byte array
     * @param k
     *            The key as a byte array
     * @param iv
     *            The I/V as a byte array
     * @return The encrypted data as byte array
     * @throws CryptoException
     */

    public final byte[] encryptCbcPadded(byte[] in, byte[] k, byte[] iv)
            throws CryptoException {
        // The lock covers both padded methods because they share the keySpec and ivSpec fields.
        // Those fields keep this call's key and I/V afterwards.
        synchronized (this.cbcLock) {
            try {
                this.ivSpec = new IvParameterSpec(iv);
                this.keySpec = new SecretKeySpec(k, "AES");
                this.initCbcCipher();
                return this.cbcEncryptCipher.doFinal(in);
            } catch (Exception e) {
                // On failure the cipher is re-initialized from the same fields before rethrowing;
                // if that also fails, the original exception is still the one reported.
                try {
                    this.initCbcCipher();
                } catch (Exception ex) {
                    throw new CryptoException(e);
                }
                throw new CryptoException(e);
            }
        }
    }

    /**
     * Encrypts block aligned data using AES ECB with the current session key.
     * 
     * @param data
     *            data to be encrypted
     * @return the encrypted data
     * @throws CryptoException
     */
    public final byte[] ecbEncrypt(byte[] data)
            throws CryptoException {
        if (this.cipherKeySpec == null) {
            throw new CryptoException("No such key");
        }

        final Cipher cipher = this.ecbCipher;
        if (cipher == null) {
            throw new CryptoException("ECB Algorithm not ready");
        }

        try {
            // ECB takes no I/V; each block is encrypted independently with the session key.
            checkBlockAligned(data.length);

            cipher.init(Cipher.ENCRYPT_MODE, this.cipherKeySpec);
            return cipher.doFinal(data);
        } catch (InvalidKeyException e) {
            throw new CryptoException("Invalid key", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("Wrong Block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("Wrong or missing padding", e);
        } catch (IllegalStateException e) {
            throw new CryptoException("Wrong state, not initialized for encryption or decryption", e);
        } catch (Exception e) {
            throw new CryptoException("Crypto Lib Error", e);
        }
    }

    /**
     * Initializes the CMAC with the given I/V and feeds the first length
     * bytes of the message into it.
     * 
     * @param length
     *            The number of message bytes to feed
     * @param in
     *            The message to sign as a byte array
     * @param iv
     *            The I/V as byte array
     * @throws CryptoException
     */
    
    public final void computeCmac(int length, byte[] in, byte[] iv)
            throws CryptoException {
        // Requires initCmac to have set cmacKeySpec. This only restarts the CMAC and feeds data;
        // cmac.finish must be called to obtain the MAC.
        if (this.cmac == null) {
            throw new CryptoException("CMAC engine not ready");
        }

        try {
            init(this.cmacKeySpec,
                    new IvParameterSpec(iv));

            try {
                // Copying exactly length bytes lets callers sign a prefix of a larger array. Zero
                // gives an empty update that changes nothing; a negative length fails allocation
                // and is reported as Crypto Lib Error.
                final byte[] buffer2 = new byte[length];

                if (length > 0) {
                    System.arraycopy(in, 0, buffer2, 0, length);
                }

                this.cmac.update(buffer2);
            } catch (Exception e) {
                throw new CryptoException("Crypto Lib Error", e);
            }
        } catch (Exception e) {
            throw new CryptoException("Crypto Lib Error", e);
        }
    }

    /**
     * Generates the appropriate amount of pseudo-random data.
     * 
     * @param length
     *            The amount of bytes to generate
     * @return The random bytes as byte array
     * @throws CryptoException
     */

    public static byte[] randomBytes(int length) throws CryptoException {

        // Zero is rejected, but a negative length fails allocation with NegativeArraySizeException
        // outside the try, not as CryptoException.
        if (length == 0) {
            throw new CryptoException("Wrong length");
        }

        final byte[] buffer = new byte[length];

        try {
            new SecureRandom().nextBytes(buffer);
        } catch (Exception e) {
            throw new CryptoException("Error during random generator", e);
        }
        return buffer;
    }

    /**
     * Decrypt data using AES CBC with PKCS5-Padding.
     * 
     * @param data
     *            The data to decrypt as a byte array
     * @param k
     *            The key as a byte array
     * @param iv
     *            The I/V as a byte array
     * @return The decrypted data with the padding removed
     * @throws CryptoException
     */
    public final byte[] decryptCbcPadded(byte[] data, byte[] k, byte[] iv)
            throws CryptoException {
        synchronized (this.cbcLock) {
            try {
                this.ivSpec = new IvParameterSpec(iv);
                this.keySpec = new SecretKeySpec(k, "AES");
                this.cbcDecryptCipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.ivSpec);
                // PKCS5 padding is checked and removed here; invalid padding raises an exception
                // that is wrapped as CryptoException.
                return this.cbcDecryptCipher.doFinal(data);
            } catch (Exception e) {
                try {
                    // The cipher is reset after a failure before the original exception is
                    // rethrown.
                    this.cbcDecryptCipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.ivSpec);
                } catch (Exception ex) {
                    throw new CryptoException(e);
                }
                throw new CryptoException(e);
            }
        }
    }
}

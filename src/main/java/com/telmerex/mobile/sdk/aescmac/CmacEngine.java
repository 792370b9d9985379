package com.telmerex.mobile.sdk.aescmac;

import javax.crypto.Cipher;

/**
 * The AES CMAC implementation.
 */
public final class CmacEngine {

    /** The AES ECB cipher used for CMAC operation. */

    public Cipher cipher = null;

    /** The CMAC operation state. */

    public CmacState state = null;

    /** The current MAC value. */

    public byte[] mac = null;

    /**
     * The main AES CMAC engine update implementation. This procedure takes part
     * of the data to sign, signs it, and keeps the remaining bytes in the
     * block buffer.
     * 
     * @param data
     *            input data to be updated
     */

    public final void update(byte[] data) {
        int dataOffset = 0;

        // Bytes are consumed only while more than one block is pending, so the final block, even
        // when complete, stays buffered for finish to mix with a subkey. With an empty buffer and
        // 32 bytes of input, one block is processed and 16 bytes remain buffered.
        while ((this.state.bufferLength + data.length) > (dataOffset + AesCrypto.AES_BLOCK_SIZE)) {
            System.arraycopy(data, dataOffset, this.state.buffer,
                    this.state.bufferLength, AesCrypto.AES_BLOCK_SIZE
                            - this.state.bufferLength);
            dataOffset += AesCrypto.AES_BLOCK_SIZE - this.state.bufferLength;
            this.state.bufferLength = 0;
            this.mac = AesCrypto.xorBlocks(this.mac, this.state.buffer);
            try {
                this.mac = cipher.doFinal(this.mac);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // A checked cipher failure resets the chaining value to the zero block; runtime
                // exceptions propagate.
                this.mac = zeroBlock();
            }
        }

        System.arraycopy(data, dataOffset, this.state.buffer,
                this.state.bufferLength, data.length - dataOffset);

        this.state.bufferLength += data.length - dataOffset;
    }

    /**
     * The main AES CMAC engine finish implementation. This procedure processes
     * the data left in the buffer and then finalizes the signing process.
     * 
     * @return the signature as byte array
     */

    public final byte[] finish() {
        if (this.mac == null) {
            throw new IllegalStateException("CMAC not initialized");
        }

        // A complete final block takes subkey1. A partial or empty one is padded with a single
        // 0x80 byte, the rest staying zero, and takes subkey2.
        if (this.state.bufferLength == AesCrypto.AES_BLOCK_SIZE) {
            this.mac = AesCrypto.xorBlocks(this.mac, this.state.buffer);
            this.mac = AesCrypto.xorBlocks(this.mac, this.state.subkey1);
        } else {
            for (int i = 0; i < this.state.bufferLength; i++) {
                this.mac[i] ^= this.state.buffer[i];
            }
            this.mac[this.state.bufferLength] ^= 0x80;
            this.mac = AesCrypto.xorBlocks(this.mac, this.state.subkey2);
        }
        try {
            this.mac = cipher.doFinal(this.mac);
        } catch (RuntimeException e1) {
            throw e1;
        } catch (Exception e1) {
            this.mac = zeroBlock();
        }

        // Only the buffer is reset; mac still holds the result, so further updates chain from it.
        state.bufferLength = 0;

        return mac;
    }

    public static byte[] zeroBlock() {
        byte[] z = new byte[AesCrypto.AES_BLOCK_SIZE];

        for (int i = 0; i < AesCrypto.AES_BLOCK_SIZE; i++) {
            z[i % AesCrypto.AES_BLOCK_SIZE] = 0;
        }
        return z;
    }
}

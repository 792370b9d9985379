package com.telmerex.mobile.sdk.aescmac;

/**
 * The entire CMAC state.
 */
final class CmacState {

    /** Subkey 1. */
    public byte[] subkey1 = new byte[AesCrypto.AES_BLOCK_SIZE];

    /** Subkey 2. */
    public byte[] subkey2 = new byte[AesCrypto.AES_BLOCK_SIZE];

    /** The CMAC block buffer. */
    public final byte[] buffer = new byte[AesCrypto.AES_BLOCK_SIZE];

    /** The buffer length. */
    public short bufferLength = 0;

    /**
     * Creates an empty state; all buffers start filled with 0s.
     */
    public CmacState() {}
}

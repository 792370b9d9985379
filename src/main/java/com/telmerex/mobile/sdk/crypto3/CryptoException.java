/*
 * Checked exception the crypto engine throws, wrapping algorithm or cipher failures with an
 * optional message.
 */
package com.telmerex.mobile.sdk.crypto3;

public final class CryptoException extends Exception {
    public CryptoException(String name) {
        super(name);
    }

    public CryptoException(String name, Throwable cause) {
        super(name, cause);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}

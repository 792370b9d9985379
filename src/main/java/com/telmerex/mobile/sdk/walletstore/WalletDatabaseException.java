package com.telmerex.mobile.sdk.walletstore;

/**
 * Checked exception for wallet database failures. Storage, crypto and deserialisation errors are
 * usually wrapped as its cause.
 */
public class WalletDatabaseException
        extends Exception {
    /**
     * Constructor WalletDatabaseException creates a wallet database
     * exception object. It stores a description of the exception that
     * occurred.
     * @param message A string describing the exception
     */
    public WalletDatabaseException(String message) {
        super(message);
    }

    /**
     * Constructor WalletDatabaseException creates a wallet database
     * exception object. It stores a throwable cause when this exception
     * occurred.
     * @param cause The causing throwable
     */
    public WalletDatabaseException(Throwable cause) {
        super(cause);
    }
}

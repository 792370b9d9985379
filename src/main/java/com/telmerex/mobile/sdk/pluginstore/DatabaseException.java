package com.telmerex.mobile.sdk.pluginstore;

public class DatabaseException extends com.telmerex.mobile.sdk.pluginmanager.CardException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(Throwable cause) {
        super(cause);
    }
}

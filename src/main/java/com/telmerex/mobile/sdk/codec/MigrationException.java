package com.telmerex.mobile.sdk.codec;

public class MigrationException extends Exception {
    public MigrationException(Throwable cause) {
        super(cause);
    }
}

/*
 * Checked exception that holds an SDK status; the message is a fixed prefix followed by the
 * status's string form.
 */
package com.telmerex.mobile.sdk.api.exception;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.error.SdkStatus;

public class TelmerexMobileSdkException extends Exception {
    private TelmerexMobileSdkStatus mStatus;

    public TelmerexMobileSdkException(SdkStatus status) {
        super("TELMEREX Mobile Sdk Exception: " + status);
        mStatus = status;
    }
}

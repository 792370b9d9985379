/*
 * Holds the public SDK error value and an error reason, exposed through the
 * TelmerexMobileSdkStatus getters; both fields are public and are filled directly by StatusMapper
 * after construction.
 */
package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;

public final class SdkStatus implements TelmerexMobileSdkStatus {
    public TelmerexMobileSdkError error;
    public TelmerexMobileSdkErrorReason reason;

    @Override
    public final TelmerexMobileSdkError getError() {
        return error;
    }

    @Override
    public final TelmerexMobileSdkErrorReason getReason() {
        return reason;
    }

    @Override
    public final boolean isSuccess() {
        // Success depends only on error, so a reason carrying a failure code does not change the
        // result.
        return error == TelmerexMobileSdkError.OK;
    }

    @Override
    public final String toString() {
        return "TELMEREX Mobile SDK status, status: " + error + " " + reason;
    }
}

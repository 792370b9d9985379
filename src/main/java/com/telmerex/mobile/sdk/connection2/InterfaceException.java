/*
 * Checked exception used by InterfaceController that carries a ResultCode plus a message, which is
 * kept separately and returned by getErrorMessage.
 */
package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.model2.ResultCode;

public class InterfaceException extends Exception {

    private ResultCode code;
    private String message;

    public InterfaceException(ResultCode code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public final String getErrorMessage() {
        return this.message;
    }

    public final ResultCode getCode() {
        return this.code;
    }

    /**
     * Code-only form; its message is the empty string.
     */
    public InterfaceException(ResultCode communicationConflict) {
        super("");
        this.code = communicationConflict;
        this.message = "";
    }
}

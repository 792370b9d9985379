/*
 * Checked exception carrying a code byte, a status byte and a data payload; constructors without a
 * status use -1 and an empty payload.
 */
package com.telmerex.mobile.sdk.crypto;

public class ResponseException extends Exception {

    private byte data[];
    private byte code;
    private byte status;

    public ResponseException(byte code) {
        status = -1;
        this.code = code;
        data = new byte[0];
    }

    public final byte getStatus() {
        return status;
    }

    public final byte[] getData() {
        // A copy is returned, as the constructor also copies, so the stored bytes cannot be
        // changed from outside.
        return data.clone();
    }

    public final byte getCode() {
        return code;
    }

    public ResponseException(byte status, byte code, byte[] data) {
        super();
        this.status = status;
        this.code = code;
        this.data = data.clone();
    }

    public ResponseException(byte code, Exception ex) {
        super(ex);
        status = -1;
        this.code = code;
        data = new byte[0];
    }

}

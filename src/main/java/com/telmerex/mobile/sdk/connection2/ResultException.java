/*
 * Exception raised inside CommandDispatcher.dispatch that pairs an OperationResultCode with a
 * detail message, while getErrorDescription gives the code's fixed text from messageFor. The
 * byte-array form turns binary detail, such as the SDK version sent with WRONG_API_VERSION, into
 * text via ByteCodec.
 */
package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.encoding.ByteCodec;

public class ResultException extends Exception {

    private OperationResultCode code;
    private String message;

    public ResultException(OperationResultCode code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * The detail is the ByteCodec encoding of the bytes and is kept only in the message field, so
     * getMessage returns the empty string. If encoding fails, GENERAL_ERROR replaces the requested
     * code and the encoder's message becomes the detail.
     */
    public ResultException(OperationResultCode code, byte[] result) {
        super("");

        String message;
        OperationResultCode returnCode;
        try {
            message = ByteCodec.encode(result);
            returnCode = code;
        } catch (Exception e) {
            message = e.getLocalizedMessage();
            returnCode = OperationResultCode.GENERAL_ERROR;
        }

        this.code = returnCode;
        this.message = message;
    }

    public static String messageFor(OperationResultCode code) {
        String msg = "General Error";
        switch (code) {
            case SUCCESS:
                msg = "Success";
                break;
            case UNKNOWN_OPERATION:
                msg = "Unknown Operation";
                break;
            case WRONG_API_VERSION:
                msg = "Wrong API version";
                break;
            case INVALID_PARAMETER:
                msg = "Invalid Parameter";
                break;
            case FILE_NOT_FOUND:
                msg = "File not found";
                break;
            case FILE_LOCKED_FOR_WRITING:
                msg = "File locked for writing";
                break;
            case FILE_SAVE_ERROR:
                msg = "Error while saving file data";
                break;
            case FILE_WRONG_PRECONDITION:
                msg = "Wrong Precondition";
                break;
            case INVALID_MAIN_OR_SUBFILE_USAGE:
                msg = "Invalid main- or subfile usage";
                break;
            case GENERAL_ERROR:
                msg = "General Error";
                break;
        }
        return msg;
    }

    public final OperationResultCode getCode() {
        return code;
    }

    public final String getErrorMessage() {
        return message;
    }

    /**
     * Differs from getErrorMessage: this text depends only on the code, so FILE_LOCKED_FOR_WRITING
     * always gives "File locked for writing".
     */
    public final String getErrorDescription() {
        return messageFor(code);
    }
}

package com.quadarix.mapssdk.errors;

import java.util.ArrayList;
import java.util.List;

/**
 * An SDK error: a code, an optional message, the HTTP status it came with, and for a combined
 * error the errors it was made from.
 */
public class MIError {

    public int code;
    public String message;
    public int httpStatus;
    public List<MIError> errors;

    public MIError(int code) {
        this.code = code;
    }

    public MIError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public MIError(int code, int httpStatus) {
        this.code = code;
        this.httpStatus = httpStatus;
    }

    public MIError(int code, String message, int httpStatus) {
        this(code, message);
        this.httpStatus = httpStatus;
    }

    public MIError(int code, List<MIError> errors) {
        this.code = code;
        this.errors = new ArrayList<>(errors);
    }

    public MIError(MIErrorEnum error) {
        this(error.code);
    }

    public MIError(MIErrorEnum error, String message) {
        this(error.code, message);
    }

    public MIError(MIError error) {
        this(error.code, error.message, error.httpStatus);
        this.errors = error.errors;
    }

    @Override
    public String toString() {
        return "MIError{code=" + code + (message != null ? ", message='" + message + "'" : "")
                + (httpStatus != 0 ? ", httpStatus=" + httpStatus : "")
                + (errors != null ? ", errors=" + errors : "") + "}";
    }
}

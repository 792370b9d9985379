package com.brivono.fs.trframework;

/**
 * Why a server exchange failed, as the framework reports it beside the server's own code.
 */
public enum ServerErrorCode {
    TRServerErrorCodeAppError(1),
    TRServerErrorCodeTimeout(2),
    TRServerErrorCodeNetworkFailure(3),
    TRServerErrorCodeUnexpectedResponse(4),
    TRServerErrorCodeMissingBodyField(5),
    TRServerErrorCodeMissingHeaderField(6),
    TRServerErrorCodeDecryptFailed(7),
    TRServerErrorCodeClientChallengeMismatch(8);

    private final int code;

    ServerErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

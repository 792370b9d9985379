// Stand-in for the 3-D Secure library's JOSE parse exception (atd.exception, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8): names the error and the token part that failed.
package atd.exception;

import atd.data.DataErrorCode;
import protocol.serialization.ResultCode;

public final class JoseException extends Exception {
    private final DataErrorCode errorCode;
    private final ResultCode resultCode;

    public JoseException(final String message, final DataErrorCode errorCode, final ResultCode resultCode) {
        super(message);
        this.errorCode = errorCode;
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}

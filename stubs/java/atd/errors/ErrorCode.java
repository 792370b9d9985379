// Stand-in for the 3-D Secure library's error codes (atd.errors, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): each gives the SDK's runtime exception to throw.
package atd.errors;

import com.adyen.threeds2.exception.SDKRuntimeException;

public enum ErrorCode {
    CRYPTO_FAILURE;

    public SDKRuntimeException toException() {
        return toException(null);
    }

    public SDKRuntimeException toException(final Throwable cause) {
        return new SDKRuntimeException(name(), name(), cause);
    }
}

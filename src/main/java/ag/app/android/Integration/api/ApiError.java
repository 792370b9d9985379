/*
 * Exception holding an error message and a status code. The code is -1 when no HTTP response
 * arrived.
 */
package ag.app.android.Integration.api;

public class ApiError extends Exception {

    int code;

    public final int getCode() {
        return code;
    }

    public ApiError(String message) {
        super(message);
    }
}

/*
 * Describes a failed peripheral operation as an ErrorCode plus a map of string details, built
 * through static factories that fill the map as needed. ofGattStatus turns a numeric status into
 * an error or into null, and toString renders the code and details.
 */
package com.brivono.fs.trframework;

import java.util.HashMap;
import java.util.Locale;

public final class PeripheralError {
    /**
     * Mutable and empty after the constructor; the factories add methodName and, for GATT
     * statuses, gattStatus.
     */
    public final HashMap details = new HashMap();
    public final ErrorCode code;

    public PeripheralError(ErrorCode errorCode) {
        this.code = errorCode;
    }

    public static PeripheralError ofOperationFailed(String methodName) {
        PeripheralError peripheralError = new PeripheralError(ErrorCode.OperationFailed);
        peripheralError.details.put("methodName", methodName);
        return peripheralError;
    }

    /**
     * Status 0 returns null, so null means no error. Status 17 maps to InsufficientResources and
     * any other status to OperationFailed; for example, 133 gives OperationFailed with details
     * methodName and gattStatus "133".
     */
    public static PeripheralError ofGattStatus(int status, String methodName) {
        PeripheralError peripheralError;
        if (status == 0) {
            return null;
        }

        ErrorCode errorCode = ErrorCode.OperationFailed;
        if (status == 17) {
            errorCode = ErrorCode.InsufficientResources;
        }

        peripheralError = new PeripheralError(errorCode);
        final HashMap details = peripheralError.details;
        details.put("methodName", methodName);
        details.put("gattStatus", String.valueOf(status));

        return peripheralError;
    }

    /**
     * Both notConnected and timeout carry an empty details map.
     */
    public static PeripheralError notConnected() {
        return new PeripheralError(ErrorCode.NotConnected);
    }

    public static PeripheralError timeout() {
        return new PeripheralError(ErrorCode.Timeout);
    }

    @Override
    public final String toString() {
        try {
            return String.format(Locale.US, "code: %s, details: %s, ex: %s",
                    StringHelper.toStringOrEmpty(code),
                    StringHelper.toStringOrEmpty(details),
                    StringHelper.toStringOrEmpty((Object) null));
        } catch (Exception ignored) {
        }
        return super.toString();
    }
}

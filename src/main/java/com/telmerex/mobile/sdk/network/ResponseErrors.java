/*
 * Turns backend request outcomes and exceptions into SyncException and ErrorInfo values.
 * parseResponse checks a RequestResult. A missing value becomes a thrown error built from the
 * result's exception. A present value is returned only while its status code stays below the
 * remote-error threshold. toErrorInfo sorts any other exception into network status codes by its
 * class name, and the two create methods build BACKEND_ERROR exceptions directly.
 */
package com.telmerex.mobile.sdk.network;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.errors.SyncException;
import com.telmerex.mobile.sdk.model.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseErrors {

    public static SyncException createBackendError(ErrorCode code, String description) {
        return new SyncException(new ErrorInfo(
                ErrorInfo.ErrorType.BACKEND_ERROR,
                new StatusInfo(code.getCode(), description)));
    }

    public static SyncException createBackendErrorFromException(Exception e) {
        return new SyncException(new ErrorInfo(
                ErrorInfo.ErrorType.BACKEND_ERROR,
                new StatusInfo(ErrorCode.GENERAL_ERROR.getCode(), e.getLocalizedMessage())), e);
    }

    public static JSONObject parseResponse(RequestResult<JSONObject> result) throws SyncException {
        JSONObject jsonResponse;

        if (result.value == null) {
            Exception exception = result.error;
            ErrorInfo errorInfo;
            if (exception != null) {
                // A CommunicationError keeps its own ErrorInfo, including its type; other
                // exceptions go through toErrorInfo.
                errorInfo = exception instanceof CommunicationError ? ((CommunicationError) exception).getErrorInfo() : toErrorInfo(exception);
            }
            else {
                // A result with neither a value nor an error still fails, with GENERAL_ERROR and
                // an empty description.
                errorInfo = new ErrorInfo(ErrorInfo.ErrorType.BACKEND_ERROR,
                        new StatusInfo(ErrorCode.GENERAL_ERROR.getCode(), ""));
            }

            throw new SyncException(errorInfo);
        }
        else {
            jsonResponse = result.value;
            // Extract status
            StatusInfo status;
            try {
                JSONObject statusJson = jsonResponse.getJSONObject("status");
                status = new StatusInfo(0);
                status.code = statusJson.getInt("code");
                status.description = statusJson.getString("description");
            } catch (JSONException e) {
                // If code or description is missing or has the wrong type, the whole status is
                // replaced, even when code was already read.
                status = new StatusInfo(
                        ErrorCode.INVALID_RESPONSE.getCode(),
                        "Invalid response (missing status)");
            }

            // Handle status: codes from 30000 upwards are remote errors
            int statusSeverity = status.code / 10000;

            // Integer division means 30001 gives 3 and throws BACKEND_REMOTE_ERROR, while 29999
            // gives 2 and the body is returned. Negative codes give 0 or less and pass.
            if (statusSeverity >= 3) {
                throw new SyncException(new ErrorInfo(
                        ErrorInfo.ErrorType.BACKEND_REMOTE_ERROR,
                        status));
            }
        }

        return jsonResponse;
    }


    public static ErrorInfo toErrorInfo(Exception e) {
        StatusInfo status;
        ErrorInfo.ErrorType severity = ErrorInfo.ErrorType.BACKEND_ERROR;

        // A SyncException keeps its status, but the resulting type is always BACKEND_ERROR,
        // whatever type it had before.
        if (e instanceof SyncException) {
            ErrorInfo errorInfo = ((SyncException) e).getErrorInfo();
            status = errorInfo.status;
        } else {
            String errorLabel = e.getClass().getName();

            // Checks the fully qualified class name case-insensitively and in order, so ssl wins
            // over timeout and both win over plain net. For example,
            // javax.net.ssl.SSLHandshakeException gives HTTP_SSL_PROBLEM,
            // java.net.SocketTimeoutException gives HTTP_TIMEOUT and java.net.UnknownHostException
            // gives HTTP_NETWORK_PROBLEM.
            if (errorLabel.matches("(?i).*net.*ssl.*")) {
                status = new StatusInfo(ErrorCode.HTTP_SSL_PROBLEM.getCode(), e.getLocalizedMessage());
            } else if (errorLabel.matches("(?i).*net.*timeout.*")) {
                status = new StatusInfo(ErrorCode.HTTP_TIMEOUT.getCode(), e.getLocalizedMessage());
            } else if (errorLabel.matches("(?i).*net.*")) {
                status = new StatusInfo(ErrorCode.HTTP_NETWORK_PROBLEM.getCode(), e.getLocalizedMessage());
            } else {
                status = new StatusInfo(ErrorCode.GENERAL_ERROR.getCode(), e.getLocalizedMessage());
            }
        }

        return new ErrorInfo(severity, status);
    }
}

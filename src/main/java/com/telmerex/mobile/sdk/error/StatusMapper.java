/*
 * Turns an ErrorInfo, which is a type plus a StatusInfo code and description, into an SdkStatus
 * that pairs the caller's error value with an ErrorReasonImpl. For most error types the raw
 * integer code is first matched to an internal enum (StatusCode, ErrorCode or ResultCode), and
 * that enum is then mapped to a public SdkError value. Remote and HTTP backend errors instead pass
 * the raw code through. The Exception overload first builds or extracts an ErrorInfo and then
 * delegates to the ErrorInfo overload, so all conversions share one table.
 */
package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason.SdkError;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.model.ErrorCode;
import com.telmerex.mobile.sdk.model2.ResultCode;

// Maps internal error information to the public SDK status and error reason.
public class StatusMapper {
    /**
     * errorInfo and its status must be non-null: the type is switched on, and details.description
     * is read on every path, so a missing status throws a NullPointerException.
     */
    public static SdkStatus toStatus(TelmerexMobileSdkError error, ErrorInfo errorInfo){
        // These defaults survive only for ErrorInfo types with no case below, which end as an
        // SDK_ERROR reason with the GENERAL_ERROR code.
        int errorCode = SdkError.GENERAL_ERROR.getValue();
        TelmerexMobileSdkErrorReason.Type reasonType = TelmerexMobileSdkErrorReason.Type.SDK_ERROR;
        StatusInfo details = errorInfo.status;

        switch (errorInfo.type){
            case CORE_ERROR:
                StatusCode statusCode;
                // Any core code outside this table, such as 99, falls to StatusCode.GENERAL_ERROR.
                switch (details.code){
                    case 0:
                        statusCode = StatusCode.OK;
                        break;
                    case 1:
                        statusCode = StatusCode.GENERAL_ERROR;
                        break;
                    case 2:
                        statusCode = StatusCode.WRONG_PARAMETER;
                        break;
                    case 30:
                        statusCode = StatusCode.SDK_NOT_REGISTERED;
                        break;
                    case 31:
                        statusCode = StatusCode.INTERFACE_NOT_REGISTERED;
                        break;
                    case 21:
                        statusCode = StatusCode.FILE_NOT_FOUND;
                        break;
                    case 20:
                        statusCode = StatusCode.WRONG_FILE_STATE;
                        break;
                    case 22:
                        statusCode = StatusCode.FILE_INVALID;
                        break;
                    case 23:
                        statusCode = StatusCode.FILE_CONVERSION_ERROR;
                        break;
                    case 3:
                        statusCode = StatusCode.NOT_STARTED;
                        break;
                    case 40:
                        statusCode = StatusCode.LC_MESSAGE_TO_BACKEND_QUEUE_FULL;
                        break;
                    case 60:
                        statusCode = StatusCode.INVALID_STORAGE_DATA;
                        break;
                    case 70:
                        statusCode = StatusCode.DEVICE_STORAGE_FULL;
                        break;
                    default:
                        statusCode = StatusCode.GENERAL_ERROR;
                        break;
                }
                // Several internal codes collapse into GENERAL_ERROR, including OK, so a
                // CORE_ERROR with code 0 still reports a general error. For example, code 20
                // becomes WRONG_FILE_STATE and then FILE_IN_WRONG_STATE. A StatusCode constant
                // with no case here keeps the GENERAL_ERROR value set at the top.
                switch (statusCode){
                    case SDK_NOT_REGISTERED:
                        errorCode = SdkError.SDK_NOT_REGISTERED.getValue();
                        break;
                    case INTERFACE_NOT_REGISTERED:
                        errorCode = SdkError.INTERFACE_NOT_REGISTERED.getValue();
                        break;
                    case WRONG_PARAMETER:
                        errorCode = SdkError.WRONG_PARAMETER.getValue();
                        break;
                    case FILE_NOT_FOUND:
                        errorCode = SdkError.FILE_NOT_FOUND.getValue();
                        break;
                    case WRONG_FILE_STATE:
                        errorCode = SdkError.FILE_IN_WRONG_STATE.getValue();
                        break;
                    case FILE_INVALID:
                    case FILE_CONVERSION_ERROR:
                    case GENERAL_ERROR:
                    case OK:
                        errorCode = SdkError.GENERAL_ERROR.getValue();
                        break;
                    case NOT_STARTED:
                        errorCode = SdkError.NOT_STARTED.getValue();
                        break;
                    case LC_MESSAGE_TO_BACKEND_QUEUE_FULL:
                        errorCode = SdkError.LC_MESSAGE_QUEUE_FOR_BACKEND_FULL.getValue();
                        break;
                    case INVALID_STORAGE_DATA:
                        errorCode = SdkError.GENERAL_ERROR.getValue();
                        break;
                    case DEVICE_STORAGE_FULL:
                        errorCode = SdkError.DEVICE_STORAGE_FULL.getValue();
                        break;
                }
                reasonType = TelmerexMobileSdkErrorReason.Type.SDK_ERROR;
                break;
            case BACKEND_ERROR:
                ErrorCode communicationError;
                // Backend codes use their own numbering: 30 means a network problem here but
                // SDK_NOT_REGISTERED under CORE_ERROR, so a code can only be read together with
                // its type.
                switch (details.code){
                    case 30:
                        communicationError = ErrorCode.HTTP_NETWORK_PROBLEM;
                        break;
                    case 31:
                        communicationError = ErrorCode.HTTP_TIMEOUT;
                        break;
                    case 32:
                        communicationError = ErrorCode.HTTP_SSL_PROBLEM;
                        break;
                    case 33:
                        communicationError = ErrorCode.HTTP_SSL_PINNING;
                        break;
                    case 10:
                        communicationError = ErrorCode.INVALID_BACKEND_PARAMETERS;
                        break;
                    case 21:
                        communicationError = ErrorCode.INVALID_RESPONSE;
                        break;
                    case 20:
                        communicationError = ErrorCode.UNKNOWN_OPERATION;
                        break;
                    case 1:
                        communicationError = ErrorCode.GENERAL_ERROR;
                        break;
                    case 0:
                        communicationError = ErrorCode.OK;
                        break;
                    default:
                        communicationError = ErrorCode.GENERAL_ERROR;
                }
                // All transport failures, including network, timeout, SSL, pinning and invalid
                // response, become BACKEND_COMMUNICATION_ERROR. Only code 10 becomes a
                // configuration error. For example, code 31 becomes HTTP_TIMEOUT and then
                // BACKEND_COMMUNICATION_ERROR.
                switch (communicationError){
                    case INVALID_BACKEND_PARAMETERS:
                        errorCode = SdkError.BACKEND_CONFIGURATION_ERROR.getValue();
                        break;
                    case GENERAL_ERROR:
                    case UNKNOWN_OPERATION:
                    case OK:
                        errorCode = SdkError.GENERAL_ERROR.getValue();
                        break;
                    case HTTP_NETWORK_PROBLEM:
                    case HTTP_TIMEOUT:
                    case HTTP_SSL_PROBLEM:
                    case HTTP_SSL_PINNING:
                    case INVALID_RESPONSE:
                        errorCode = SdkError.BACKEND_COMMUNICATION_ERROR.getValue();
                        break;
                }
                reasonType = TelmerexMobileSdkErrorReason.Type.SDK_ERROR;
                break;
            // This is the only branch that gives an OK reason type and the OK code.
            case OK:
                reasonType = TelmerexMobileSdkErrorReason.Type.OK;
                errorCode = SdkError.OK.getValue();
                break;
            // The code is copied without translation, so the reason holds a number in the
            // backend's own scheme rather than an SdkError value. reasonType tells callers which
            // scheme applies.
            case BACKEND_REMOTE_ERROR:
                reasonType = TelmerexMobileSdkErrorReason.Type.BACKEND_ERROR;
                errorCode = details.code;
                break;
            // The same pass-through applies here: a code of 500 under this type stays 500, marked
            // with the HTTP_ERROR reason type.
            case BACKEND_HTTP_ERROR:
                reasonType = TelmerexMobileSdkErrorReason.Type.HTTP_ERROR;
                errorCode = details.code;
                break;
            case RESULT_CODE_ERROR:
                ResultCode resultCode;
                // Codes 10 and 11 are recognised, but like unknown codes they end as GENERAL_ERROR
                // through the default case of the next switch.
                switch (details.code){
                    case 11:
                        resultCode = ResultCode.DEACTIVATE_INTERFACE_ERROR;
                        break;
                    case 1:
                        resultCode = ResultCode.GENERAL_ERROR;
                        break;
                    case 40:
                        resultCode = ResultCode.LC_MESSAGE_QUEUE_FULL;
                        break;
                    case 30:
                        resultCode = ResultCode.FILE_NOT_FOUND;
                        break;
                    case 10:
                        resultCode = ResultCode.ACTIVATE_INTERFACE_ERROR;
                        break;
                    case 50:
                        resultCode = ResultCode.LC_SERVICE0_QUEUE_FULL;
                        break;
                    case 0:
                        resultCode = ResultCode.OK;
                        break;
                    default:
                        resultCode = ResultCode.GENERAL_ERROR;
                }
                // LC_SERVICE0_QUEUE_FULL (code 50) maps to PASSWORD_QUEUE_FULL, and code 40 maps
                // to LC_MESSAGE_QUEUE_FULL.
                switch (resultCode){
                    case FILE_NOT_FOUND:
                        errorCode = SdkError.FILE_NOT_FOUND.getValue();
                        break;
                    case LC_MESSAGE_QUEUE_FULL:
                        errorCode = SdkError.LC_MESSAGE_QUEUE_FULL.getValue();
                        break;
                    case LC_SERVICE0_QUEUE_FULL:
                        errorCode = SdkError.PASSWORD_QUEUE_FULL.getValue();
                        break;
                    default:
                        errorCode = SdkError.GENERAL_ERROR.getValue();
                        break;
                }

                reasonType = TelmerexMobileSdkErrorReason.Type.SDK_ERROR;
                break;
            // This branch covers types with no case above, including the GENERAL_ERROR type built
            // by the Exception overload.
            default:
                errorCode = SdkError.GENERAL_ERROR.getValue();
        }

        // The description is copied on every path, so even an OK reason carries whatever text the
        // StatusInfo holds.
        final String description = details.description;
        ErrorReasonImpl errorReason = new ErrorReasonImpl();
        errorReason.reasonType = reasonType;
        errorReason.errorCode = errorCode;
        errorReason.description = description;

        SdkStatus sdkStatus = new SdkStatus();
        // The error comes from the argument, not from errorInfo, so isSuccess reflects the
        // caller's choice even if the reason reports a failure.
        sdkStatus.error = error;
        sdkStatus.reason = errorReason;

        return sdkStatus;
    }

    /**
     * e must be non-null: for null the instanceof test is false, and the following getMessage call
     * would throw.
     */
    public static SdkStatus toStatus(TelmerexMobileSdkError error, Exception e){
        ErrorInfo errorInfo;

        if (e instanceof CommunicationError){
            CommunicationError communicationError = (CommunicationError) e;

            // A CommunicationError already carries a typed ErrorInfo, so its own code and type
            // drive the mapping above.
            errorInfo = communicationError.getErrorInfo();
        }
        else {
            String msg;

            // A null or empty message is replaced with fallback text, so the description is never
            // empty for these exceptions.
            if (e.getMessage() != null && e.getMessage().length() > 0){
                msg = e.getMessage();
            }
            else {
                msg = "GENERAL ERROR";
            }

            // The GENERAL_ERROR type reaches the default branch above, so the code 1 given here is
            // never read. The result is an SDK_ERROR reason with the GENERAL_ERROR code and msg as
            // its description.
            StatusInfo status2 = new StatusInfo(1, msg);
            errorInfo = new ErrorInfo(ErrorInfo.ErrorType.GENERAL_ERROR, status2);
        }

        return toStatus(error, errorInfo);
    }
}

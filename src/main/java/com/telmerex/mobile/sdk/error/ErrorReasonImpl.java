/*
 * Holds an error reason as public type, numeric code and description fields that callers set
 * directly, and returns them through the TelmerexMobileSdkErrorReason getters. getSdkErrorCode
 * maps the numeric code to an SdkError only for SDK_ERROR reasons, and toString builds a one-line
 * summary from that mapping.
 */
package com.telmerex.mobile.sdk.error;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;

/**
 * Implementation of Telmerex Mobile Sdk Error Reason Interface
 *
 */
public class ErrorReasonImpl implements TelmerexMobileSdkErrorReason {

    /**
     * Type
     */
    public Type reasonType;

    /**
     * Error Code
     */
    public int errorCode;

    /**
     * Description
     */
    public String description;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Type getReasonType() {

        return this.reasonType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getErrorCode() {

        return errorCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final SdkError getSdkErrorCode() {


        // Codes of other reason types are never mapped, so a non-SDK reason with code 0 still
        // yields GENERAL_ERROR rather than OK.
        if( this.reasonType == Type.SDK_ERROR) {

            switch (errorCode) {
                case 0:
                    return SdkError.OK;
                case 1:
                    return SdkError.GENERAL_ERROR;
                case 2:
                    return SdkError.WRONG_PARAMETER;
                case 5:
                    return SdkError.NOT_STARTED;
                case 20:
                    return SdkError.INTERFACE_NOT_REGISTERED;
                case 40:
                    return SdkError.SDK_NOT_REGISTERED;
                case 60:
                    return SdkError.PASSWORD_QUEUE_FULL;
                case 70:
                    return SdkError.DEVICE_STORAGE_FULL;
                case 10:
                    return SdkError.FILE_NOT_FOUND;
                case 11:
                    return SdkError.FILE_IN_WRONG_STATE;
                case 30:
                    return SdkError.BACKEND_CONFIGURATION_ERROR;
                case 31:
                    return SdkError.BACKEND_COMMUNICATION_ERROR;
                case 50:
                    return SdkError.LC_MESSAGE_QUEUE_FULL;
                case 51:
                    return SdkError.LC_MESSAGE_QUEUE_FOR_BACKEND_FULL;
            }
        }

        // Reached for any unlisted code such as 3, for every non-SDK type, and for a null
        // reasonType.
        return SdkError.GENERAL_ERROR;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {

        // A null description is shown as None, so the summary never prints null.
        String desc = this.description == null ? "None" : this.description;

        Type rType   = this.getReasonType();
        // Example: SDK_ERROR with code 60 prints the string form of PASSWORD_QUEUE_FULL, while any
        // other type prints the raw number, 60.
        String error = rType == Type.SDK_ERROR ?
                this.getSdkErrorCode().toString() :
                Integer.toString(this.getErrorCode());

        return "Type: " +  rType + " Error: " + error + " Description: " + desc;

    }
}

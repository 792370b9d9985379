/*
 * Lists ATT error codes from success (0) through insufficient resources (0x11), each constant
 * carrying its numeric code, which getCode returns.
 */
package com.telmerex.mobile.sdk.ble;

/**
 * ATT/GATT Errors
 */
public enum AttError
{
    AttErrorSuccess(0),
    AttErrorInvalidHandle(0x01),
    AttErrorReadNotPermitted(0x02),
    AttErrorWriteNotPermitted(0x03),
    AttErrorInvalidPdu(0x04),
    AttErrorInsufficientAuthentication(0x05),
    AttErrorRequestNotSupported(0x06),
    AttErrorInvalidOffset(0x07),
    AttErrorInsufficientAuthorization(0x08),
    AttErrorPrepareQueueFull(0x09),
    AttErrorAttributeNotFound(0x0A),
    AttErrorAttributeNotLong(0x0B),
    AttErrorInsufficientEncryptionKeySize(0x0C),
    AttErrorInvalidAttributeValueLength(0x0D),
    AttErrorUnlikelyError(0x0E),
    AttErrorInsufficientEncryption(0x0F),
    AttErrorUnsupportedGroupType(0x10),
    AttErrorInsufficientResources(0x11);

    /**
     * The codes run 0 to 0x11 without gaps, so they equal the ordinals, but getCode is the value
     * to use.
     */
    private int code;

    AttError(int code)
    {
        this.code = code;
    }

    public final int getCode()
    {
        return code;
    }
}

package com.quadarix.mapssdk.errors;

/**
 * Named SDK error codes.
 */
public enum MIErrorEnum {
    UNKNOWN_ERROR(20),
    DATALOADER_LOCATIONS_NETWORK_ERROR(1014);

    public final int code;

    MIErrorEnum(int code) {
        this.code = code;
    }
}

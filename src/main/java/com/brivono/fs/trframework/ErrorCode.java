package com.brivono.fs.trframework;

/**
 * Why a Bluetooth peripheral operation failed.
 */
public enum ErrorCode {
    OperationFailed,
    InsufficientResources,
    NotConnected,
    Timeout
}

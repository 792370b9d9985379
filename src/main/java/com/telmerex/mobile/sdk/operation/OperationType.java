package com.telmerex.mobile.sdk.operation;

public enum OperationType {
    SYNCHRONIZE,
    DISPATCH_PUSH,
    ACKNOWLEDGE,
    ERROR
}

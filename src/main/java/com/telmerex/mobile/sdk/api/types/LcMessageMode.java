package com.telmerex.mobile.sdk.api.types;

public enum LcMessageMode {
    PLAIN,
    MACED
}

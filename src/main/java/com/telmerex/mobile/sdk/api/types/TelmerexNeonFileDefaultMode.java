package com.telmerex.mobile.sdk.api.types;

public enum TelmerexNeonFileDefaultMode {
    ALLOW_ALL_FILES,
    DENY_ALL_FILES
}

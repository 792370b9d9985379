package com.telmerex.mobile.sdk.device;

public enum FileDefaultMode {
    GLOBAL_DEFAULT,
    PROJECT_DEFAULT
}

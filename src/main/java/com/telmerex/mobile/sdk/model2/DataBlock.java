package com.telmerex.mobile.sdk.model2;

public enum DataBlock {
    PLAIN,
    ENCRYPTED_MACED_FILE_KEYS
}

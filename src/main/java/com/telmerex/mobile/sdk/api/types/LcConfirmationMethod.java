package com.telmerex.mobile.sdk.api.types;

public enum LcConfirmationMethod {
    NONE,
    EMAIL,
    SMS
}

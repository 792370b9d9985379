package com.telmerex.mobile.sdk.model;

public enum ConfirmationMethod {
    NONE,
    EMAIL,
    SMS
}

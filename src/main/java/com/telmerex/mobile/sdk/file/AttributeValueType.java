package com.telmerex.mobile.sdk.file;

public enum AttributeValueType {
    unknownValue,
    emptyValue,
    stringValue,
    longValue,
    base64Value
}

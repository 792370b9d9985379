package com.telmerex.mobile.sdk.model;

public enum AttributeName {
    displayName,
    icon,
    description,
    vcp,
    rfInterfaceBleEnabled,
    rfInterfaceHceEnabled
}

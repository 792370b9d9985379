package com.telmerex.mobile.sdk.model;

public enum TargetPlugin {
    PL1
}

package com.telmerex.mobile.sdk.api.types;

public interface TelmerexNeonSubFile {
}

package com.telmerex.mobile.sdk.api.listener;

public interface TelmerexMobileSdkBaseEventListener {
}

package com.telmerex.mobile.sdk.api.listener;

import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;

public interface TelmerexMobileSdkEventListener extends TelmerexMobileSdkBaseEventListener {

    void sdkActivatedEvent(long id, TelmerexMobileSdkFileAddressingMode addressingMode, RfInterface rfInterface);

    void sdkDeactivatedEvent(long id, TelmerexMobileSdkFileAddressingMode addressingMode, RfInterface rfInterface);

    void sdkRfInterfaceChangeEvent(RfInterface rfInterface, RfInterfaceState state);
}

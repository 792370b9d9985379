package com.telmerex.mobile.sdk.marker;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class PluginException extends CommunicationError {
    public PluginException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}

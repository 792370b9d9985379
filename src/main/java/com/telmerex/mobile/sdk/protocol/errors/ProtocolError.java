/*
 * CommunicationError subtype built only from an ErrorInfo; it has no cause constructor.
 */
package com.telmerex.mobile.sdk.protocol.errors;

import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class ProtocolError extends CommunicationError {
    public ProtocolError(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}

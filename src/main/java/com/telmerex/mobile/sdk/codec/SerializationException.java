/*
 * Defines the exception Serializer throws, built only from an ErrorInfo; getError is final and
 * simply returns what CoreException stores.
 */
package com.telmerex.mobile.sdk.codec;

import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class SerializationException extends CoreException {

    public SerializationException(final ErrorInfo error) {
        super(error);
    }

    @Override
    public final ErrorInfo getError() {
        return super.getError();
    }


}

/*
 * Forwards every ErrorCallback.onError to service.onRemoveFileResult with the same ErrorInfo; the
 * service field must be set first.
 */
package com.telmerex.mobile.sdk.bridge;

import com.telmerex.mobile.sdk.callbacks.ErrorCallback;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core2.ErrorInfo;

public class EventAdapter implements ErrorCallback {
    public SdkApi service;

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.service.onRemoveFileResult(errorInfo);
    }
}

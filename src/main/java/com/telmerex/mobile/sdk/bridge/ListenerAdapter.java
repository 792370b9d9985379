/*
 * Implements SdkListener by passing each callback, with its ErrorInfo and any id string unchanged,
 * to the matching method on the public SdkApi field service. onError is the one exception to the
 * matching names: it goes to service.notifyError.
 */
package com.telmerex.mobile.sdk.bridge;

import com.telmerex.mobile.sdk.callbacks.SdkListener;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.ServiceException;

public class ListenerAdapter implements SdkListener {
    /**
     * No constructor sets this field, and every callback dereferences it, so any callback that
     * arrives while it is still null throws NullPointerException.
     */
    public SdkApi service;

    @Override
    public final void onUnregistered(ErrorInfo errorInfo) {
        this.service.onUnregistered(errorInfo);
    }

    @Override
    public final void onRegistered(ErrorInfo errorInfo, String deviceId) throws ServiceException {
        // onRegistered is the only callback that can throw. It rewraps SdkOperationException with its
        // ErrorInfo and keeps the cause.
        try {
            service.onRegistered(errorInfo, deviceId);
        } catch (SdkOperationException ex) {
            throw new ServiceException(ex.getErrorInfo(), ex);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.service.notifyError(errorInfo);
    }

    @Override
    public final void onRegisterFailed(ErrorInfo errorInfo) {
        this.service.onRegisterFailed(errorInfo);
    }

    /**
     * mobileAppInstanceId is handed on as given, and this method does no null or format check on
     * it.
     */
    @Override
    public final void onRegistrationInitiated(ErrorInfo errorInfo, String mobileAppInstanceId) {
        this.service.onRegistrationInitiated(errorInfo, mobileAppInstanceId);
    }

    @Override
    public final void onDeviceInfoUpdated(ErrorInfo errorInfo) {
        this.service.onDeviceInfoUpdated(errorInfo);
    }
}

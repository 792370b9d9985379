package com.telmerex.mobile.sdk.callbacks;

import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.ServiceException;

/**
 * Answers of the backend to the registration and device requests.
 */
public interface SdkListener {
    void onRegistrationInitiated(ErrorInfo errorInfo, String mobileAppInstanceId);

    void onError(ErrorInfo errorInfo);

    void onRegistered(ErrorInfo errorInfo, String deviceId) throws ServiceException;

    void onRegisterFailed(ErrorInfo errorInfo);

    void onUnregistered(ErrorInfo errorInfo);

    void onDeviceInfoUpdated(ErrorInfo errorInfo);
}

/*
 * Implements ConfigStore by mapping loadMessages to service.resetTransport, clearMessages to
 * service.reset and getMessages to service.getLcMessagesJson. Any SdkOperationException is
 * rethrown as a ServiceException built from its ErrorInfo alone.
 */
package com.telmerex.mobile.sdk.bridge;

import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core2.ServiceException;
import com.telmerex.mobile.sdk.storage3.ConfigStore;

import org.json.JSONArray;

public class SessionAdapter implements ConfigStore {
    public SdkApi service;

    @Override
    public final void loadMessages() throws ServiceException {
        try {
            service.resetTransport();
        } catch (SdkOperationException ex) {
            throw new ServiceException(ex.getErrorInfo());
        }
    }

    @Override
    public final void clearMessages() throws ServiceException {
        try {
            service.reset();
        } catch (SdkOperationException ex) {
            throw new ServiceException(ex.getErrorInfo());
        }
    }

    @Override
    public final JSONArray getMessages() throws ServiceException {
        JSONArray result = null;
        try {
            // The array is returned exactly as service gives it, so a null from getLcMessagesJson
            // stays null.
            result = service.getLcMessagesJson();
        } catch (SdkOperationException e) {
            throw new ServiceException(e.getErrorInfo());
        }

        return result;
    }
}

/*
 * Implements LocalStore by passing each call to the public SdkApi field service, which must be
 * assigned before any method runs. Any SdkOperationException from service is rethrown as a
 * ServiceException carrying the same ErrorInfo, with the original exception as its cause.
 */
package com.telmerex.mobile.sdk.bridge;

import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core2.ServiceException;
import com.telmerex.mobile.sdk.model.FileInfo;
import com.telmerex.mobile.sdk.model.FileMessage;
import com.telmerex.mobile.sdk.storage3.LocalStore;

import java.util.List;

public class CommandAdapter implements LocalStore {
    public SdkApi service;

    @Override
    public final List<FileInfo> getFileInfos() throws ServiceException {
        List<FileInfo> set = null;
        try {
            // The list is returned exactly as service.getRecords gives it, so a null from there
            // comes back as null.
            set = service.getRecords();
        } catch (SdkOperationException ex) {
            throw new ServiceException(ex.getErrorInfo(), ex);
        }
        return set;
    }

    @Override
    public final void applyMessage(FileMessage content) throws ServiceException {
        try {
            service.applyFileMessage(content);
        } catch (SdkOperationException ex) {
            throw new ServiceException(ex.getErrorInfo(), ex);
        }
    }
}

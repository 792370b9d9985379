/*
 * Local file store used by sync: its file infos go into each request, and each received file
 * message is applied to it.
 */
package com.telmerex.mobile.sdk.storage3;

import com.telmerex.mobile.sdk.core2.ServiceException;
import com.telmerex.mobile.sdk.model.FileInfo;
import com.telmerex.mobile.sdk.model.FileMessage;

import java.util.List;

public interface LocalStore {
    List<FileInfo> getFileInfos() throws ServiceException;

    void applyMessage(FileMessage message) throws ServiceException;
}

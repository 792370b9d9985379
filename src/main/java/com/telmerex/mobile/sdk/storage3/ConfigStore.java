package com.telmerex.mobile.sdk.storage3;

import com.telmerex.mobile.sdk.core2.ServiceException;

import org.json.JSONArray;

/**
 * The LC messages waiting to go to the backend with the next synchronisation.
 */
public interface ConfigStore {
    void loadMessages() throws ServiceException;

    JSONArray getMessages() throws ServiceException;

    void clearMessages() throws ServiceException;
}

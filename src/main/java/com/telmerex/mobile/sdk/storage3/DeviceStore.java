package com.telmerex.mobile.sdk.storage3;

import com.telmerex.mobile.sdk.core2.ServiceException;

import org.json.JSONArray;

public interface DeviceStore {
    JSONArray processSeOperations(JSONArray seOperations) throws ServiceException;
}

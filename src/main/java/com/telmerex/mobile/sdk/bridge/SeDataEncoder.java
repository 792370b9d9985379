/*
 * Builds a new JSON array that keeps the input order one to one, replacing each command's seData
 * string with service.resolveAlias of it and keeping operationId alongside. The first bad element
 * stops the whole call and nothing partial is returned. A JSON error becomes a GENERAL_ERROR
 * ServiceException with status code 1, and an SdkOperationException is rethrown with its own
 * ErrorInfo.
 */
package com.telmerex.mobile.sdk.bridge;

import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.ServiceException;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.storage3.DeviceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeDataEncoder implements DeviceStore {
    public SdkApi service;

    @Override
    public final JSONArray processSeOperations(JSONArray commands) throws ServiceException {
        JSONArray result = new JSONArray();
        String resolvedAlias;

        for (int i = 0; i < commands.length(); i++) {
            JSONObject cmd;
            try {
                // getJSONObject, getString and getLong each throw JSONException for a non-object
                // element or a missing key. For example, an element {"seData":"x"} with no
                // operationId fails at that index.
                cmd = commands.getJSONObject(i);

                String seData = cmd.getString("seData");

                long operationId = cmd.getLong("operationId");
                resolvedAlias = service.resolveAlias(seData);
                JSONObject obj = new JSONObject();
                obj.put("seData", resolvedAlias);
                obj.put("operationId", operationId);

                result.put(obj);
            } catch (JSONException e) {
                final StatusInfo status = new StatusInfo(1, "Error while encode se commands");
                ErrorInfo errorInfo = new ErrorInfo(ErrorInfo.ErrorType.GENERAL_ERROR, status);
                throw new ServiceException(errorInfo, e);
            } catch (SdkOperationException ex) {
                throw new ServiceException(ex.getErrorInfo(), ex);
            }
        }
        return result;
    }
}

/*
 * Receives a RequestResult holding either a parsed JSON object or the exception.
 */
package com.telmerex.mobile.sdk.json;

import com.telmerex.mobile.sdk.network.RequestResult;

import org.json.JSONObject;

public interface JsonCallback {
  public void onResult(RequestResult<JSONObject> result);
}

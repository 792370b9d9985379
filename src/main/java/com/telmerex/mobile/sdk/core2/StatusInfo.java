/*
 * Holds a mutable status code and description. The no-argument constructor gives code 0 with "OK",
 * and toJson writes both fields under "code" and "description".
 */
package com.telmerex.mobile.sdk.core2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class contains a status code and its description.
 */
public final class StatusInfo {

    public int code;
    public String description;

    public StatusInfo() {
        this.code = 0;
        this.description = "OK";
    }

    public StatusInfo(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public StatusInfo(int code) {}

    public static JSONObject toJson(StatusInfo status) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("code", status.code);
        // A null description is left out of the JSON, because org.json's put removes the key when
        // the value is null.
        info.put("description", status.description);
        return info;
    }

    @Override
    public final String toString() {
        return "code: " + code + ", description: " + description;
    }
}

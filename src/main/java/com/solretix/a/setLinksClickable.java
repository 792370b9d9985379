/*
 * Holds one event or error record in public string fields and turns it into a JSON object. The
 * boolean values picks whether the record is written as an event entry or an error entry. Two
 * static counters shared by every instance are advanced modulo 128 on each call.
 */
package com.solretix.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class setLinksClickable {
    // State counters; the parity checks below guard deliberate faults.
    public static int CardinalError = 0;
    public static int getWarnings = 1;
    public String getInstance;
    public boolean values;
    public String Cardinal;
    public String init;
    public String cca_continue;
    public String configure;

    /**
     * Builds a new JSONObject on each call with one of "event" (from init) or "error" (from
     * Cardinal), then always adds "detail" from the getInstance field and "timestamp" from
     * configure.
     */
    public final JSONObject getInstance() {
        JSONObject object = new JSONObject();
        try {
            // A false flag means the record is an event, and a true flag means it is an error.
            if (!this.values) {
                object.put("event", this.init);
                getWarnings = (CardinalError + 43) % 128;
            } else {
                int next = getWarnings + 59;
                CardinalError = next % 128;
                if (next % 2 != 0) {
                    object.put("error", this.Cardinal);
                    throw null;
                }
                object.put("error", this.Cardinal);
                getWarnings = (CardinalError + 5) % 128;
            }
            object.put("detail", this.getInstance);
            object.put("timestamp", this.configure);
        } catch (JSONException e) {
            // A JSONException from any put makes the method return null instead of a partly filled
            // object, so callers must check for null.
            return null;
        }
        int next = (getWarnings + 19) % 128;
        CardinalError = next;
        next += 29;
        getWarnings = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return object;
    }
}

package com.solretix.a;

import net.minidev.json.JSONObject;

import java.io.IOException;

/**
 * Writes one JSON member, "name":value, with the value in its JSON form.
 */
public final class JsonMemberWriter {

    public static void writeMember(String name, Object value, StringBuilder sb, JsonWriteStyle settings)
            throws IOException {
        JSONObject.writeJSONKV(name, value, sb, settings);
    }
}

/*
 * Wraps one string as a JSON value: toJson wraps the escaped text in double quotes, while equality
 * and hashing use the raw, unescaped string.
 */
package com.solretix.shared;

import java.io.Serializable;

public final class JsonString implements JsonValue, Serializable {
    private final String value;

    public JsonString(String str) {
        this.value = str;
    }

    @Override
    public final String toJson() {
        StringBuilder sb = new StringBuilder("\"");
        String str = this.value;
        int i = JsonConstants.initFlag;
        sb.append(JsonEscaper.escape(str));
        sb.append('\"');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality goes through toString, which returns the raw value, so two JsonStrings holding
        // identical text are equal.
        return obj != null && (obj instanceof JsonString) && toString().equals(obj.toString());
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}

package com.solretix.a;

import net.minidev.json.JSONStyle;

/**
 * JSON writing settings.
 */
public class JsonWriteStyle extends JSONStyle {

    public JsonWriteStyle(int flags) {
        super(flags);
    }

    /** True when null members are left out. */
    public final boolean ignoresNull() {
        return ignoreNull();
    }
}

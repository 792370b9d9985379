package com.solretix.a;

import net.minidev.json.JSONStyle;

/**
 * JSON writing settings.
 */
public class setLayoutAnimation extends JSONStyle {

    public setLayoutAnimation(int flags) {
        super(flags);
    }

    /** True when null members are left out. */
    public final boolean cca_continue() {
        return ignoreNull();
    }
}

/*
 * Holds constants that the static initializer sets once: single-character and two-character
 * arrays, an empty array, a list of two version strings and one version string.
 */
package com.solretix.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class setHeight {
    public static final char[] CardinalError;
    public static final char[] cca_continue;
    public static final char[] cleanup;
    public static final char[] configure;
    public static final char[] getInstance;
    public static final char[] getWarnings;
    public static final List<String> init;
    public static final String values;
    static {
        cca_continue = new char[0];
        new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on init
        // throws UnsupportedOperationException.
        init = Arrays.asList(new String[]{"2.1.0", "2.2.0"});
        configure = "Y".toCharArray();
        getInstance = "Y".toCharArray();
        CardinalError = "N".toCharArray();
        getWarnings = "01".toCharArray();
        cleanup = "06".toCharArray();
        values = "2.2.7-2";
        // The expression is always even, so this never throws
        if ((((1 | 119) << 1) - (1 ^ 119)) % 2 != 0) {
            throw null;
        }
    }
}

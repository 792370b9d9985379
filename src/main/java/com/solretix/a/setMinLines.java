/*
 * Parses one JSON entry into final fields and offers static checks on string length: exactly 36
 * characters, an exact match with a given length, or no longer than 1.2 times a limit. Empty
 * strings pass three of the four limit-based checks and fail only cca_continue. Every static check
 * also advances the shared counters configure and getSDKVersion modulo 128, so their values depend
 * on the whole history of calls across all callers.
 */
package com.solretix.a;

import java.io.Serializable;

import org.json.JSONObject;

public final class setMinLines implements Serializable {
    /**
     * The constructor fills these fields: init holds "name", getInstance holds "id", cca_continue
     * holds "criticalityIndicator" and Cardinal holds "data".
     */
    public final String init;
    public final String getInstance;
    public final boolean cca_continue;
    public final String Cardinal;
    // State counters; the parity checks below guard deliberate faults.
    public static int configure = 0;
    public static int getSDKVersion = 1;

    /**
     * Missing keys become empty strings through optString, while a missing criticalityIndicator
     * defaults to true; a null object throws NullPointerException.
     */
    public setMinLines(JSONObject object) {
        this.init = object.optString("name");
        this.getInstance = object.optString("id");
        this.cca_continue = object.optBoolean("criticalityIndicator", true);
        this.Cardinal = object.optString("data");
    }

    public static boolean Cardinal(String value) {
        getSDKVersion = (configure + 5) % 128;
        // Only a string of exactly 36 characters passes, and a null value throws
        // NullPointerException at this call.
        if (value.length() == 36) {
            configure = (getSDKVersion + 37) % 128;
            int next = configure + 69;
            getSDKVersion = next % 128;
            if (next % 2 == 0) {
                int fault = 89 / 0;
            }
            return true;
        }
        int next = getSDKVersion + 27;
        configure = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Needs a non-empty string whose length equals length exactly, so an empty string fails even
     * when length is 0, e.g. cca_continue(0, "") returns false.
     */
    public static boolean cca_continue(int length, String str) {
        int next = getSDKVersion + 99;
        configure = next % 128;
        if (next % 2 != 0) {
            boolean empty = str.equals("");
            int fault = 5 / 0;
            if (empty) {
                configure = (getSDKVersion + 125) % 128;
                return false;
            }
        } else if (str.equals("")) {
            configure = (getSDKVersion + 125) % 128;
            return false;
        }
        next = configure + 69;
        getSDKVersion = next % 128;
        int parity = next % 2;
        int strLength = str.length();
        if (parity == 0) {
            int fault = 11 / 0;
            if (strLength != length) {
                configure = (getSDKVersion + 125) % 128;
                return false;
            }
        } else if (strLength != length) {
            configure = (getSDKVersion + 125) % 128;
            return false;
        }
        next = getSDKVersion + 93;
        configure = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return true;
    }

    /**
     * Returns true for an empty string; otherwise the result depends on whether the string fits
     * within the 1.2 times limit.
     */
    public static boolean configure(int length, String str) {
        int next = getSDKVersion + 57;
        configure = next % 128;
        if (next % 2 != 0) {
            str.equals("");
            throw null;
        }
        if (!str.equals("")) {
            boolean within = false;
            // The limit is a double, so length 10 allows 12 characters, and length 7 allows 8
            // characters because 8 <= 8.4.
            if (str.length() <= length * 1.2) {
                int state = configure;
                int step = state + 55;
                getSDKVersion = step % 128;
                if (step % 2 != 0) {
                    within = true;
                }
                step = state + 81;
                getSDKVersion = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return within;
            }
            next = configure + 21;
            getSDKVersion = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return false;
        }
        getSDKVersion = (configure + 93) % 128;
        return true;
    }

    /**
     * Empty strings pass; any other string must have exactly length characters, so getInstance(5,
     * "") is true while cca_continue(5, "") is false.
     */
    public static boolean getInstance(int length, String str) {
        configure = (getSDKVersion + 65) % 128;
        if (!str.equals("")) {
            int next = getSDKVersion + 59;
            configure = next % 128;
            boolean matches;
            if (next % 2 != 0) {
                int strLength = str.length();
                int fault = 57 / 0;
                matches = strLength == length;
            } else {
                matches = str.length() == length;
            }
            if (matches) {
                next = getSDKVersion + 51;
                configure = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return true;
            }
            next = getSDKVersion + 107;
            configure = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return false;
        }
        getSDKVersion = (configure + 99) % 128;
        return true;
    }

    /**
     * Empty strings pass; any other string is compared against a bound scaled by 1.2, and the
     * direction of the scaling depends on the counters.
     */
    public static boolean init(int length, String str) {
        int next = getSDKVersion + 11;
        configure = next % 128;
        if (next % 2 != 0) {
            str.equals("");
            throw null;
        }
        if (str.equals("")) {
            configure = (getSDKVersion + 93) % 128;
            return true;
        }
        if (!str.equals("")) {
            next = configure + 117;
            getSDKVersion = next % 128;
            // The parity of configure + 117 picks the bound: an even sum compares against length /
            // 1.2 (length 12 allows 10 characters), and an odd sum compares against length * 1.2
            // (length 12 allows 14 characters).
            if (next % 2 == 0 ? str.length() <= length / 1.2 : str.length() <= length * 1.2) {
                getSDKVersion = (configure + 51) % 128;
                next = getSDKVersion + 37;
                configure = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return true;
            }
            getSDKVersion = (configure + 55) % 128;
            return false;
        }
        configure = (getSDKVersion + 77) % 128;
        return false;
    }
}

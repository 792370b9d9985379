package com.brivono.fs.trframework;

public abstract class DSASigner$noneDSA {

    /**
     * Two attributes match when both types are equal and the values are equal ignoring case and
     * surrounding spaces; two nulls match.
     */
    public static boolean cca_continue(DSASigner$dsaSha3_256 a, DSASigner$dsaSha3_256 b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.configure.equals(b.configure) && a.value.trim().equalsIgnoreCase(b.value.trim());
    }
}

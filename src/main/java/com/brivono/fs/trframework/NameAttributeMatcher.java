package com.brivono.fs.trframework;

public abstract class NameAttributeMatcher {

    /**
     * Two attributes match when both types are equal and the values are equal ignoring case and
     * surrounding spaces; two nulls match.
     */
    public static boolean matches(NameAttribute a, NameAttribute b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.type.equals(b.type) && a.value.trim().equalsIgnoreCase(b.value.trim());
    }
}

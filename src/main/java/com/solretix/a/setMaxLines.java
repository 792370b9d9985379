/*
 * Two public static int counters with no methods: values starts at 1 and getSDKVersion at 0.
 */
package com.solretix.a;

public final class setMaxLines {
    public static int values = 1;
    public static int getSDKVersion = 0;
}

package com.brivono.fs.trframework;

/**
 * Holds no state; its class monitor is taken where a JSON value fails to convert.
 */
public final class ErrorLog {
    public static int $r8$clinit;
}

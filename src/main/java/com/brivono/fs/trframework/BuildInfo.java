package com.brivono.fs.trframework;

/**
 * Holds no state; its class monitor is taken by callers that only need a memory barrier.
 */
public final class BuildInfo {
    public static int $r8$clinit;
}

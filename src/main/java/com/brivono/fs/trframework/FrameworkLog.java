package com.brivono.fs.trframework;

/**
 * Holds no state; its class monitor is taken where a callback's failure is swallowed.
 */
public final class FrameworkLog {
}

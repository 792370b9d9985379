package com.solretix.shared;

/**
 * Shared state of the JSON writers.
 */
public final class JsonConstants {
    public static int initFlag = 0;
}

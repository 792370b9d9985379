/*
 * Lazily creates one shared InstanceHolder and logs each request, while stepping two counters that
 * decide whether the call succeeds.
 */
package com.solretix.core;

import android.annotation.SuppressLint;

public final class InstanceHolder {
    public static int flowCounter = 0;
    public static int flowState = 1;
    public static SdkLogger logger;
    @SuppressLint({"StaticFieldLeak"})
    public static InstanceHolder instance;

    public static synchronized void getInstance() {
        int state = flowState;
        int i = state & 115;
        // This equals state + 115, because the AND and OR parts add back to the sum; the initial 1
        // gives 116, which is even.
        int i1 = i - ~(state ^ 115 | i) - 1;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            logger = SdkLogger.getInstance();
            logger.log("getInstance called");
            if (instance == null) {
                instance = new InstanceHolder();
                logger.log("Instance created");
                int i2 = flowCounter;
                flowState = (((i2 | 15) << 1) - (i2 ^ 15)) % 128;
            }
            int i3 = flowCounter;
            int masked = i3 & 79;
            int combined = -(-(i3 ^ 79 | masked));
            // Sets flowState to (flowCounter + 79) mod 128. An even counter keeps it odd, so the
            // throw below is reached only when flowState holds an even value.
            flowState = ((masked & combined) + (combined | masked)) % 128;
            return;
        }
        logger = SdkLogger.getInstance();
        logger.log("getInstance called");
        // An odd state always fails here
        throw new NullPointerException();
    }
}

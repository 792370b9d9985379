package com.quadarix.mapssdk;

import java.util.Locale;

/**
 * Kinds of ways in the route graph, with a code and a walking speed for each.
 */
final class Highway {

    private static final String[] NAMES = {"unclassified", "residential", "footway", "service",
            "ramp", "steps", "escalator", "travelator", "elevator", "wheelchairramp", "wheelchairlift", "ladder"};
    /** meters per second, by code */
    private static final double[] SPEEDS = {1.0, 1.0, 1.0, 1.0, 0.9, 0.5, 0.5, 1.5, 1.0, 0.9, 1.0, 0.3};

    private Highway() {}

    /**
     * @return the code of the highway name, 0 (unclassified) for an unknown or null name
     */
    static int toCode(String highway) {
        if (highway != null) {
            String name = highway.toLowerCase(Locale.ROOT);
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(name)) {
                    return i;
                }
            }
        }
        return 0;
    }

    static double toSpeed(String highway) {
        return SPEEDS[toCode(highway)];
    }
}

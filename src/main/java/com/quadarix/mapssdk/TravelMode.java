package com.quadarix.mapssdk;

import java.util.Locale;

/**
 * Travel modes and the vehicle bit of each.
 */
public final class TravelMode {

    public static final String MODE_WALKING = "walking";
    public static final String MODE_BICYCLING = "bicycling";
    public static final String MODE_DRIVING = "driving";
    public static final String MODE_TRANSIT = "transit";

    static final int WALKING = 1;
    static final int BICYCLING = 2;
    static final int DRIVING = 4;
    static final int TRANSIT = 8;

    private TravelMode() {}

    /**
     * @return the vehicle bit of a travel mode, 0 for an unknown or null mode
     */
    static int toVehicle(String mode) {
        if (mode == null) {
            return 0;
        }
        switch (mode.toLowerCase(Locale.ROOT)) {
            case MODE_WALKING:
                return WALKING;
            case MODE_BICYCLING:
                return BICYCLING;
            case MODE_DRIVING:
                return DRIVING;
            case MODE_TRANSIT:
                return TRANSIT;
            default:
                return 0;
        }
    }
}

package com.quadarix.mapssdk;

/**
 * Turn instructions from the change of bearing between two steps.
 */
final class Maneuver {

    private Maneuver() {}

    /**
     * @param bearing the change of bearing in degrees, -180 to 180, positive to the right
     */
    static String getManeuver(float bearing) {
        float abs = Math.abs(bearing);
        String side = bearing < 0 ? "left" : "right";
        if (abs < 20) {
            return "straight";
        } else if (abs < 45) {
            return "turn-slight-" + side;
        } else if (abs < 135) {
            return "turn-" + side;
        } else if (abs < 170) {
            return "turn-sharp-" + side;
        }
        return "uturn-" + side;
    }
}

package com.quadarix.livesdk;

/**
 * Whether a location (a room, a desk) is free.
 */
public class AvailabilityProperty extends LiveUpdate {

    final boolean available;

    public AvailabilityProperty(boolean available, LiveUpdate update) {
        super(update);
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}

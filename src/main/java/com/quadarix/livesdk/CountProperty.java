package com.quadarix.livesdk;

/**
 * A count of things in a location.
 */
public class CountProperty extends LiveUpdate {

    final int count;

    public CountProperty(int count, LiveUpdate update) {
        super(update);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

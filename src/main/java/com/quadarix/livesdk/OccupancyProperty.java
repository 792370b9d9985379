package com.quadarix.livesdk;

/**
 * The number of people in a location; -1 when the count is not known.
 */
public class OccupancyProperty extends LiveUpdate {

    final int nrOfPeople;

    public OccupancyProperty(int nrOfPeople, LiveUpdate update) {
        super(update);
        this.nrOfPeople = nrOfPeople;
    }

    public int getNrOfPeople() {
        return nrOfPeople;
    }
}

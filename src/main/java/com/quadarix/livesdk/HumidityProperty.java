package com.quadarix.livesdk;

/**
 * The relative humidity of a location in percent.
 */
public class HumidityProperty extends LiveUpdate {

    final double relativeHumidity;

    public HumidityProperty(double relativeHumidity, LiveUpdate update) {
        super(update);
        this.relativeHumidity = relativeHumidity;
    }

    public double getRelativeHumidity() {
        return relativeHumidity;
    }

    public String getRelativeHumidtyString() {
        return Math.round(relativeHumidity) + " %";
    }
}

package com.quadarix.livesdk;

/**
 * The CO2 level of a location in parts per million.
 */
public class CO2Property extends LiveUpdate {

    final double ppm;

    public CO2Property(double ppm, LiveUpdate update) {
        super(update);
        this.ppm = ppm;
    }

    public double getPPM() {
        return ppm;
    }

    public String getPPMStringAsWholeNumber() {
        return Math.round(ppm) + " ppm";
    }
}

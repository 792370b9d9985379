/*
 * A LiveUpdate holding an integer temperature that the conversions treat as kelvin, with rounded
 * Celsius and Fahrenheit values and a display string chosen by the default locale's country.
 */
package com.quadarix.livesdk;

import java.util.Locale;

public class TemperatureProperty extends LiveUpdate {
    int temperature;

    public TemperatureProperty( int temperature, LiveUpdate topic ) {
        super( topic );
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }
    public int getTemperatureInCelsius() {
        // 300 gives 300 - 273.16 = 26.84, which rounds to 27.
        return (int)Math.round(getTemperature() - 273.16);
    }

    public int getTemperatureInFahrenheit() {
        // 300 gives 300 * 9 / 5 - 459.67 = 80.33, which rounds to 80.
        return (int)Math.round(getTemperature() * 9.0 / 5.0 - 459.67);
    }
    public String getLocalizedString() {
        String countryCode = Locale.getDefault().getCountry();
        // Only these five country codes get Fahrenheit. Any other code, including an empty one,
        // gets Celsius.
        switch (countryCode) {
            case "BS":
            case "BZ":
            case "KY":
            case "PW":
            case "US":
                return getTemperatureInFahrenheit() + " °F";
            default:
                return getTemperatureInCelsius() + " °C";
        }
    }
}

package com.quadarix.livesdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A live value of a location for one domain type ("occupancy", "availability", "temperature",
 * ...), with the properties the value is made of.
 */
public class LiveUpdate {

    @SerializedName("id") String id;
    @SerializedName("domainType") String domainType;
    @SerializedName("timestamp") String timestamp;
    @SerializedName("properties") Map<String, Object> properties = new HashMap<>();

    public LiveUpdate(LiveUpdate other) {
        this.id = other.id;
        this.domainType = other.domainType;
        this.timestamp = other.timestamp;
        this.properties = other.properties;
    }

    /**
     * An update from a Cisco DNA count: the number of people in the location.
     */
    public LiveUpdate(CiscoDNAEntry entry) {
        this.id = entry.locationId;
        this.domainType = "occupancy";
        this.timestamp = entry.timestamp;
        this.properties.put("nrOfPeople", (double) entry.count);
    }

    public String getId() {
        return id;
    }

    public String getDomainType() {
        return domainType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    private double number(String key) {
        Object value = properties != null ? properties.get(key) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : value != null ? Double.parseDouble(value.toString()) : 0;
    }

    public OccupancyProperty getOccupancyProperties() {
        return new OccupancyProperty((int) number("nrOfPeople"), this);
    }

    public AvailabilityProperty getAvailabilityProperty() {
        Object value = properties != null ? properties.get("available") : null;
        return new AvailabilityProperty(value != null && Boolean.parseBoolean(value.toString()), this);
    }

    public TemperatureProperty getTemperatureProperty() {
        return new TemperatureProperty((int) Math.round(number("temperatureKelvin")), this);
    }

    public CountProperty getCountProperty() {
        return new CountProperty((int) number("count"), this);
    }

    public CO2Property getCO2Property() {
        return new CO2Property(number("ppm"), this);
    }

    public HumidityProperty getHumidityProperty() {
        return new HumidityProperty(number("relativeHumidity"), this);
    }
}

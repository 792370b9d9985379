/*
 * Carries the parameters of a hotel lookup as a serializable bean with getters and setters that
 * store values unchanged. The shorter constructor sets the radius, prediction type, prediction
 * group type and Id, leaving both geohash strings and SearchSessionToken null. The longer
 * constructor sets all seven fields.
 */
package ag.app.android.Model.Hotel.Booking.Grab;

import java.io.Serializable;

public class HotelInfoRequestModel implements Serializable {
    private String GeoHashExtended;
    private String GeoHash;
    /**
     * This holds whole kilometres only. A 2.5 km radius cannot be stored and must be turned into 2
     * or 3 before it is set.
     */
    private int RadiusInKilometers;
    private String SearchSessionToken;
    private String PredictionType;
    private String PredictionGroupType;
    private String Id;

    public String getGeoHash() {
        return GeoHash;
    }

    public String getGeoHashExtended() {
        return GeoHashExtended;
    }

    public String getId() {
        return Id;
    }

    public String getPredictionGroupType() {
        return PredictionGroupType;
    }

    public String getPredictionType() {
        return PredictionType;
    }

    public int getRadiusInKilometers() {
        return RadiusInKilometers;
    }

    public String getSearchSessionToken() {
        return SearchSessionToken;
    }

    public void setGeoHash(String geoHash) {
        GeoHash = geoHash;
    }

    public void setGeoHashExtended(String geoHashExtended) {
        GeoHashExtended = geoHashExtended;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setPredictionGroupType(String predictionGroupType) {
        PredictionGroupType = predictionGroupType;
    }

    public void setPredictionType(String predictionType) {
        PredictionType = predictionType;
    }

    public void setRadiusInKilometers(int radiusInKilometers) {
        RadiusInKilometers = radiusInKilometers;
    }

    public void setSearchSessionToken(String searchSessionToken) {
        SearchSessionToken = searchSessionToken;
    }

    /**
     * Radius is the first argument here but the third in the seven-argument constructor, so
     * arguments cannot be moved between the two by position.
     */
    public HotelInfoRequestModel(int radiusInKilometers, String predictionType, String predictionGroupType, String id) {
        RadiusInKilometers = radiusInKilometers;
        PredictionType = predictionType;
        PredictionGroupType = predictionGroupType;
        Id = id;
    }

    public HotelInfoRequestModel(String geoHashExtended, String geoHash, int radiusInKilometers,
                                 String searchSessionToken, String predictionType, String predictionGroupType, String id) {
        GeoHashExtended = geoHashExtended;
        GeoHash = geoHash;
        RadiusInKilometers = radiusInKilometers;
        SearchSessionToken = searchSessionToken;
        PredictionType = predictionType;
        PredictionGroupType = predictionGroupType;
        Id = id;
    }

    /**
     * All strings start null and the radius starts at 0 until setters run.
     */
    public HotelInfoRequestModel() {
    }
}

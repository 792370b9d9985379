/*
 * Holds a location suggestion as four Strings: a prediction type, a prediction group type, a
 * description and an id. The class has nothing beyond accessors and is Serializable. The type
 * fields are free text, with no enum or check limiting their values.
 */
package ag.app.android.Model.Hotel.Booking.FutureTrips;

import java.io.Serializable;

public class LocationPrediction implements Serializable {

    private String PredictionType;
    private String PredictionGroupType;
    private String Description;
    private String Id;

    public LocationPrediction() {
    }

    public String getDescription() {
        return Description;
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

    public void setDescription(String description) {
        Description = description;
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

    /**
     * The order is predictionType, predictionGroupType, description, id; all four are String, so a
     * swap compiles silently.
     */
    public LocationPrediction(String predictionType, String predictionGroupType, String description, String id) {
        PredictionType = predictionType;
        PredictionGroupType = predictionGroupType;
        Description = description;
        Id = id;
    }
}

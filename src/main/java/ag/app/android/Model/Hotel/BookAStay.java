/*
 * Holds four strings: an id, a search term, a prediction group type and a prediction type, with
 * plain getters and setters and no logic.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class BookAStay implements Serializable {
    private String Id;

    public String getId() {
        return Id;
    }

    public String getPredictionGroupType() {
        return PredictionGroupType;
    }

    private String PredictionGroupType;

    public String getPredictionType() {
        return PredictionType;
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

    public void setSearchTerm(String searchTerm) {
        SearchTerm = searchTerm;
    }

    private String PredictionType;
    private String SearchTerm;

    public String getSearchTerm() {
        return SearchTerm;
    }

    public BookAStay(){}

    /**
     * The argument order is id, searchTerm, predictionGroupType, predictionType, which differs
     * from the field declaration order, so positional callers must follow this signature.
     */
    public BookAStay(String id, String searchTerm, String predictionGroupType, String predictionType) {
        Id = id;
        SearchTerm = searchTerm;
        PredictionGroupType = predictionGroupType;
        PredictionType = predictionType;
    }
}

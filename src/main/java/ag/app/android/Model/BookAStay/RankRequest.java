/*
 * Serializable holder for a list of search info strings, a prediction type string and a search id
 * string.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class RankRequest implements Serializable {

    /**
     * Kept by reference. It has the same type as Prediction's SearchInfo, so a prediction's list
     * can be passed in directly.
     */
    private List<String> SearchInfo;
    private String PredictionType;
    private String AgSearchId;

    public RankRequest() {
    }

    public String getAgSearchId() {
        return AgSearchId;
    }

    public String getPredictionType() {
        return PredictionType;
    }

    public List<String> getSearchInfo() {
        return SearchInfo;
    }

    public void setAgSearchId(String agSearchId) {
        AgSearchId = agSearchId;
    }

    public void setPredictionType(String predictionType) {
        PredictionType = predictionType;
    }

    public void setSearchInfo(List<String> searchInfo) {
        SearchInfo = searchInfo;
    }

    /**
     * The order is search info, prediction type, then search id.
     */
    public RankRequest(List<String> searchInfo, String predictionType, String agSearchId) {
        SearchInfo = searchInfo;
        PredictionType = predictionType;
        AgSearchId = agSearchId;
    }
}

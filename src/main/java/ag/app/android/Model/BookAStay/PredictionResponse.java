/*
 * Groups suggestion results by category into five lists of Prediction (places, hotels, landmarks,
 * transport and organizations) along with a session token string. Each list is kept by reference
 * and stays null when left unset; nothing here merges or orders the lists.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class PredictionResponse implements Serializable {

    private List<Prediction> PlacesPredictions;
    private List<Prediction> HotelPredictions;
    private List<Prediction> LandmarkPredictions;
    private List<Prediction> TransportPredictions;
    private List<Prediction> OrganizationPredictions;
    /**
     * Stored and returned unchanged, with no format check.
     */
    private String SessionToken;

    public PredictionResponse() {
    }

    /**
     * Returns the stored list itself, so a caller's edits change this response; the result may be
     * null.
     */
    public List<Prediction> getHotelPredictions() {
        return HotelPredictions;
    }

    public List<Prediction> getLandmarkPredictions() {
        return LandmarkPredictions;
    }

    public List<Prediction> getOrganizationPredictions() {
        return OrganizationPredictions;
    }

    public List<Prediction> getPlacesPredictions() {
        return PlacesPredictions;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public List<Prediction> getTransportPredictions() {
        return TransportPredictions;
    }

    public void setHotelPredictions(List<Prediction> hotelPredictions) {
        HotelPredictions = hotelPredictions;
    }

    public void setLandmarkPredictions(List<Prediction> landmarkPredictions) {
        LandmarkPredictions = landmarkPredictions;
    }

    public void setOrganizationPredictions(List<Prediction> organizationPredictions) {
        OrganizationPredictions = organizationPredictions;
    }

    public void setPlacesPredictions(List<Prediction> placesPredictions) {
        PlacesPredictions = placesPredictions;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    public void setTransportPredictions(List<Prediction> transportPredictions) {
        TransportPredictions = transportPredictions;
    }

    /**
     * The order is places, hotels, landmarks, transport, organizations, then the token. The five
     * lists share one type, so a misordered call still compiles.
     */
    public PredictionResponse(List<Prediction> placesPredictions, List<Prediction> hotelPredictions, List<Prediction> landmarkPredictions, List<Prediction> transportPredictions, List<Prediction> organizationPredictions, String sessionToken) {
        PlacesPredictions = placesPredictions;
        HotelPredictions = hotelPredictions;
        LandmarkPredictions = landmarkPredictions;
        TransportPredictions = transportPredictions;
        OrganizationPredictions = organizationPredictions;
        SessionToken = sessionToken;
    }
}

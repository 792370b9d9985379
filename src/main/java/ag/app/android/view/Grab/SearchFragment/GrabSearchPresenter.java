/*
 * Turns autocomplete responses into the flat row list the search adapter shows, and supplies
 * stored recent searches. getAutoComplete sends the term with the current session token and, on
 * success, builds sections in a fixed order (cities, hotel groups, hotels, landmarks, transport)
 * through PreparePredictionList, each a header followed by capped rows. The See More counters are
 * raised by the fragment and reset by SearchTextWatcher, and they widen the hotel group and hotel
 * caps. storedValue lets a See More repeat the last term, and finished lists reach the view
 * through updatedSearchResults or clickedSeeMore.
 */
package ag.app.android.view.Grab.SearchFragment;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.BookAStay.PredictionResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class GrabSearchPresenter extends BasePresenter<GrabSearchView> {
    @Inject
    public BookAStayApi bookAStayApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;
    @Inject
    public Context context;
    /**
     * Sent with each autocomplete request, replaced by the token in each successful response while
     * a view is attached, and passed to the activity when a place is chosen; null until then.
     */
    public String sessionToken;
    /**
     * The term whose results last arrived; because it is set only on success, a See More repeats
     * that term and not a pending one.
     */
    public String storedValue;
    /**
     * See More presses per section since the last typed search; each press adds five rows to that
     * section's cap.
     */
    public int amountSeeMoreOrganizationsPressed = 0;
    public int amountSeeMoreHotelsPressed = 0;

    @Inject
    public GrabSearchPresenter() {

    }

    /**
     * Requests predictions of type ALL; failures are only logged, so the shown list keeps its
     * previous rows.
     */
    public void getAutoComplete(String searchTerm, final boolean isFromSeeMore) {
        bookAStayApi
                .getAutoCompletePrediction(
                        searchTerm,
                        sessionToken,
                        "ALL")
                .enqueue(
                        new ApiCallback<PredictionResponse>() {
                            @Override
                            public void onSuccess(
                                    PredictionResponse response) {
                                // A response arriving after detach is dropped entirely, including
                                // its session token.
                                if (isViewAttached()) {
                                    sessionToken = response.getSessionToken();
                                     ArrayList<Prediction> list = new ArrayList<Prediction>();

                                    // Each non-empty category adds a header plus its rows; an
                                    // empty category adds nothing.
                                    if (!Utils.isCollectionEmpty(response.getPlacesPredictions())) {
                                        List<Prediction> placesPredictions = response.getPlacesPredictions();
                                        List<Prediction> individualCityPredictions = PreparePredictionList(
                                                Utils.getString(context, R.string.bookAStay_search_citiesAreas),
                                                3,
                                                placesPredictions);
                                        list.addAll(individualCityPredictions);
                                    }

                                    if (!Utils.isCollectionEmpty(response.getOrganizationPredictions())) {
                                        List<Prediction> organizationPredictions = response.getOrganizationPredictions();
                                        // Default show 3 organizationPredictions, <seeMore> shows 5 additional ones each time.
                                        int organizationsToDisplayAtStart = 3;
                                        int additionalOrganizationToDisplayWithSeeMore = 5;
                                        // Example: after two hotel group See More presses the cap
                                        // is 3 + 2 * 5 = 13 rows.
                                        int amountOfOrganizationsPreparedToDisplay = organizationsToDisplayAtStart + (amountSeeMoreOrganizationsPressed * additionalOrganizationToDisplayWithSeeMore);

                                        List<Prediction> individualOrganizationPredictions = PreparePredictionList(
                                                Utils.getString(context, R.string.bookAStay_search_hotelGroup),
                                                amountOfOrganizationsPreparedToDisplay,
                                                organizationPredictions);
                                        list.addAll(individualOrganizationPredictions);

                                    }

                                    if (!Utils.isCollectionEmpty(response.getHotelPredictions())) {
                                        List<Prediction> hotelPredictions = response.getHotelPredictions();
                                        // Default show 3 hotelPredictions, <seeMore> shows 5 additional ones each time.
                                        int hotelsToDisplayAtStart = 3;
                                        int additionalHotelsToDisplayWithSeeMore = 5;
                                        int amountOfHotelsPreparedToDisplay = hotelsToDisplayAtStart + (amountSeeMoreHotelsPressed * additionalHotelsToDisplayWithSeeMore);

                                        List<Prediction> individualHotelPredictions = PreparePredictionList(
                                                Utils.getString(context, R.string.bookAStay_search_hotels),
                                                amountOfHotelsPreparedToDisplay,
                                                hotelPredictions);
                                        list.addAll(individualHotelPredictions);
                                    }
                                    if (!Utils.isCollectionEmpty(response.getLandmarkPredictions())) {
                                        List<Prediction> landmarkPredictions = response.getLandmarkPredictions();
                                        List<Prediction> individualLandmarkPredictions = PreparePredictionList(
                                                Utils.getString(context, R.string.bookAStay_search_landmarks),
                                                3,
                                                landmarkPredictions);
                                        list.addAll(individualLandmarkPredictions);
                                    }

                                    if (!Utils.isCollectionEmpty(response.getTransportPredictions())) {
                                        List<Prediction> transportPredictions = response.getTransportPredictions();
                                        List<Prediction> individualTransportPredictions = PreparePredictionList(
                                                Utils.getString(context, R.string.bookAStay_search_airportsStations),
                                                3,
                                                transportPredictions);
                                        list.addAll(individualTransportPredictions);
                                    }

                                    // A trailing empty header closes a non-empty list; an empty
                                    // response yields an empty list, which still replaces the
                                    // shown rows.
                                    if (!Utils.isCollectionEmpty(list)) {
                                        list.add(list.size(), new Prediction("HeaderItemType", ""));
                                    }
                                    storedValue = searchTerm;
                                    // See More results go to clickedSeeMore, which does not replay
                                    // the layout animation.
                                    if (isFromSeeMore) {
                                        getView().clickedSeeMore(list);
                                    } else {

                                        getView().updatedSearchResults(list);

                                    }
                                }
                            }

                            @Override
                            public void onError(ApiError error) {
                                logger.logE("Find Destination Presenter: Failed to " +
                                        "get autocomplete predictions");
                            }

                            @Override
                            public void onCustomServerError(ServerErrorResponse error) {
                                logger.logE("Find Destination Presenter: Failed to " +
                                        "get autocomplete predictions");
                            }
                        });
    }

    /**
     * Marks every prediction Default, trims to the cap and puts the header first. A ShowMore row
     * carrying the section label follows the kept rows only when trimming happens and the header
     * is the hotels or hotel group label. Example: five hotels with cap 3 give [header, h1, h2,
     * h3, ShowMore]; two cities with cap 3 give [header, c1, c2 as LeadingItemType].
     */
    public List PreparePredictionList(String headerName, int amountOfLocationsToDisplayInList, List predictions) {

        for (Prediction prediction : (List<Prediction>) predictions) {
            prediction.setItemType("Default");
        }

        if (predictions.size() > amountOfLocationsToDisplayInList) {
            predictions = predictions.subList(0, amountOfLocationsToDisplayInList);
            if (headerName.equals(Utils.getString(context, R.string.bookAStay_search_hotelGroup))) {
                predictions.add(amountOfLocationsToDisplayInList, new Prediction("ShowMoreItemType", Utils.getString(context, R.string.bookAStay_search_hotelGroup)));
            }
            if (headerName.equals(Utils.getString(context, R.string.bookAStay_search_hotels))) {
                predictions.add(amountOfLocationsToDisplayInList, new Prediction("ShowMoreItemType", Utils.getString(context, R.string.bookAStay_search_hotels)));
            }
        }
        predictions.add(0, new Prediction("HeaderItemType", headerName));


        // The last row becomes LeadingItemType unless it is a ShowMore row or the list holds only
        // the header; a null type leaves it as it is.
        if (((Prediction) predictions.get(predictions.size() - 1)).getItemType() != null) {
            if (!((Prediction) predictions.get(predictions.size() - 1)).getItemType().equals("ShowMoreItemType") && predictions.size() > 1) {
                ((Prediction) predictions.get(predictions.size() - 1)).setItemType("LeadingItemType");
            }
        }

        return predictions;
    }

    /**
     * Returns the current user's stored recent searches in a fresh ArrayList, or an empty one when
     * none are stored, so callers can insert header rows at either end; the entries are the stored
     * Prediction objects, which callers then re-tag.
     */
    public ArrayList<Prediction> getRecentSearches() {
        List<Prediction> recentSearchesFromDb = preferences.getRecentGrabSearchedLocations(preferences.getCurrentUser().getUserId());
        ArrayList<Prediction> mergedList = new ArrayList<>();
        if (recentSearchesFromDb == null || recentSearchesFromDb.size() < 1) {
            return new ArrayList<>();
        }
        mergedList.addAll(recentSearchesFromDb);

        return mergedList;
    }
}

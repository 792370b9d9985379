/*
 * Handles the autocomplete reply for typed input and turns its categorized results into one flat
 * list for the view. Each non-empty category goes through the presenter's PreparePredictionList,
 * which adds a header and trims to a limit. The callback writes presenter state (session token,
 * last input, user-location flag) and reads its see-more counters, so those counters must be
 * updated before the request this callback answers. fromSeeMore picks which view method receives
 * the list.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.BookAStay.PredictionResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import java.util.ArrayList;

import ag.app.android.Utils.ConnectivityUtils;

public class FindDestinationPredictionCallback extends ApiCallback<PredictionResponse> {
    private final FindDestinationPresenter presenter;
    private final String input;
    private final boolean fromSeeMore;

    public FindDestinationPredictionCallback(FindDestinationPresenter presenter, String input, boolean fromSeeMore) {
        this.presenter = presenter;
        this.input = input;
        this.fromSeeMore = fromSeeMore;
    }

    @Override
    public void onSuccess(PredictionResponse response) {
        if (presenter.isViewAttached()) {
            presenter.fromUserLocation = false;
            // The session token from each reply replaces the previous one on the presenter.
            presenter.sessionToken = response.getSessionToken();
            ArrayList<Prediction> temp = new ArrayList<>();

            if (!Utils.isCollectionEmpty(response.getPlacesPredictions())) {
                temp.addAll(presenter.PreparePredictionList(Utils.getString(presenter.context,R.string.bookAStay_search_citiesAreas), 3,response.getPlacesPredictions()));
            }
            if (!Utils.isCollectionEmpty(response.getHotelPredictions())) {
                // The hotel and hotel-group limits grow by five per see-more press. For example,
                // two presses show 3+5*2 = 13 hotels before the show-more row. The other
                // categories stay at three.
                temp.addAll(presenter.PreparePredictionList(Utils.getString(presenter.context,R.string.bookAStay_search_hotels), 3+5*presenter.amountSeeMoreHotelsPressed,response.getHotelPredictions()));
            }
            if (!Utils.isCollectionEmpty(response.getOrganizationPredictions())) {
                temp.addAll(presenter.PreparePredictionList(Utils.getString(presenter.context,R.string.bookAStay_search_hotelGroup), 3 + presenter.amountSeeMoreOrganizationsPressed*5, response.getOrganizationPredictions()));
            }
            if (!Utils.isCollectionEmpty(response.getLandmarkPredictions())) {
                temp.addAll(presenter.PreparePredictionList(Utils.getString(presenter.context,R.string.bookAStay_search_landmarks), 3, response.getLandmarkPredictions()));
            }
            if (!Utils.isCollectionEmpty(response.getTransportPredictions())) {
                temp.addAll(presenter.PreparePredictionList(Utils.getString(presenter.context,R.string.bookAStay_search_airportsStations), 3, response.getTransportPredictions()));
            }
            if (!Utils.isCollectionEmpty(temp)) {
                // An empty-text header-type entry is appended only when some category produced
                // rows, so an empty reply gives the view an empty list.
                temp.add(temp.size(), new Prediction("HeaderItemType", ""));
            }
            // It is set only on success, so storedValue holds the input whose results were last
            // delivered.
            presenter.storedValue = input;
            if (!fromSeeMore) {
                presenter.getView().UpdateList(temp);
            } else {
                presenter.getView().clickedSeeMore(temp);
            }
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        String errMessage = errorResponse.getMessage();
        if (presenter.isViewAttached()) {
            presenter.getView().ShowError(errMessage);
        }
        presenter.logger.logE("Find Destination Presenter: Failed to get autocomplete predictions");
    }

    @Override
    public void onError(ApiError error) {
        // With a connection present, a failed request is only logged and the view is left
        // unchanged.
        if (!ConnectivityUtils.isConnected(presenter.context)) {
            if (presenter.isViewAttached()) {
                presenter.getView().ShowError(Utils.getString(presenter.context,R.string.common_networkNotReachable));
            }
        }
        presenter.logger.logE("Find Destination Presenter: Failed to get autocomplete predictions");
    }
}

/*
 * Callbacks the presenter uses to deliver finished row lists and a resolved place, plus the shared
 * Error interface.
 */
package ag.app.android.view.Grab.SearchFragment;

import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.mvp.View;

import java.util.ArrayList;

public interface GrabSearchView extends View, ag.app.android.view.GenericInterfaces.Error {
    void updatedSearchResults(ArrayList<Prediction> locationSearchList);
    void clickedSeeMore(ArrayList<Prediction> locationSearchList);
    void searchForHotels(Prediction prediction);
}

/*
 * This is the screen contract the callbacks drive: new or expanded prediction lists, error
 * messages, and a search started from a prediction with coordinates.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.mvp.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface FindDestinationView extends View {

    void UpdateList(ArrayList<Prediction> predictions);

    void ShowError(String errMessage);

    void clickedSeeMore(ArrayList<Prediction> temp);

    void prepareSearch(Prediction prediction, LatLng latLng);
}

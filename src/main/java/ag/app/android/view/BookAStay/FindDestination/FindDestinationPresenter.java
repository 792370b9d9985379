/*
 * Holds the screen's injected API, logger and context, plus state that its request callbacks read
 * and write. PreparePredictionList builds one results section: it marks each prediction as a
 * default row, trims to the limit, adds a show-more row for hotels and hotel groups, prepends a
 * header and marks the last real row.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

public final class FindDestinationPresenter extends BasePresenter<FindDestinationView> {

    @Inject
    public BookAStayApi bookAStayApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Context context;

    public String sessionToken;
    public String storedValue;
    public boolean fromUserLocation = false;

    public int amountSeeMoreOrganizationsPressed = 0;
    public int amountSeeMoreHotelsPressed = 0;

    @Inject
    public FindDestinationPresenter() {
    }

    public final List PreparePredictionList(String type, int amountTodiplay, List toAdd) {

        for (Prediction pr : ((List<Prediction>) toAdd)) {
            pr.setItemType("Default");
        }

        // When trimming, subList is a view of toAdd, so the inserted rows also land in toAdd. For
        // example, five hotels with limit 3 become a header, three default rows and one show-more
        // row.
        List subList = toAdd;
        if (toAdd.size() > amountTodiplay) {
            subList = toAdd.subList(0, amountTodiplay);
            if (type.equals(Utils.getString(context,R.string.bookAStay_search_hotelGroup) )||
                    type.equals(Utils.getString(context,R.string.bookAStay_search_hotels) )) {
                subList.add(amountTodiplay, new Prediction("ShowMoreItemType", type));
            }
        }
        subList.add(0, new Prediction("HeaderItemType", type));

        // The size check skips the lone header of an empty input. A section that ends in show-more
        // keeps all its rows as default.
        if (((Prediction) subList.get(subList.size() - 1)).getItemType() != null && !((Prediction) subList.get(subList.size() - 1)).getItemType().equals("ShowMoreItemType") && subList.size() > 1) {
            ((Prediction) subList.get(subList.size() - 1)).setItemType("LeadingItemType");
        }

        return subList;
    }

}

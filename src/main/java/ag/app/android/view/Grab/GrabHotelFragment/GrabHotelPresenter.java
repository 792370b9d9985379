/*
 * Presents the hotels screen. The callbacks read its injected context and logger and call
 * getHotelsForList to turn a response into one flat list for the view's adapter, in which each
 * group's hotels follow that group's header entry.
 */
package ag.app.android.view.Grab.GrabHotelFragment;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelInfoResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class GrabHotelPresenter extends BasePresenter<GrabHotelView> {
    @Inject public Context context;
    @Inject public AGLogger logger;
    @Inject public BookAStayApi bookingApi;

    // Builds the list shown by the view: a section header (list type 1) before each non-empty group
    ArrayList<GrabHotelModel> getHotelsForList(GrabHotelInfoResponseModel data) {
        ArrayList<GrabHotelModel> list = new ArrayList<>();

        List<GrabHotelModel> agReadyHotelList = data.getAgReadyHotelList();
        if (!Utils.isCollectionEmpty(agReadyHotelList)) {
            // More than one ready hotel picks the plural string and one picks the singular; e.g. 3
            // ready hotels give a header formatted with 3, followed by those 3 hotels.
            String header = agReadyHotelList.size() > 1
                    ? Utils.getString(context, R.string.bookAStay_search_agHotels, agReadyHotelList.size())
                    : Utils.getString(context, R.string.bookAStay_search_agHotel, agReadyHotelList.size());
            list.add(new GrabHotelModel(1, header));
            list.addAll(agReadyHotelList);
        }

        List<GrabHotelModel> hotelList = data.getHotelList();
        if (!Utils.isCollectionEmpty(hotelList)) {
            // The count goes through the plurals resource, so its wording follows the device
            // locale's plural rules before it is formatted into the found-hotels string.
            String header = Utils.getString(context, R.string.bookAStay_foundHotels,
                    Utils.getQuantityString(context, R.plurals.hotels, hotelList.size()));
            list.add(new GrabHotelModel(1, header));
            list.addAll(hotelList);
        }

        // With both groups empty the list still gets one header row, so the view never receives an
        // empty list.
        if (Utils.isCollectionEmpty(list)) {
            list.add(new GrabHotelModel(1, Utils.getString(context, R.string.bookAStay_noHotelsFound)));
        }
        return list;
    }
}

package ag.app.android.view.HotelBeds.HotelInfoFragment;

import java.util.HashMap;

/**
 * The metric counted when a room of the hotel screen opens its room types.
 */
public final class ShowRoomTypesMetrics extends HashMap<String, Integer> {

    public ShowRoomTypesMetrics(BookAStayHotelFragment fragment) {
        put("ShowRoomTypesClicked", 1);
    }
}

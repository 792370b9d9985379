/*
 * Declares what the reservation layout presenter and its callbacks show: that notifications were
 * enabled, the loaded site and the list of doors.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Model.Key.Hotek.Door;
import ag.app.android.Model.Key.Site;
import ag.app.android.mvp.View;

import java.util.List;

public interface ReservationLayoutView extends View, ag.app.android.view.GenericInterfaces.Error {
    void notificationsEnabled();

    void setSite(Site site);

    void setupApiKey(List<Door> list);
}

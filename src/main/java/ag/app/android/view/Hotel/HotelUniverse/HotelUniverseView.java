/*
 * Declares what a presenter can ask the hotel universe screen to show. This covers the reservation
 * from the server or from cache, check-in and cancellation states, the indoor map, key and door
 * choice, Wi-Fi, room service orders, a message badge and a generic URL. Loading, success and
 * error come from the generic interfaces.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Model.Hotel.HotelWifiModel;
import ag.app.android.Model.Key.Hotek.Door;
import ag.app.android.Model.RoomUpselling.IndoorMapRules;
import ag.app.android.Model.stays.NewReservationModel;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.GenericInterfaces.Success;

import java.util.List;

/**
 * The Error interface is written out in full so it is not read as java.lang.Error, which is always
 * in scope.
 */
public interface HotelUniverseView extends View, Loading, Success, ag.app.android.view.GenericInterfaces.Error {
    void checkInConfirmed();

    void setupMap(IndoorMapRules indoorMapRules);

    void setupUniverse(NewReservationModel newReservationModel);

    /**
     * Takes the same model as setupUniverse, but for data read from cache rather than from a fresh
     * response.
     */
    void setupWithCache(NewReservationModel newReservationModel);

    void showBookingCancelled();

    void showCancelBooking();

    void showCheckIn();

    void showChooseKeySheet(List<Door> doors);

    void showGeneric(String url);

    void showNotificationDot(int messageCount);

    void showRoomService(List orders, boolean containsUnpaidOrders);

    void showWIFI(HotelWifiModel hotelWifiModel);
}

/*
 * Declares what the room-types screen does for its presenter, plus the loading calls from Loading;
 * RoomTypesPresenter and its callback call hideLoading before loadRoomsList or
 * showNoRoomsAvailable.
 */
package ag.app.android.view.HotelBeds.RoomTypesFragment;

import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.BookAStay.RoomImageContainer;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface RoomTypesView extends View, Loading {

    void showRoomBookingFragment(Room room, HotelAvailability hotel, RoomImageContainer roomImageContainer);

    void showRoomBookingInfo(Room room, RoomImageContainer roomImageContainer);

    void loadRoomsList(BookAStayHotelContent content, HotelAvailability hotel);

    void showNoRoomsAvailable();

}

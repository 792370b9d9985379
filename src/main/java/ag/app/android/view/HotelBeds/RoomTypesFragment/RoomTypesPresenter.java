/*
 * Holds the hotel, filter and room content for the room-types screen and tells the attached view
 * whether to list rooms or show the no-rooms state. setupView and RoomTypesPresenterCallback both
 * write the same public fields, and the callback also caches fetched content through bookAStayDb.
 */
package ag.app.android.view.HotelBeds.RoomTypesFragment;

import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Integration.api.V2BookAStayApi;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public final class RoomTypesPresenter extends BasePresenter<RoomTypesView> {

    @Inject
    public BookAStayApi bookAStayApi;

    @Inject
    public V2BookAStayApi v2BookAStayApi;

    @Inject
    public BookAStayDb bookAStayDb;

    public BookAStayHotelContent content;
    public HotelAvailability hotel;
    public FuckingStupidHolderClass bookAStayFilter;

    public final void setupView(BookAStayHotelContent content, HotelAvailability hotel, FuckingStupidHolderClass bookAStayFilter) {
        this.hotel = hotel;
        this.bookAStayFilter = bookAStayFilter;
        // Rooms without a type are dropped by building a new list, so three rooms with one null
        // type leave two; a null room list is left as null.
        if (content.getRooms() != null) {
            ArrayList<Room> rooms = new ArrayList<>();
            for (Room room : content.getRooms()) {
                if (room.getType() != null) {
                    rooms.add(room);
                }
            }
            content.setRooms(rooms);
        }
        this.content = content;

        // The fields are stored before this check, so later readers still see them even when no
        // view was attached and nothing was shown.
        if (!isViewAttached())
            return;

        // content must not be null here. A null hotel, a missing base availability, or a missing or
        // empty room availability list, shows the no-rooms state.
        if (hotel == null || content.getBaseAvailability() == null || content.getBaseAvailability().getRoomAvailabilityList() == null || content.getBaseAvailability().getRoomAvailabilityList().isEmpty()) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showNoRoomsAvailable();
            }
        } else {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().loadRoomsList(this.content, hotel);
            }
        }
    }

}

/*
 * Holds the state of the room-booking screen's presenter: three injected booking and payment APIs,
 * plus the hotel, room, filter and room count that callers set directly. No request is made here.
 */
package ag.app.android.view.HotelBeds.BookingFragment;

import ag.app.android.Integration.api.BookAStayApi;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V3BookingApi;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.mvp.BasePresenter;

import javax.inject.Inject;

public final class BookAStayRoomPresenter extends BasePresenter<BookAStayRoomView> {

    @Inject
    public V3BookingApi bookingApi;
    @Inject
    public BookAStayApi bookAStayApi;
    @Inject
    public PaymentApi paymentApi;

    public FuckingStupidHolderClass bookAStayFilter;
    public HotelAvailability hotel;
    public Room room;
    /**
     * Room count stored by getMinRateRooms; nothing in this class reads it.
     */
    public int rooms;

    /**
     * Takes the number of rooms the room's rate is for.
     */
    public void getMinRateRooms(int rooms) {
        this.rooms = rooms;
    }
}

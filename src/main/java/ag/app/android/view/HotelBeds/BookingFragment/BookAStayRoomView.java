/*
 * Declares what the room-booking screen must offer its presenter: hotel, room and filter details,
 * images, a breakfast flag and a no-rate state, on top of the generic loading and error behaviour.
 */
package ag.app.android.view.HotelBeds.BookingFragment;

import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

/**
 * Error is written out in full so it names the app's own interface rather than java.lang.Error,
 * which every Java file sees without an import.
 */
public interface BookAStayRoomView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {
    void initView(HotelAvailability hotel, Room room, FuckingStupidHolderClass bookAStayFilter);

    void initImages(List<String> files);

    void rateNotAvailable();

    void showBreakfast(boolean hasBreakfast);

    void showRoomImages(PropertyImages propertyImages);
}

/*
 * Defines the hotel info screen's view contract by joining the generic view, loading, success and
 * error interfaces with calls that set up rating, dates, general info, includes and the room list.
 * It also declares calls that update prices and rates, show payment and facilities, and restore
 * the earlier filter.
 */
package ag.app.android.view.HotelBeds.HotelInfoFragment;

import ag.app.android.Model.BookAStay.BaseRateInfo;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.GenericInterfaces.Success;

import java.util.ArrayList;

public interface HotelInfoView extends View, Loading, Success, ag.app.android.view.GenericInterfaces.Error {
    void setupStarRating(HotelAvailability hotel);
    void setupCheckInOut(FuckingStupidHolderClass filter);
    void setupGeneralHotelInfo(BookAStayHotelContent content, HotelAvailability hotel);
    /**
     * The parameter is a raw ArrayList, so its element type is not fixed by this signature.
     */
    void setupIncludes(ArrayList fullHotelListArray);
    /**
     * Takes the same content, hotel and filter that HotelInfoRoomAdapter's constructor uses.
     */
    void setupRoomAdapter(BookAStayHotelContent content, HotelAvailability hotel, FuckingStupidHolderClass filter);
    void updatePrices(double value);
    void updateRate(BaseRateInfo baseRate);
    void showPayment(Bill bill);
    void hideButtonLoading();
    void showNoContentDialog();
    void setPreviousFilter();
    void showFacilities(BookAStayHotelContent content);
    void showRoomImages(PropertyImages images);
}

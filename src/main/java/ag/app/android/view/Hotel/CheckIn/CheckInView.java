/*
 * Operations that the check-in presenter and its callbacks call on the check-in screen, covering
 * step screens, flow completion and failure, the navigation bar, terms and room type data.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Model.BookAStay.HotelRoomType;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.mvp.View;

import java.util.List;

public interface CheckInView extends View, ag.app.android.view.GenericInterfaces.Error {

    void showChooseRoom(ReservationModel booking, int currentStep, int totalSteps);
    void showRegistrationCard(ReservationModel booking);
    /**
     * Called by CheckInBillCallback when the bill still needs payment or pre-authorization.
     */
    void showPayment(ReservationModel booking, Bill bill);
    void showCheckInComplete(ReservationModel booking);
    void showCheckedIn();

    void addFragmentsToBackStackFromCache(String flow);
    void preCheckInComplete();
    void checkInComplete();
    void stepCompleted();
    /**
     * The callbacks pass the localized check-in failure text here when a request fails.
     */
    void finishFlowWithError(String error);
    void setNavBarText(String title, String subTitle);
    void showNavBar();
    void hideNavBar();
    void wentBackInSteps();
    void checkIn(boolean showArrival);
    void prepareOnBoarding(ReservationModel booking);
    void setCurrentStep(int totalNumberOfSteps);
    void setTerms(String cardTerms);
    /**
     * Receives the list from HotelRoomTypesCallback, whose element type is not checked on arrival.
     */
    void setHotelRoomTypes(List<HotelRoomType> hotelRoomTypes);
    void showConfirmCheckIn(ReservationModel booking);

    void updateJourneyType(String newJourneyType);

    void logLeaveFlow(ReservationModel booking);
}

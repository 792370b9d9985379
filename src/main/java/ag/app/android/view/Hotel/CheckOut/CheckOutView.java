/*
 * Defines the screen operations that the checkout presenter and its callbacks drive, including
 * disclaimers, payment, progress, success and error outcomes. Extending Loading adds show and hide
 * loading to the same view.
 */
package ag.app.android.view.Hotel.CheckOut;

import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface CheckOutView extends View, Loading
{
    void setCurrentStep(int step);
    void progressStep();

    void showRateHotel(ReservationModel booking);
    /**
     * The callbacks pass MoneyOwed for a negative bill and CheckoutExceeded for an HTTP 405
     * checkout error.
     */
    void showCheckOutDisclaimer(CheckOutDisclaimerType disclaimerType);
    void showConfirmCheckOut(ReservationModel booking);
    void showCheckoutError(String errorMsg);
    void showCheckOutInProgress(ReservationModel booking);
    void showCheckOutSuccess(ReservationModel booking);
    void showMinibar(ReservationModel booking);
    void showPayment(ReservationModel booking, Bill bill);

    void setNavBarText(String left, String right);

    void finishFlowWithSuccess();
    /**
     * The bill callback calls this on both of its failure paths, with a localized message.
     */
    void finishFlowWithError(String error);
}

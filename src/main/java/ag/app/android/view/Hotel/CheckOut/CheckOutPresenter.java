package ag.app.android.view.Hotel.CheckOut;

import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.GuestApi;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2GuestApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V3HotelApi;
import ag.app.android.Model.Hotel.Booking.CheckOutFlow;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.List;
import java.util.ListIterator;

/**
 * Walks the booking's check-out steps; CheckOutActivity fills the fields and the flow. When the
 * steps run out the guest is checked out.
 */
public class CheckOutPresenter extends BasePresenter<CheckOutView> {
    public Context context;
    public PaymentApi paymentApi;
    public V2PaymentApi v2PaymentApi;
    public GuestApi guestApi;
    public V2GuestApi V2guestApi;
    public HotelApi hotelApi;
    public V3HotelApi V3hotelApi;
    public AGLogger logger;
    public Preferences preferences;
    public PaymentDb paymentDb;
    public KeychainApi keychainApi;
    public V2UserApi v2UserApi;
    public BookingApi bookingApi;

    public ReservationModel booking;
    public Bill bill;
    public List<CheckOutFlow> checkOutFlowList;
    public ListIterator<CheckOutFlow> listIterator;
    public CheckOutFlow currentStep;
    public int currentStepCount;

    public static class UpdateJourneyTypeCallback extends JourneyUpdateCallback {
    }

    public CheckOutCallback CheckOutCallback(ReservationModel booking) {
        return new CheckOutCallback(this, booking);
    }

    public void showNextStep() {
        if (!isViewAttached()) {
            return;
        }

        if (!listIterator.hasNext()) {
            getView().showCheckOutInProgress(booking);
            return;
        }

        currentStep = listIterator.next();
        currentStepCount = listIterator.nextIndex();
        updateStepOverview(currentStep);

        switch (currentStep.getStep()) {
            case "Minibar":
                getView().showMinibar(booking);
                break;
            case "Pay":
                v2PaymentApi.getBill(null, booking.getId(), preferences.getCurrentUser().getUserId()).enqueue(new BillCallback(this));
                break;
            case "Ratestay":
                getView().showRateHotel(booking);
                break;
            case "CheckOut":
                getView().showConfirmCheckOut(booking);
                break;
            default: // "Info" has no screen of its own
                setStepCompleted();
                showNextStep();
                break;
        }
    }

    public void setStepCompleted() {
        if (currentStep != null) {
            currentStep.setCompleted(true);
        }
    }

    public void updateStepOverview(CheckOutFlow step) {
        if (isViewAttached()) {
            getView().setCurrentStep(currentStepCount);
        }
    }
}

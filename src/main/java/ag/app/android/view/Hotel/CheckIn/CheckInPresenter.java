package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.StatisticsApi;
import ag.app.android.Integration.api.V2GuestApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V3HotelApi;
import ag.app.android.Integration.api.VerifyHotelApi;
import ag.app.android.Model.Hotel.Booking.CheckInFlow;
import ag.app.android.Model.Hotel.Booking.JourneyTypeModel;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Statistics.SkipPaymentRequest;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

/**
 * Walks the booking's check-in steps. listIterator sits just after the current step, so
 * currentStepCount (1-based) is its nextIndex. When the steps run out the confirm screen is shown,
 * and the next call checks the guest in.
 */
public class CheckInPresenter extends BasePresenter<CheckInView> {

    // The ordinals are used by the onboarding pages.
    public enum States { ChooseRoom, Terms, Info, Pay, Arrival, Early }

    @Inject
    public Context context;
    @Inject
    public V2GuestApi v2GuestApi;
    @Inject
    public V2HotelApi v2HotelApi;
    @Inject
    public V3HotelApi v3HotelApi;
    @Inject
    public V2PaymentApi v2PaymentApi;
    @Inject
    public VerifyHotelApi verifyHotelApi;
    @Inject
    public StatisticsApi statisticsApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public PaymentDb paymentDb;

    public ReservationModel booking;
    public Bill bill;
    public List<CheckInFlow> checkInFlowList;
    public ListIterator<CheckInFlow> listIterator;
    public CheckInFlow currentStep;
    public int currentStepCount;
    public int totalSteps;
    public boolean confirmShown;

    public void startFlow(ReservationModel booking) {
        this.booking = booking;
        checkInFlowList = booking.getCheckInFlow();
        totalSteps = checkInFlowList.size();
        listIterator = checkInFlowList.listIterator();

        verifyHotelApi.getHotelRegistrationCard(booking.getHotelId()).enqueue(new RegistrationCardTermsCallback(this));

        // The first step is shown once the booking is taken over
        String guestId = booking.getGuestId(preferences.getCurrentUser().getUserId());
        v2HotelApi.takeOverBooking(booking.getId(), guestId).enqueue(new TakeOverBookingCallback(this, booking.getId(), guestId));
    }

    public void showNextStep() {
        if (!isViewAttached()) {
            return;
        }

        if (!listIterator.hasNext()) {
            if (confirmShown) {
                getView().checkIn(true);
            } else {
                confirmShown = true;
                getView().showConfirmCheckIn(booking);
            }
            return;
        }

        currentStep = listIterator.next();
        currentStepCount = listIterator.nextIndex();
        updateStepOverview(currentStep);

        // Steps already done are put back on the back stack, and the flow moves on
        if (currentStep.isCompleted()) {
            getView().addFragmentsToBackStackFromCache(currentStep.getStep());
            showNextStep();
            return;
        }

        switch (currentStep.getStep()) {
            case "Info":
                getView().prepareOnBoarding(booking);
                break;
            case "ChooseRoom":
                getView().showChooseRoom(booking, currentStepCount, totalSteps);
                break;
            case "Terms":
                getView().showRegistrationCard(booking);
                break;
            case "Pay":
                v2PaymentApi.getBill(null, booking.getId(), preferences.getCurrentUser().getUserId()).enqueue(new CheckInBillCallback(this));
                break;
            default:
                showNextStep();
                break;
        }
    }

    public void updateStepOverview(CheckInFlow step) {
        if (isViewAttached()) {
            getView().setCurrentStep(currentStepCount);
        }
    }

    public void checkIn(boolean showArrival) {
        logger.withMetricI(new CheckInButtonClickMap(this));
        v2GuestApi.checkIn(booking.getGuestId(preferences.getCurrentUser().getUserId()), booking.getId()).enqueue(new GuestCheckInCallback(this, showArrival));
    }

    public void getHotelRoomTypes(String hotelId) {
        v2HotelApi.getHotelRoomType(hotelId).enqueue(new HotelRoomTypesCallback(this));
    }

    public void trackSkippedPaymentForStats() {
        statisticsApi.skipPayment(new SkipPaymentRequest(booking.getId(), booking.getHotelId(), booking.getStartDate())).enqueue(new SkipPaymentStatsCallback());
    }

    public void updateJourneyType(String newJourney) {
        v3HotelApi.updateJourneyType(new JourneyTypeModel(newJourney, booking.getReservationNumber(), booking.getHotelId(), booking.getPMSBookingNumber()))
                .enqueue(new CheckInJourneyTypeCallback(newJourney));
    }
}

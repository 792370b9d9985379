package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.BookingToClaim;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.Model.Response.ServerErrorResponse;

/**
 * The found booking that the entered number belongs to gets that number and can be claimed. A
 * number that matches none shows the booking number error and counts towards the cooldown.
 */
public final class ComparePMSNumbersCallback extends ApiCallback<BookingToClaim> {
    public final DetermineBookingFragmentPresenter presenter;

    public ComparePMSNumbersCallback(DetermineBookingFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BookingToClaim booking) {
        presenter.logger.withMetricI(new ComparePMSSuccessMetrics(this));
        for (DetermineGrabResponseModel model : presenter.bookingsToGrab) {
            if (booking.getStartDate() != null && booking.getStartDate().equals(model.getStartDate())
                    && (model.getOTABookingNumber() == null || model.getOTABookingNumber().equals(booking.getOTABookingNumber()))) {
                model.setPMSBookingNumber(booking.getPMSBookingNumber());
                model.setReservationNumber(booking.getReservationNumber());
                model.setBookingState(DetermineGrabResponseModel.BookingStates.ReadyToClaim.name());
            }
        }
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().onPMSComparedSuccessfully(presenter.bookingsToGrab);
        }
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.logE("Failed to compare booking number: " + error.getMessage());
        presenter.hotelApi.incrementCooldownCounter().enqueue(new IncrementCooldownCallback());
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showPMSError();
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse error) {
        presenter.logger.logE("Failed to compare booking number: " + error.getMessage());
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showPMSError();
        }
    }
}

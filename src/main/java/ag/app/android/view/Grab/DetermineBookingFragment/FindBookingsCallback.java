package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.Model.Response.ServerErrorResponse;

import java.util.List;

/**
 * Bookings found at the hotel. None found asks for the next detail (arrival date, then booking
 * number) or shows the booking number as wrong; found ones are shown, or the booking number is
 * asked for while one is missing it.
 */
public final class FindBookingsCallback extends ApiCallback<List<DetermineGrabResponseModel>> {
    public final DetermineBookingFragmentPresenter presenter;
    public final String arrival;
    public final String pmsBookingNumber;

    public FindBookingsCallback(DetermineBookingFragmentPresenter presenter, String arrival, String pmsBookingNumber) {
        this.presenter = presenter;
        this.arrival = arrival;
        this.pmsBookingNumber = pmsBookingNumber;
    }

    @Override
    public void onSuccess(List<DetermineGrabResponseModel> models) {
        if (!presenter.isViewAttached()) {
            return;
        }
        DetermineBookingView view = presenter.getView();
        view.hideLoading();
        if (models == null || models.isEmpty()) {
            presenter.logger.withMetricI(new NoBookingsFoundMetrics(this));
            if (pmsBookingNumber != null) {
                view.showPMSError();
            } else if (arrival == null) {
                view.showArrivalDate();
            } else {
                view.showPMS();
            }
            return;
        }
        presenter.logger.withMetricI(new BookingsFoundMetrics(this));
        presenter.bookingsToGrab = models;
        for (DetermineGrabResponseModel model : models) {
            if (DetermineGrabResponseModel.BookingStates.MissingPmsNumber.name().equals(model.getBookingState())) {
                view.showMultipleBookingsFound();
                return;
            }
        }
        view.showFoundBookings(models);
    }

    @Override
    public void onError(ApiError error) {
        presenter.logger.logE("Failed to find bookings: " + error.getMessage());
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            if (error.getCode() != 429) {
                presenter.getView().showGenericGrabError();
            }
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse error) {
        presenter.logger.logE("Failed to find bookings: " + error.getMessage());
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showGenericGrabError();
        }
    }
}

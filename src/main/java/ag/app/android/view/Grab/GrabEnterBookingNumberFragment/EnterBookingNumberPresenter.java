/*
 * Holds what a booking-number screen's callbacks reach into directly: the hotel API, the metrics
 * logger and a stored booking list, which is null when none could be read. The fragment assigns
 * all three before calling attachView.
 */
package ag.app.android.view.Grab.GrabEnterBookingNumberFragment;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public final class EnterBookingNumberPresenter extends BasePresenter<EnterBookingNumberView> {

    @Inject public HotelApi hotelApi;
    @Inject public AGLogger logger;
    public List<DetermineGrabResponseModel> booking;

}

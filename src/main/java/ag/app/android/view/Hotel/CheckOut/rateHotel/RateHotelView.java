/*
 * Contract for the rating screen: the callbacks use it to show an existing rating, the editable
 * form or an error, or to close after a successful submit.
 */
package ag.app.android.view.Hotel.CheckOut.rateHotel;

import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.RateHotelResponse;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Success;

public interface RateHotelView extends View, Success, ag.app.android.view.GenericInterfaces.Error {
    void finishActivity();

    void setupAlreadyRated(RateHotelResponse rateHotelResponse);

    void setupView(ReservationModel ReservationModel);
}

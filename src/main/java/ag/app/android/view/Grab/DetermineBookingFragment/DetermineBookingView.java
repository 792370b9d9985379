/*
 * Defines what the booking screen must display, on top of the shared view, loading and error
 * contracts. The claim and fake booking callbacks end in showGrabedSuccess or
 * showGenericGrabError. The pager adapter forwards each page's not-my-booking and
 * add-booking-number taps through notMyBooking and addBookingNumberForBooking.
 */
package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

public interface DetermineBookingView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

  void setupView(User user, GrabBookingResponseModel booking);

  void showArrivalDate();

  void showUserInformation();

  void showPMS();

  void hideBookingFound();

  void showMultipleBookingsFound();

  void onPMSComparedSuccessfully(List<DetermineGrabResponseModel> models);

  void showPMSError();

  void showFoundBookings(List<DetermineGrabResponseModel> models);

  void notMyBooking(DetermineGrabResponseModel model);

  void addBookingNumberForBooking(List<DetermineGrabResponseModel> models);

  void showGrabedSuccess();

  void showGenericGrabError();
}

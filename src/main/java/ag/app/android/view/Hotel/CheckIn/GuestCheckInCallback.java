/*
 * Applies the result of a guest check-in request to the presenter's booking and then moves the
 * screen on. On success it sets the current user's guest status to the returned check-in type,
 * stores any returned room, and maps the type to a booking card status. It then logs and, if a
 * view is attached, shows either the completion screen or the checked-in state. Failures end the
 * flow with the check-in failure string.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.GuestCheckInResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class GuestCheckInCallback extends ApiCallback {
    public final CheckInPresenter presenter;
    /**
     * Set by the caller: true shows the check-in complete screen with the booking, false shows
     * only the checked-in state.
     */
    public final boolean showArrival;
    
    public GuestCheckInCallback(final CheckInPresenter presenter, final boolean showArrival) {
        super();
        this.presenter = presenter;
        this.showArrival = showArrival;
    }
    
    @Override
    public void onSuccess(final Object o) {
        final GuestCheckInResponse guestCheckInResponse = (GuestCheckInResponse) o;
        try {
            this.presenter.booking.getGuestByUserId(this.presenter.preferences.getCurrentUser().getUserId()).setStatus(guestCheckInResponse.getCheckInType());
            if (guestCheckInResponse.getRoom() != null) {
                this.presenter.booking.setRoom(guestCheckInResponse.getRoom());
            }
            if (guestCheckInResponse.getCheckInType() != null) {
                // valueOf throws IllegalArgumentException for a type with no matching constant.
                // The catch below absorbs it, so the guest status and room already set stay as
                // they are, the card status is left unchanged, and the view still advances.
                switch (GuestCheckInResponse.CheckInTypes.valueOf(guestCheckInResponse.getCheckInType())) {
                case CheckIn: {
                    this.presenter.booking.setBookingCardStatus("CHECKEDIN");
                    break;
                }
                case PreCheckIn: {
                    this.presenter.booking.setBookingCardStatus("PRECHECKEDIN");
                    break;
                }
                }
            }
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        this.presenter.logger.logI("User Check In");
        if (this.presenter.isViewAttached()) {
            if (this.showArrival) {
                this.presenter.getView().showCheckInComplete(this.presenter.booking);
            }
            else {
                this.presenter.getView().showCheckedIn();
            }
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishFlowWithError(Utils.getString(this.presenter.context, R.string.bookings_checkInFailed));
        }
        Log.e("CheckInPresenter", "", apiError);
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishFlowWithError(Utils.getString(this.presenter.context, R.string.bookings_checkInFailed));
        }
    }
}

package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.GuestCheckInResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

/**
 * Applies the check-in result to the cached booking, then shows either the arrival screen or the
 * checked-in screen.
 */
public final class GuestCheckInCallback extends ApiCallback {
    public final CheckInPresenter this$0;
    public final boolean val$showArrival;
    
    public GuestCheckInCallback(final CheckInPresenter presenter, final boolean showArrival) {
        super();
        this.this$0 = presenter;
        this.val$showArrival = showArrival;
    }
    
    @Override
    public void onSuccess(final Object o) {
        final GuestCheckInResponse guestCheckInResponse = (GuestCheckInResponse) o;
        try {
            // The guest status is set before the enum lookup, so an unknown check-in type still
            // updates the guest.
            this.this$0.booking.getGuestByUserId(this.this$0.preferences.getCurrentUser().getUserId()).setStatus(guestCheckInResponse.getCheckInType());
            // A null room keeps the room already on the booking.
            if (guestCheckInResponse.getRoom() != null) {
                this.this$0.booking.setRoom(guestCheckInResponse.getRoom());
            }
            // This null check is required because valueOf(null) throws NullPointerException, which
            // the catch below would not handle.
            if (guestCheckInResponse.getCheckInType() != null) {
                // Only CheckIn and PreCheckIn change the card status.
                switch (GuestCheckInResponse.CheckInTypes.valueOf(guestCheckInResponse.getCheckInType())) {
                case CheckIn: {
                    this.this$0.booking.setBookingCardStatus("CHECKEDIN");
                    break;
                }
                case PreCheckIn: {
                    this.this$0.booking.setBookingCardStatus("PRECHECKEDIN");
                    break;
                }
                }
            }
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        this.this$0.logger.logI("User Check In");
        if (this.this$0.isViewAttached()) {
            // showArrival comes from the caller and selects which completion screen is shown.
            if (this.val$showArrival) {
                ((CheckInView)this.this$0.getView()).showCheckInComplete(this.this$0.booking);
            }
            else {
                ((CheckInView)this.this$0.getView()).showCheckedIn();
            }
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
        if (this.this$0.isViewAttached()) {
            ((CheckInView)this.this$0.getView()).finishFlowWithError(Utils.getString(this.this$0.context, R.string.bookings_checkInFailed));
        }
        Log.e("CheckInPresenter", "", apiError);
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        if (this.this$0.isViewAttached()) {
            ((CheckInView)this.this$0.getView()).finishFlowWithError(Utils.getString(this.this$0.context, R.string.bookings_checkInFailed));
        }
    }
}

/*
 * Reports the outcome of taking over a booking for a guest and then always moves the presenter to
 * the next step. The check-in flow therefore continues whether or not the takeover worked. The
 * booking and guest ids kept from construction appear in the success and general failure log
 * messages.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class TakeOverBookingCallback extends ApiCallback {
    public final CheckInPresenter presenter;
    public final String bookingId;
    public final String guestId;
    
    public TakeOverBookingCallback(final CheckInPresenter presenter, final String bookingId, final String guestId) {
        super();
        this.presenter = presenter;
        this.bookingId = bookingId;
        this.guestId = guestId;
    }
    
    @Override
    public void onSuccess(final Object o) {
        this.presenter.logger.logE("Succeeded TakeOver booking with id " + this.bookingId + " for user " + this.guestId);
        this.presenter.showNextStep();
    }
    
    @Override
    public void onError(final ApiError apiError) {
        if (apiError != null) {
            // A 409 means the booking already has an owner and gets its own message. Any other
            // code, say 500, logs the ids plus the error message.
            if (apiError.getCode() == 409) {
                this.presenter.logger.logE("Booking already has a owner");
            }
            else {
                this.presenter.logger.logE("Failed to TakeOver booking with id " + this.bookingId + " for user " + this.guestId + apiError.getMessage());
            }
        }
        this.presenter.showNextStep();
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        // A null response skips logging but still advances the flow.
        if (serverErrorResponse != null) {
            this.presenter.logger.logE("Failed to TakeOver booking with id " + this.bookingId + " for user " + this.guestId + serverErrorResponse.getDescription());
        }
        this.presenter.showNextStep();
    }
}

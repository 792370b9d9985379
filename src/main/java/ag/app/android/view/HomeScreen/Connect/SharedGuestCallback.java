/*
 * Handles the reply to sharing a booking with a phone number. On success it appends the new guest
 * to the presenter's stored share state, redraws the list, clears the phone field, shows a success
 * message ending with the number and logs a BookingShared metric of 1. A server error shows the
 * server's description; any other error shows a generic unable-to-share message.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.share.SharedGuest;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;

import android.util.Log;

import java.util.HashMap;

public final class SharedGuestCallback extends ApiCallback<SharedGuest> {

    private final ShareBookingPresenter presenter;
    /**
     * Used only to build the success message: the success string followed directly by this number.
     */
    private final String phoneNumber;

    public SharedGuestCallback(final ShareBookingPresenter presenter, final String phoneNumber) {
        this.presenter      = presenter;
        this.phoneNumber    = phoneNumber;
    }
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        Log.e(presenter.TAG, "onError: ", serverErrorResponse);
        if (presenter.isViewAttached()) {
            presenter.getView()
                     .showError(serverErrorResponse.getDescription());
        }
    }

    @Override
    public void onError(final ApiError apiError) {
        Log.e(presenter.TAG, "onError: ", apiError);
        if (presenter.isViewAttached()) {
            presenter.getView()
                     .showError(presenter.context.getString(R.string.shareBooking_unableToShare));
        }
    }

    @Override
    public void onSuccess(final SharedGuest sharedGuest) {
        if (presenter.isViewAttached()) {
            // This runs only while a view is attached, so a detached screen leaves the stored
            // state without the new guest until the next load.
            presenter.currentShareState.getSharedGuests()
                                       .add(sharedGuest);
            presenter.getView()
                     .setupSharedWithList(presenter.currentShareState);
            presenter.getView()
                     .clearPhoneNumber();
            String result = presenter.context.getString(R.string.shareBooking_bookingSharedSuccess) + phoneNumber;
            if (presenter.isViewAttached()) {
                presenter.getView()
                         .showSuccess(result);
            }
            presenter.logger.withMetricI(new HashMap<String, Integer>() {{
                put("BookingShared", 1);
            }});
        }
    }
}

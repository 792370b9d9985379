/*
 * Handles the response that lists who a booking is shared with. On success it stores the response
 * as the presenter's current share state, then asks an attached view to rebuild itself.
 * canShareToMore and the shared-guest callback read that stored state later. Both failure paths
 * show the same generic error and write a debug log.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.share.ReservationSharesResponse;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class ReservationSharesCallback extends ApiCallback<ReservationSharesResponse> {

    private final ShareBookingPresenter presenter;

    public ReservationSharesCallback(final ShareBookingPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        if (presenter.isViewAttached()) {
            presenter.getView()
                     .showError(Utils.getString(presenter.context, R.string.bookings_somethingWentWrong));
        }
        Log.d(presenter.TAG, "onCustomServerError: ");
    }

    @Override
    public void onError(final ApiError apiError) {
        if (presenter.isViewAttached()) {
            presenter.getView()
                     .showError(Utils.getString(presenter.context, R.string.bookings_somethingWentWrong));
        }
        Log.d(presenter.TAG, "onError: ");
    }

    @Override
    public void onSuccess(final ReservationSharesResponse reservationSharesResponse) {
        Log.d(presenter.TAG, "onSuccess: ");
        // The state is stored before the attachment check, so it is kept even when no view is
        // attached to redraw.
        presenter.currentShareState = reservationSharesResponse;
        if (presenter.isViewAttached()) {
            presenter.getView()
                     .setupView();
        }
    }
}

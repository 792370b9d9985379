/*
 * Handles the reply to a booking request. On success it saves the bill's ThreeDSServerJwt value in
 * shared preferences and, after 1500 ms, starts fetching the bill through BillPollCallback. Errors
 * go to the view only when it is attached.
 */
package ag.app.android.view.HotelBeds.HotelInfoFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.os.Handler;

import ag.app.android.Utils.ConnectivityUtils;

public final class CreateBillCallback extends ApiCallback<Bill> {

    private final HotelInfoPresenter hotelPresenter;
    public CreateBillCallback(HotelInfoPresenter hotelInfoPresenter) {
        hotelPresenter = hotelInfoPresenter;
    }

    @Override
    public void onSuccess(Bill bill) {
        // If the view is gone, nothing is stored and no fetch is started.
        if (!hotelPresenter.isViewAttached()) return;

        // apply() writes the preference in the background without waiting.
        hotelPresenter.preferences.sharedPreferences.edit()
                .putString("BookingSessionToken", bill.getThreeDSServerJwt()).apply();

        final String billId = bill.getId();
        // The first fetch is delayed like the retries in BillPollCallback; its retry counter was
        // set to 0 by createBooking.
        new Handler().postDelayed(() -> hotelPresenter.v2PaymentApi.getBill(billId, null,
                hotelPresenter.preferences.getCurrentUser().getUserId())
                .enqueue(new BillPollCallback(hotelPresenter, billId)), 1500);
    }


    @Override
    public void onError(ApiError error) {
        if (!hotelPresenter.isViewAttached()) return;

        if (!ConnectivityUtils.isConnected(hotelPresenter.context)) {
            hotelPresenter.getView().showError(Utils.getString(hotelPresenter.context, R.string.common_networkNotReachable));
        } else {
            hotelPresenter.getView().showError(Utils.getString(hotelPresenter.context, R.string.payment_fail));
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverError) {
        if (!hotelPresenter.isViewAttached()) return;
        hotelPresenter.getView().showError(serverError.getDescription());
    }
}

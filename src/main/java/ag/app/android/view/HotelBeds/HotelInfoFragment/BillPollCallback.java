/*
 * Handles one fetch of a bill after it is created: on success it hands the bill to the view for
 * payment, and on a 404 it schedules another fetch of the same bill with a fresh callback. Retry
 * count, payment API, preferences and context all come from the presenter, so every poll shares
 * one counter, which createBooking resets.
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

public final class BillPollCallback extends ApiCallback<Bill> {

    private final HotelInfoPresenter hotelPresenter;
    /**
     * Kept so each retry fetches the same bill again.
     */
    private final String billId;
    public BillPollCallback(HotelInfoPresenter hotelInfoPresenter, String billId) {
        hotelPresenter = hotelInfoPresenter;
        this.billId = billId;
    }

    @Override
    public void onSuccess(Bill bill) {
        if (!hotelPresenter.isViewAttached()) return;
        hotelPresenter.getView().hideButtonLoading();
        hotelPresenter.getView().showPayment(bill);
    }

    @Override
    public void onError(ApiError error) {
        // The bill may not exist yet: poll again a limited number of times
        if (error.getCode() == 404 && hotelPresenter.retries <= 2) {
            // The counter lives on the presenter because each retry builds a new callback; with
            // the test at 2, counts 0, 1 and 2 retry, so at most four fetches run per booking,
            // counting the first.
            hotelPresenter.retries++;
            // Waits 1500 ms before the next fetch, posted to the looper of the callback's thread.
            new Handler().postDelayed(() -> hotelPresenter.v2PaymentApi.getBill(billId, null,
                    hotelPresenter.preferences.getCurrentUser().getUserId())
                    .enqueue(new BillPollCallback(hotelPresenter, billId)), 1500);
            return;
        } else if (!hotelPresenter.isViewAttached()) return;

        // When retries are used up or the error is not a 404, the message shown depends on whether
        // the device is online.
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

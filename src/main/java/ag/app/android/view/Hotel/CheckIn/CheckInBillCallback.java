/*
 * Handles the bill fetched during check-in. When the view is attached, it caches the bill in the
 * presenter's payment store and on the presenter. It then either skips straight to the next step
 * or shows the payment screen. Both failure paths end the check-in flow with the generic check-in
 * failure string.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class CheckInBillCallback extends ApiCallback {
    public final CheckInPresenter presenter;
    
    public CheckInBillCallback(final CheckInPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Object o) {
        final Bill bill = (Bill) o;
        if (this.presenter.isViewAttached()) {
            // Storage happens only inside the attached check, so a bill arriving after detach is
            // neither cached nor kept on the presenter.
            this.presenter.paymentDb.storeBill(bill.getId(), bill);
            this.presenter.bill = bill;
            // Payment is skipped when nothing is left to pay and no pre-authorization is required
            if ((bill.getTotalAmount() <= 0.0 || this.presenter.bill.getStatus().equals("Paid")) && !this.presenter.bill.isPreAuthorizationEnabled()) {
                this.presenter.trackSkippedPaymentForStats();
                this.presenter.showNextStep();
            }
            else {
                this.presenter.getView().showPayment(this.presenter.booking, bill);
            }
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
        Log.e("CheckInPresenter", "", apiError);
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishFlowWithError(Utils.getString(this.presenter.context, R.string.bookings_checkInFailed));
        }
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishFlowWithError(Utils.getString(this.presenter.context, R.string.bookings_checkInFailed));
        }
    }
}

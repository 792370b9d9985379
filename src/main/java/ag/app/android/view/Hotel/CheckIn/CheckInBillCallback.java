package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

/**
 * Receives the bill. It decides whether to show the payment step or skip it.
 */
public final class CheckInBillCallback extends ApiCallback {
    public final CheckInPresenter this$0;
    
    public CheckInBillCallback(final CheckInPresenter presenter) {
        super();
        this.this$0 = presenter;
    }
    
    @Override
    public void onSuccess(final Object o) {
        final Bill bill = (Bill) o;
        if (this.this$0.isViewAttached()) {
            // The bill is cached and kept on the presenter only while the view is attached. A
            // response after detach is dropped entirely.
            this.this$0.paymentDb.storeBill(bill.getId(), bill);
            this.this$0.bill = bill;
            // Payment is skipped when nothing is left to pay and no pre-authorization is required
            if ((bill.getTotalAmount() <= 0.0 || this.this$0.bill.getStatus().equals("Paid")) && !this.this$0.bill.isPreAuthorizationEnabled()) {
                this.this$0.trackSkippedPaymentForStats();
                this.this$0.showNextStep();
            }
            else {
                ((CheckInView)this.this$0.getView()).showPayment(this.this$0.booking, bill);
            }
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
        // Any bill failure ends the whole check-in flow, not just the payment step.
        Log.e("CheckInPresenter", "", apiError);
        if (this.this$0.isViewAttached()) {
            ((CheckInView)this.this$0.getView()).finishFlowWithError(Utils.getString(this.this$0.context, R.string.bookings_checkInFailed));
        }
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        if (this.this$0.isViewAttached()) {
            ((CheckInView)this.this$0.getView()).finishFlowWithError(Utils.getString(this.this$0.context, R.string.bookings_checkInFailed));
        }
    }
}

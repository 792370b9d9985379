/*
 * Handles the bill response during checkout and chooses the next checkout step. A successful bill
 * is cached in paymentDb and stored on the presenter. The total amount then picks a refund
 * disclaimer, the next step, or the payment screen. Both error paths end the flow with the
 * check-in-failed message.
 */
package ag.app.android.view.Hotel.CheckOut;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public class BillCallback extends ApiCallback<Bill>
{
    private final CheckOutPresenter owner;

    public BillCallback(CheckOutPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onSuccess(Bill data)
    {
        // If the view has gone, the bill is neither cached nor stored on the presenter.
        if(!owner.isViewAttached())
            return;

        owner.paymentDb.storeBill(data.getId(), data);

        // Later presenter steps can read the current bill from this shared field.
        owner.bill = data;

        // If we are owed money, money is owed back to us
        if(owner.bill.getTotalAmount() < 0)
        {
            // A negative total, such as -5, shows the MoneyOwed disclaimer. A total of 0, or any
            // total with status "Paid", advances the flow. Any other positive unpaid total, such
            // as 12.5, opens payment.
            if(owner.isViewAttached())
                owner.getView().showCheckOutDisclaimer(CheckOutDisclaimerType.MoneyOwed);
        }
        // If zero to pay or is already paid
        else if(owner.bill.getTotalAmount() == 0 || owner.bill.getStatus().equals("Paid"))
            owner.showNextStep();


        // Else we need to pay them money
        else
            owner.getView().showPayment(owner.booking, data);
    }

    @Override
    public void onError(ApiError error)
    {
        // Logged even when the view is detached; only the UI call is guarded.
        Log.e("CheckoutPresenter", "", error);
        if(owner.isViewAttached())
            owner.getView().finishFlowWithError(Utils.getString(owner.context, R.string.bookings_checkInFailed));
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errBody) {
        if(!owner.isViewAttached())
            return;

        owner.getView().finishFlowWithError(Utils.getString(owner.context, R.string.bookings_checkInFailed));
    }
}

/*
 * Handles the response to a request for one booking's receipts, using the booking id it was built
 * with as the cache key. A non-empty list is stored on the presenter, shown, and cached under that
 * booking id; an empty list shows the no-receipts state. The loading indicator is hidden in both
 * success cases. Errors are logged even when no view is attached, then mapped to either a
 * connectivity message or a generic message.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Payment.ReceiptsWrapper;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import java.util.List;

import ag.app.android.Utils.ConnectivityUtils;

public final class BookingReceiptsCallback extends ApiCallback<List<Receipt>> {
    private final ReceiptsListPresenter receiptsPresenter;
    /**
     * Key under which the received receipts are cached in the payment database.
     */
    private final String bookingId;

    public BookingReceiptsCallback(ReceiptsListPresenter receiptsPresenter, String bookingId) {
        this.receiptsPresenter = receiptsPresenter;
        this.bookingId = bookingId;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (receiptsPresenter.isViewAttached()) {
            receiptsPresenter.getView().showError(serverErrorResponse.getDescription());
        }
    }

    @Override
    public void onSuccess(List<Receipt> receipts) {
        if (receiptsPresenter.isViewAttached()) {
            if (!Utils.isCollectionEmpty(receipts)) {
                receiptsPresenter.receipts = receipts;
                receiptsPresenter.getView().showReceipts(receipts);
                // The list is cached after it is shown, keyed by the bare booking id, so booking
                // b1 stores its list under b1.
                receiptsPresenter.paymentDb.db.putData(new ReceiptsWrapper(receipts), bookingId);
            } else {
                receiptsPresenter.getView().noReceipts();
            }
            // Runs after either branch, but only while the view is attached; the error paths in
            // this class do not hide the loading indicator.
            receiptsPresenter.getView().hideLoading();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // Logged before the attached check, with the presenter's tag and an empty message, so
        // failures are recorded even after the view is gone.
        Log.e(receiptsPresenter.TAG, "", apiError);
        // As with the all-receipts call, the message depends on connectivity at the time the error
        // arrives, not on the error itself.
        if (receiptsPresenter.isViewAttached()) {
            // Network not reachable
            if (!ConnectivityUtils.isConnected(receiptsPresenter.context)) {
                receiptsPresenter.getView().showError(Utils.getString(receiptsPresenter.context, R.string.common_networkNotReachable));
            } else {
                receiptsPresenter.getView().showError(Utils.getString(receiptsPresenter.context, R.string.receipts_error));
            }
        }
    }
}

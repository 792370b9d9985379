/*
 * Handles the response to the request for all of the current user's receipts and turns each
 * outcome into a view update on the presenter it was built with. A non-empty list is stored on the
 * presenter, cached in the payment database under a per-user key, and shown. Every branch first
 * checks that the view is still attached, so a response that arrives after the view is gone
 * changes nothing.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Payment.ReceiptsWrapper;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import java.util.List;

import ag.app.android.Utils.ConnectivityUtils;

public final class AllReceiptsCallback extends ApiCallback<List<Receipt>> {
    private final ReceiptsListPresenter receiptsPresenter;

    public AllReceiptsCallback(ReceiptsListPresenter receiptsPresenter) {
        this.receiptsPresenter = receiptsPresenter;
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
            // An empty result shows the no-receipts state instead, and nothing is stored or
            // cached, so an earlier list on the presenter stays as it was.
            if (!Utils.isCollectionEmpty(receipts)) {
                receiptsPresenter.receipts = receipts;
                // The cache key is the user id with "AllReceipts" appended, so user id 42 gives
                // the key 42AllReceipts; the per-booking entries use the bare booking id instead.
                receiptsPresenter.paymentDb.db.putData(new ReceiptsWrapper(receipts), receiptsPresenter.preferences.getCurrentUser().getUserId() + "AllReceipts");
                receiptsPresenter.getView().showReceipts(receipts);
            } else {
                receiptsPresenter.getView().noReceipts();
            }
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // The message is chosen by the device's connectivity at the moment the error arrives, not
        // by the contents of apiError.
        if (receiptsPresenter.isViewAttached()) {
            // Network not reachable
            if (!ConnectivityUtils.isConnected(receiptsPresenter.context)) {
                receiptsPresenter.getView().showError(Utils.getString(receiptsPresenter.context, R.string.common_networkNotReachable));
            } else {
                // The device is connected but the call still failed, so the generic receipts error
                // is shown.
                receiptsPresenter.getView().showError(Utils.getString(receiptsPresenter.context, R.string.receipts_error));
            }
        }
    }
}

/*
 * Contract the receipt list screen implements so the presenter and its callbacks can show a list,
 * a single receipt's details, an empty state, loading and errors.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.Model.Payment.Receipt;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

public interface ReceiptsListView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    void showReceipts(List<Receipt> receipts);

    void showDetailedReceiptInfo(Receipt receipt);

    /**
     * Called instead of showReceipts when a response holds no receipts.
     */
    void noReceipts();
}

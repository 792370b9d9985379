/*
 * Declares the callback that shows one receipt's details, implemented by ReceiptsActivity.
 */
package ag.app.android.view.Receipts;

import ag.app.android.Model.Payment.Receipt;
import ag.app.android.mvp.View;

public interface ReceiptsView extends View {
    void showDetailedReceiptInfo(Receipt receipt);
}

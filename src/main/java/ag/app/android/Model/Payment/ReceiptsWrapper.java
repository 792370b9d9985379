package ag.app.android.Model.Payment;

import java.io.Serializable;
import java.util.List;

/**
 * The receipts cached in PaymentDb under one key.
 */
public class ReceiptsWrapper implements Serializable {
    private List<Receipt> receipts;

    public ReceiptsWrapper(List<Receipt> receipts) {
        this.receipts = receipts;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }
}

/*
 * Stores and reads bills under "BILL" plus the bill id, and reads the receipt list out of a stored
 * wrapper object; every read returns null on any exception.
 */
package ag.app.android.Control.Database;

import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Payment.ReceiptsWrapper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PaymentDb {
    @Inject
    public Database db;

    @Inject
    public PaymentDb() {
    }

    public final List<Receipt> getAllReceipts(String str) {
        try {
            // The id goes before "AllReceipts" here. A missing wrapper makes getReceipts throw
            // NullPointerException, which is caught and returned as null.
            return ((ReceiptsWrapper) this.db.getData(ReceiptsWrapper.class, str + "AllReceipts")).getReceipts();
        } catch (Exception unused) {
            return null;
        }
    }

    public final Bill getBill(String billId) {
        try {
            return (Bill) this.db.getData(Bill.class, "BILL" + billId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void storeBill(String billId, Bill bill) {
        this.db.putData(bill, "BILL" + billId);
    }
}

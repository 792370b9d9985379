/*
 * Lets a raw list of receipts be sorted by date through the plain Comparator interface.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.Model.Payment.Receipt;

import java.util.Comparator;

// Orders receipts by date, oldest first
public final class ReceiptDateComparator implements Comparator {
    @Override
    public int compare(Object rhs, Object lhs) {
        // Both arguments must be Receipt instances; anything else throws ClassCastException,
        // because the raw Comparator accepts any Object.
        Receipt receipt1 = (Receipt) rhs;
        Receipt receipt2 = (Receipt) lhs;
        // The result is negative when the first date comes before the second, so earlier dates
        // sort first.
        return receipt1.getDate().compareTo(receipt2.getDate());
    }
}

/*
 * Loads receipts for the receipt list screen, either for one booking or for every receipt of the
 * current user, by enqueuing payment API calls. The callbacks write back into this presenter's
 * public fields and update its view. They read context, preferences, paymentDb and TAG directly
 * and set receipts, so those fields are state shared between the presenter and both callback
 * classes.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V3BookingApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class ReceiptsListPresenter extends BasePresenter<ReceiptsListView> {
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;
    @Inject
    public V3BookingApi bookingApi;
    @Inject
    public PaymentApi paymentApi;
    @Inject
    public PaymentDb paymentDb;
    public ReservationModel booking;
    /**
     * Last non-empty list received by either callback; it stays unset until one of them succeeds.
     */
    public List<Receipt> receipts;
    public final String TAG = ReceiptsListPresenter.class.getSimpleName();

    @Inject
    public ReceiptsListPresenter() {
    }

    /**
     * Shows the receipts of a booking read from the database.
     */
    public void setDataFromDb(ReservationModel booking) {
        this.booking = booking;
        // Requests the receipts from the payment API; the booking id goes both into the query and
        // into the callback, where it becomes the cache key.
        paymentApi.getReceiptsForBooking(booking.getId()).enqueue(new BookingReceiptsCallback(this, booking.getId()));
    }

    /**
     * Shows every receipt of the current user.
     */
    public void setDataFromWeb() {
        // Needs a current user in preferences; that user's id selects the receipts, and the
        // callback caches them under the id plus AllReceipts.
        paymentApi.getReceiptsByUserId(preferences.getCurrentUser().getUserId()).enqueue(new AllReceiptsCallback(this));
    }

    @SuppressWarnings("unchecked")
    public void sortReceipts(List<Receipt> receipts) {
        // Sorts the given list in place by ascending date; the unchecked warning comes from
        // passing the raw ReceiptDateComparator.
        Collections.sort(receipts, new ReceiptDateComparator());
    }
}

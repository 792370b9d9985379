/*
 * Callbacks the receipt presenter uses to fill one of two receipt layouts, plus the base view and
 * loading behavior from the parent interfaces.
 */
package ag.app.android.view.Payment.ReceiptFragment;

import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface ReceiptView extends View, Loading {

    void setupBookingReceipt(ReservationModel booking, Receipt receipt, Hotel hotel);
    void setupBookAStayReceipt(ReservationModel booking, Receipt receipt, Hotel hotel);
}

/*
 * Click handler for a booking-completed dialog. It takes the BookAStayRoomFragment held in the
 * stored listener's f$0 field, finishes that fragment's activity, and then dismisses the dialog.
 */
package ag.app.android.Control.Dialog.Hotelbeds;

import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment;

import android.app.Dialog;
import android.view.View;

import com.adyen.checkout.card.CardView$$ExternalSyntheticLambda6;

public final class BookingCompletedDialogClickListener implements View.OnClickListener {

    public final BookingCompletedDialog$IBookingCompletedDialogListener listener;
    public final Dialog dialog;

    public BookingCompletedDialogClickListener(CardView$$ExternalSyntheticLambda6 listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The field is declared as the interface type, so it is cast back to the constructor's
        // parameter type before f$0 can be read.
        BookAStayRoomFragment fragment = (BookAStayRoomFragment) ((CardView$$ExternalSyntheticLambda6) this.listener).f$0;
        fragment.getActivity().finish();
        this.dialog.dismiss();
    }
}

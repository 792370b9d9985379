/*
 * Drives the NFC sharing screen. checkNFC tells the view whether the device's default NFC adapter
 * exists and is switched on. getNFCCredentials requests sharing credentials for the current
 * booking, and NFCCredentialsCallback hands the result back to the view.
 */
package ag.app.android.view.HomeScreen.Connect.NFCSharing;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.nfc.NfcAdapter;

import javax.inject.Inject;

public final class NFCSharingPresenter extends BasePresenter<NFCSharingView> {

    @Inject public AGLogger logger;

    @Inject public BookingsDb bookingsDb;
    @Inject public Context context;

    @Inject public V2HotelApi shareBookingApi;
    /**
     * getNFCCredentials reads four identifiers from this booking, so it has to be assigned before
     * that call.
     */
    public ReservationModel booking;

    public void getNFCCredentials() {
        shareBookingApi.shareBookingNFCCredentials(booking.getHotelId(), booking.getPMSBookingNumber(), booking.getReservationNumber(), booking.getId()).enqueue(new NFCCredentialsCallback(this));
    }

    public void checkNFC() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null && nfcAdapter.isEnabled()) getView().nfcEnabled();
        else getView().nfcNotEnabled();
    }
}

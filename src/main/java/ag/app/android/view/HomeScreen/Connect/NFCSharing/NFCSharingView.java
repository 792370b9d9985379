/*
 * Screen operations that the NFC sharing presenter and its credentials callback drive, plus the
 * shared error interface.
 */
package ag.app.android.view.HomeScreen.Connect.NFCSharing;

import ag.app.android.mvp.View;

public interface NFCSharingView extends View, ag.app.android.view.GenericInterfaces.Error {
    void setFonts();
    void startNFCService(String guestUrl);

    void nfcEnabled();
    void nfcNotEnabled();
}

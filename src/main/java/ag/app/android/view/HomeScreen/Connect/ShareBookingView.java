/*
 * Lists what the share-booking presenter and its callbacks ask of the screen. On top of the shared
 * view, loading, success and error contracts, it adds the list redraw, phone field updates, a
 * dialog, the validation result and the country-code prefix.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Model.Hotel.share.ReservationSharesResponse;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.GenericInterfaces.Success;

import java.util.ArrayList;

public interface ShareBookingView extends View, Loading, Success, ag.app.android.view.GenericInterfaces.Error {

    void setupView();

    void setupSharedWithList(ReservationSharesResponse response);

    void showDialog(String phoneNumber);

    void clearPhoneNumber();

    void handleNumberResult(String phoneNumber, boolean isValid);

    void setPhoneText(String phoneNumber);

    void setupCountryCodePrefix(ArrayList<CountryCode> list);

}

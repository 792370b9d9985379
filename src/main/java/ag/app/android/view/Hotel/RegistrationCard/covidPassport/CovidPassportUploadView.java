/*
 * View contract for the COVID pass upload screen: initial setup, a success notification, and
 * loading control from Loading.
 */
package ag.app.android.view.Hotel.RegistrationCard.covidPassport;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface CovidPassportUploadView extends View, Loading {
    void setupView();
    void onUploadSuccess();
}

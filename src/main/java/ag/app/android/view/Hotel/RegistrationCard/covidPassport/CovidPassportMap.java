/*
 * A one-entry map that carries the encoded COVID pass image into a VerifyRequest, keyed by the
 * name of the CovidPass constant of IdVerificationType.
 */
package ag.app.android.view.Hotel.RegistrationCard.covidPassport;

import ag.app.android.Model.RegistrationCard.verification.IdVerification;

import java.util.HashMap;

class CovidPassportMap extends HashMap<String, String> {

    final CovidPassportUploadPresenter outerPresenter;
    final String covidPassBase64;

    public CovidPassportMap(CovidPassportUploadPresenter presenter, String covidPassBase64) {
        this.outerPresenter = presenter;
        this.covidPassBase64 = covidPassBase64;

        // The key is the constant's name() string, so the map holds exactly one entry: CovidPass
        // paired with the Base64 text.
        put(IdVerification.IdVerificationType.CovidPass.name(), covidPassBase64);
    }
}

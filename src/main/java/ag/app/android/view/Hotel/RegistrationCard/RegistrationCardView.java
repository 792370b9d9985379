package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.mvp.View;

/**
 * Guest Registration Card Contract
 */
public interface RegistrationCardView extends View {

    /**
     * Receives either a localized message or a server-supplied description.
     */
    void onError(String description);

    void saveRegCardAutoFillData();

    /**
     * Called after the verification request, whatever its outcome.
     */
    void checkForVerification(HotelRegistrationCard registrationCard);

    /**
     * Called after every covid pass response so the button matches the stored pass.
     */
    void setupCovidButton(HotelRegistrationCard registrationCard);

    /**
     * Sets a hotel registration card
     *
     * @param hotelRegistrationCard HotelRegistrationCard which needs to be set
     */
    void setHotelRegistrationCard(HotelRegistrationCard hotelRegistrationCard);
}

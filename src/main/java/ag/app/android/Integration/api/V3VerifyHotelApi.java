/*
 * Declares one PUT that sends a registration-card request body to Registration/Sign. Success
 * carries no body, hence Call<Void>.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.RegistrationCard.RegistrationCardRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface V3VerifyHotelApi {

    @PUT("Registration/Sign")
    Call<Void> signRegistrationCard(@Body RegistrationCardRequestModel requestModel);
}

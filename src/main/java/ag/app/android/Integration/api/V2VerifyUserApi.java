/*
 * Declares one form-encoded call that posts a phone number to the User path and reads back a User.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.User.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface V2VerifyUserApi {

    @FormUrlEncoded
    @POST("User")
    Call<User> createUser(@Field("PhoneNumber") String phoneNumber);
}

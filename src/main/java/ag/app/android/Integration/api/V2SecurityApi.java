/*
 * Declares Retrofit calls for phone-number validation, password changes by confirmation code,
 * session login and logout, third-party login and an app-version check. Methods typed
 * Call<ResponseBody> hand back the raw body, which the caller must read and close. The others are
 * turned into model or JSON objects by the configured converter.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Login.LoginCredential;
import ag.app.android.Model.Login.LoginRequest;
import ag.app.android.Model.Login.ThirdPartyLoginRequest;
import ag.app.android.Model.Login.ThirdPartyLoginResponse;
import ag.app.android.Model.Security.AppVersionResponse;
import ag.app.android.Model.User.PhoneNumberValidation;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface V2SecurityApi {

    @GET("Validate")
    Call<PhoneNumberValidation> isValidPhoneNumber(@Query("phoneNumber") String phoneNumber);

    /**
     * Sent as a form body rather than as query parameters, so the new password and code stay out
     * of the URL.
     */
    @FormUrlEncoded
    @POST("Password/Agent/Code")
    Call<ResponseBody> changePassword(@Field("Identifier") String phoneNumber, @Field("NewPassword") String password, @Field("ConfirmationCode") String confirmationCode);

    @GET("Password/CheckConfirmation")
    Call<ResponseBody> validateConfirmationCode(@Query("identifier") String phoneNumber, @Query("confirmationCode") String confirmationCode);

    @PUT("Security/Session/User/Login")
    Call<LoginCredential> loginSession(@Body LoginRequest loginRequest);

    /**
     * Both values go in the query string, because this DELETE request carries no body.
     */
    @DELETE("Security/Session/User/Logout")
    Call<ResponseBody> logoutUser(@Query("identifier") String userId, @Query("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("Security/VaerifyUser/Login")
    Call<JsonObject> signInVaerify(@Field("Identifier") String phoneNumber, @Field("Password") String password);

    @PUT("Security/Session/User/ThirdParty/Login")
    Call<ThirdPartyLoginResponse> loginThirdPartySession(@Body ThirdPartyLoginRequest loginRequest);

    @GET("AppVersion")
    Call<AppVersionResponse> checkAppVersion(@Query("appVersion") String appVersion);
}

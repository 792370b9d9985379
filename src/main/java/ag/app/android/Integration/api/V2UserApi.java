/*
 * Declares Retrofit calls for user accounts: phone confirmation, creation and lookup, profile
 * updates and picture upload, email management, social account linking, passport OCR and policy
 * acceptance. The HTTP verb as well as the path picks the operation, so the User, Confirmation and
 * User/Email paths each serve several methods.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.IdContainer;
import ag.app.android.Model.RegistrationCard.verification.PassportResponse;
import ag.app.android.Model.User.AddEmailRequest;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.Model.User.Email;
import ag.app.android.Model.User.NewUser;
import ag.app.android.Model.User.PictureResponse;
import ag.app.android.Model.User.SocialMedia.LinkAccountRequest;
import ag.app.android.Model.User.TermsOfService.PrivacyPolicyUpdateRequest;
import ag.app.android.Model.User.TermsOfService.TermsAndConditionsUpdateRequest;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.Model.User.TermsOfService.VersionCheckResponse;
import ag.app.android.Model.User.UpdateUserRequest;
import ag.app.android.Model.User.User;
import ag.app.android.view.Hotel.Passport.OCRRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface V2UserApi {

    @GET("Confirmation")
    Call<ResponseBody> checkPhoneNumber(@Query("phoneNumber") String phoneNumber);

    /**
     * PUT on User is used for creation and returns an IdContainer. updateUser below sends POST to
     * the same path, so only the verb tells the two apart.
     */
    @PUT("User")
    Call<IdContainer> createUser(@Body NewUser newUser);

    @GET("User/Lookup/RestCountry")
    Call<ArrayList<CountryCode>> getCountryCode();

    @POST("Identity/Passport/OCR")
    Call<PassportResponse> checkOCR(@Body OCRRequest ocr);

    /**
     * The picture is passed as a string form field, so the whole image travels inside the
     * URL-encoded request body.
     */
    @POST("User/Image")
    @FormUrlEncoded
    Call<PictureResponse> uploadProfilePicture(@Field("UserId") String userID, @Field("ImageBit64") String picture);

    @GET("User")
    Call<User> getUserById(@Query("id") String userID);

    @GET("User/UserByPhoneNumber")
    Call<User> getUser(@Query("phoneNumber") String phoneNumber);

    @POST("User")
    Call<ResponseBody> updateUser(@Body UpdateUserRequest userRequest);

    /**
     * PUT on Confirmation submits the code. checkPhoneNumber uses GET and
     * V3UserApi.sendConfirmationCode uses POST on the same relative path.
     */
    @PUT("Confirmation")
    @FormUrlEncoded
    Call<ResponseBody> confirmPhoneNumber(@Field("Identifier") String phoneNumber, @Field("ConfirmationCode") String confirmationCode);

    @GET("Confirmation/Email/SendEmailConfirmation")
    Call<Void> resendConfirmationMail(@Query("identifier") String email);

    @PUT("User/Email")
    Call<Email> addEmail(@Body AddEmailRequest addEmail);

    /**
     * This DELETE carries no body, so both ids go in the query string.
     */
    @DELETE("User/Email")
    Call<Void> deleteEmail(@Query("userId") String userId, @Query("emailId") String emailId);

    @FormUrlEncoded
    @POST("User/Email")
    Call<Void> makeEmailPrimary(@Field("UserId") String userID, @Field("EmailId") String email);

    @DELETE("Master/User/Delete/Id")
    Call<Void> deleteProfileById(@Query("userId") String userId);


    /**
     * Both social-link calls send the same LinkAccountRequest body and differ only in path.
     */
    @POST("User/Social/Facebook")
    Call<Void> linkAccountWithFacebook(@Body LinkAccountRequest linkAccountRequest);

    @POST("User/Social/LinkedIn")
    Call<Void> linkAccountWithLinkedIn(@Body LinkAccountRequest linkAccountRequest);

    @GET("Policies/Latest/TermsAndConditions")
    Call<TermsOfServiceContent> getLatestTermsAndConditions();

    @GET("Policies/Latest/PrivacyPolicy")
    Call<TermsOfServiceContent> getLatestPrivacyPolicy();

    /**
     * The latest texts come from the two Policies GET calls above and are accepted through the two
     * PUT calls. checkForUnsignedVersion puts the user id in the path, and a null id makes
     * Retrofit throw.
     */
    @PUT("User/UpdateTermsAndConditions")
    Call<Void> updateTermsAndConditions(@Body TermsAndConditionsUpdateRequest termsAndConditionsUpdateRequest);

    @GET("User/{userId}/Policies/Version/Check")
    Call<VersionCheckResponse> checkForUnsignedVersion(@Path("userId") String userId);

    @PUT("User/UpdatePrivacyPolicy")
    Call<Void> updatePrivacyPolicy(@Body PrivacyPolicyUpdateRequest privacyPolicyUpdateRequest);

}
